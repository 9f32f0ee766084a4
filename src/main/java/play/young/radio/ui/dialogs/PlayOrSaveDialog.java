/*
 * A bottom dialog of actions for one local item: save to a playlist, play, delete and rename. The
 * item and the isyoutube flag come in through the constructor; the flag shows the ytb row and is
 * passed on to LocalPlayListDialog. Delete and rename are not carried out here; the dialog closes
 * and hands the item's path to the IDelLocalListener, while play opens the local player directly.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

public class PlayOrSaveDialog extends BaseDialog {
    /**
     * Optional receiver for delete and rename; when it is null those rows only log the click and
     * close.
     */
    IDelLocalListener iDelLocalListener;

    /**
     * Holds one LocalMusic, the item every action applies to.
     */
    private LocalMusic musicList;
    private boolean isyoutube;

    public PlayOrSaveDialog(@NonNull Context context, LocalMusic folder, boolean isyb) {
        super(context, R.style.NoBackGroundDialog);
        this.musicList = folder;
        this.isyoutube = isyb;
        // Requested in the constructor, so the no-title feature is set before onCreate runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @BindView(R.id.tv_optitle)
    TextView tvname;
    @BindView(R.id.ll_ytb)
    LinearLayout vYtb;
    @BindView(R.id.ll_delete)
    LinearLayout vDelete;
    @BindView(R.id.ll_rename)
    LinearLayout vRename;

    @Override
    public int provideLayoutId() {
        return R.layout.playlist_operate_local;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the play_list_song string formatted with the item's name; a null name shows
        // as "null".
        tvname.setText(UiUtils.getString(R.string.play_list_song, "" + musicList.getName()));
        vYtb.setVisibility(isyoutube ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_save, R.id.ll_play, R.id.ll_delete, R.id.ll_rename})
    public void onFunction(View v) {
        switch (v.getId()) {
            case R.id.ll_save:
                if (musicList != null) {
                    // The single item is wrapped in a one-element list because LocalPlayListDialog
                    // works on lists.
                    List<LocalMusic> localMusics = new ArrayList<>(1);
                    localMusics.add(musicList);
                    LocalPlayListDialog dialog = new LocalPlayListDialog(
                            context, localMusics, isyoutube);
                    dialog.setListener(new LocalPlayListDialog.ISaveSuccessListener() {
                        @Override
                        public void saveSuccessListener(boolean show) {
                            // This dialog closes only when the save dialog passes true and this
                            // one is still showing.
                            if (show && isShowing()) {
                                dismiss();
                            }
                        }
                    });
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }

                break;
            case R.id.ll_play:
                PointEvent.youngtunes_mydownloaded_cl(8);
                if (musicList != null) {
                    // Opens the local player on the item's path with 0 as the last argument, then
                    // closes this dialog.
                    UIHelper.goLocalPlaying(context, musicList.getLocalPath() + "", 0);
                    if (isShowing()) {
                        dismiss();
                    }
                }
                break;
            case R.id.ll_delete:
                PointEvent.youngtunes_mydownloaded_cl(11);
                // For delete and rename the dialog closes before the listener is called, so the
                // listener runs with it already gone.
                if (isShowing()) {
                    dismiss();
                }
                if (iDelLocalListener != null)
                    iDelLocalListener.onDeleteLocalMv(musicList.getLocalPath() + "");
                break;
            case R.id.ll_rename:
                PointEvent.youngtunes_mydownloaded_cl(12);
                if (isShowing()) {
                    dismiss();
                }
                if (iDelLocalListener != null)
                    iDelLocalListener.onRenameLocalMv(musicList.getLocalPath() + "");
                break;
        }
    }


    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DevicesUtils.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        // Unlike PassionDialog, only bottom gravity is set here, without the centre flag.
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * Both methods receive the item's local path, which is never null because an empty string is
     * appended to it.
     */
    public interface IDelLocalListener {
        void onDeleteLocalMv(String path);

        void onRenameLocalMv(String path);
    }

    public void setDelLocalListener(IDelLocalListener iDelLocalListener) {
        this.iDelLocalListener = iDelLocalListener;
    }
}
