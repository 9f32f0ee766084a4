/*
 * A bottom dialog for a whole local folder, offering to save its tracks into a playlist or to play
 * them. Save opens LocalPlayListDialog with the folder's music list and isyoutube false, and
 * closes this dialog once that one reports success. Play builds a playlist from the folder through
 * AppRepository on an IO thread, then on the main thread sets play mode 1 and opens the local
 * player at the first track with the new playlist's id.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.localplayer.Folder;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.LocalPlayList;
import play.young.radio.localplayer.preference.Preferences;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaySaveFolderDialog extends BaseDialog {
    /**
     * The folder every action applies to; onCreate reads its name for the title.
     */
    private Folder folder;

    public PlaySaveFolderDialog(@NonNull Context context, Folder folder) {
        super(context, R.style.NoBackGroundDialog);
        this.folder = folder;
        // Requested in the constructor, so the no-title feature is set before onCreate runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @BindView(R.id.tv_optitle)
    TextView tvname;

    @Override
    public int provideLayoutId() {
        return R.layout.playlist_operate_local_folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvname.setText(UiUtils.getString(R.string.play_list_song, "" + folder.getName()));
    }

    @OnClick({R.id.ll_save, R.id.ll_play})
    public void onFunction(View v) {
        switch (v.getId()) {
            case R.id.ll_save:
                // Save only opens when the folder has a non-empty music list; otherwise the click
                // does nothing and the dialog stays open.
                if (folder != null && folder.getMusicList() != null && folder.getMusicList().size() > 0) {
                    LocalPlayListDialog dialog = new LocalPlayListDialog(
                            context, folder.getMusicList(), false);
                    dialog.setListener(new LocalPlayListDialog.ISaveSuccessListener() {
                        @Override
                        public void saveSuccessListener(boolean show) {
                            // Closes only when the save dialog passes true and this one is still
                            // showing.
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
                // Play does not close the dialog here; the subscription's completion or error
                // does.
                if (folder != null)
                    createPlayListByFolder(folder);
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
        dialogWindow.setGravity(Gravity.BOTTOM);
    }


    private void createPlayListByFolder(Folder folder) {
        // The playlist is built on Schedulers.io() and observed on the main thread, so the player
        // is opened from the UI thread.
        addSubscription(AppRepository.getInstance().createPlayListFolder(folder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlayList>() {
                    @Override
                    public void onCompleted() {
                        // Completion and error both close the dialog; an error is not shown to the
                        // user.
                        if (isShowing()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShowing()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onNext(LocalPlayList o) {
                        // An empty or missing playlist plays nothing, but the dialog still closes
                        // once the stream completes.
                        if (o != null && o.getLocalMusics() != null
                                && o.getLocalMusics().size() > 0) {
                            // Play mode 1 is saved before opening the player, which starts at
                            // index 0 of the new playlist and gets its id as a long.
                            Preferences.savePlayMode(1);
                            UIHelper.goLocalPlaying(context,
                                    ((LocalMusic) o.getLocalMusics().get(0)).getLocalPath(),
                                    o.getId().longValue());
                        }
                    }
                }));


    }
}
