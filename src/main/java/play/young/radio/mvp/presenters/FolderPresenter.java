/*
 * Scans device folders in the background and hands the list to the view. It also opens a save
 * dialog for a folder that holds music, and turns a folder into a local playlist before opening
 * that playlist's screen. Each stream runs on an IO thread, delivers on the main thread and is
 * registered with addSubscription. Nothing runs when the presenter holds no activity.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;

import java.util.List;

import play.young.radio.data.AppRepository;
import play.young.radio.localplayer.Folder;
import play.young.radio.localplayer.LocalPlayList;
import play.young.radio.mvp.views.IFolderView;
import play.young.radio.ui.dialogs.PlaySaveFolderDialog;
import play.young.radio.util.LogUtil;
import play.young.radio.util.UIHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FolderPresenter extends BasePresenter<IFolderView> {
    private Activity mActivity;
    public FolderPresenter(Activity activity,IFolderView mvpView){
        super(mvpView);
        mActivity = activity;
    }

    /**
     * Scan errors are only logged, so the view receives no failure callback and keeps whatever it
     * showed before.
     */
    public void getFolders() {
        if(mActivity != null) {
            addSubscription(AppRepository.getInstance().scanFolders(mActivity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                    new Subscriber<List<Folder>>() {
                        @Override
                        public void onCompleted() {
                            LogUtil.d("dlj===","onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.d("dlj===","onError" + e.getMessage());
                        }

                        @Override
                        public void onNext(List<Folder> folders) {
                            if (mvpView != null) mvpView.onloadFoldersSuccess(folders);
                        }
                    }
            ));
        }
    }

    /**
     * The dialog opens only for a folder with at least one track. A null folder, a null music list
     * or an empty list does nothing.
     */
    public void showBtmDialog(Folder folder){
        if(folder != null && folder.getMusicList() != null && folder.getMusicList().size() > 0){
            PlaySaveFolderDialog dialog = new PlaySaveFolderDialog(mActivity, folder);
            if(dialog != null && !dialog.isShowing()) dialog.show();
        }
    }



    /**
     * The playlist is built from the folder on an IO thread. Navigation happens only when the
     * result has at least one local track; otherwise the emission is dropped without telling the
     * user.
     */
    public void goLocalPlayList(Folder folder) {
        if (mActivity != null) {
            addSubscription(AppRepository.getInstance().createPlayListFolder(folder).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<LocalPlayList>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LogUtil.d("dlj===","createPlayListFolder onError" + throwable.getMessage());
                        }

                        @Override
                        public void onNext(LocalPlayList localPlayList) {
                            if (localPlayList != null && localPlayList.getLocalMusics() != null && localPlayList.getLocalMusics().size() > 0) {
                                // String concatenation turns a null playlist name into the text
                                // "null" rather than passing null on.
                                UIHelper.goLocalPlayListActivity(mActivity, ""+localPlayList.getName(),localPlayList.getId(),
                                        false, false);
                            }
                        }
                    })
            );
        }
    }

}
