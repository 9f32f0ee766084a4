/*
 * Offers play, delete and rename actions for one local File at a list position, in a full-width
 * bottom dialog titled with the file name. Play is handled here by opening local playback of the
 * file's absolute path. Delete and rename are passed, with the file and the position, to an
 * IDelLocalListener set through setListener. Each action reports a click code through PointEvent
 * and dismisses the dialog before acting.
 */
package play.young.radio.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;

import play.young.radio.R;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

public class PlayDeleteDialog extends Dialog implements View.OnClickListener {

    private Context context;
    TextView tvApTitle;
    View vPlay;
    View vDelete;
    View vRename;
    private File entity;
    /**
     * The dialog itself does not use position; it is handed back unchanged to the listener
     * together with the file.
     */
    private int position;
    private IDelLocalListener listener;

    public PlayDeleteDialog(Context context, File entity, int position) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.entity = entity;
        this.position = position;
        setAttrs();
    }

    private void setAttrs() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.local_operate_layout, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        initViews(view);
    }

    private void initViews(View view) {
        tvApTitle = (TextView) view.findViewById(R.id.tv_aptitle);
        vPlay = view.findViewById(R.id.ll_play);
        vDelete = view.findViewById(R.id.ll_delete);
        vRename = view.findViewById(R.id.ll_rename);
        // entity must be non-null, since its name is read here during construction. The name fills
        // the play_list_song format string.
        String title = entity.getName();
        tvApTitle.setText(String.format(context.getResources().getString(R.string.play_list_song), title + ""));
        vPlay.setOnClickListener(this);
        vDelete.setOnClickListener(this);
        vRename.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        // Attributes are applied after super.show(), once the window exists. Only the width is
        // set, to the full screen width, so the height stays as the window already has it.
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DevicesUtils.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_delete:
                PointEvent.youngtunes_mydownloaded_cl(11);
                // The dialog is dismissed before the listener runs, and only if it is still
                // showing.
                if (this.isShowing())
                    this.dismiss();
                // Without a listener, the tap only records the event and closes the dialog.
                if (null != listener) {
                    listener.onDeleteLocalMv(entity, position);
                }
                break;
            case R.id.ll_rename:
                PointEvent.youngtunes_mydownloaded_cl(12);
                if (this.isShowing())
                    this.dismiss();
                if (null != listener) {
                    listener.onRenameLocalMv(entity, position);
                }
                break;
            case R.id.ll_play:
                PointEvent.youngtunes_mydownloaded_cl(8);
                if (this.isShowing())
                    this.dismiss();
                // Playback is started directly rather than through the listener, so it works even
                // when no listener is set.
                UIHelper.goLocalPlaying(context, entity.getAbsolutePath(), 0);
                break;
        }
    }


    public interface IDelLocalListener {
        void onDeleteLocalMv(File file, int position);

        void onRenameLocalMv(File file, int position);

    }

    public void setListener(IDelLocalListener listener) {
        this.listener = listener;
    }
}
