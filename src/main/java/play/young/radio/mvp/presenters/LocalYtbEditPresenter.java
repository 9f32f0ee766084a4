/*
 * Lists the downloaded local video files for an edit screen and deletes the files the user picks.
 * loadFileDatas chains two repository calls, and each runs on an io thread and reports on the main
 * thread. The first call reads the raw file list, and the second groups those files into
 * DownParentBean items for the view. showDeleteConfig asks the user to confirm, then paramDelete
 * removes the files from disk and reloads the list. Every public method does nothing when the
 * presenter was built with a null activity.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.DownParentBean;
import play.young.radio.mvp.views.ILocalYtbEditView;
import play.young.radio.util.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalYtbEditPresenter extends BasePresenter<ILocalYtbEditView> {

    /**
     * Context for the repository reads, the dialog and the toasts; when it is null, each public
     * method returns without doing anything.
     */
    private Activity mActivity;

    public LocalYtbEditPresenter(Activity activity, ILocalYtbEditView view) {
        super(view);
        this.mActivity = activity;
    }

    /**
     * isExpand decides two things: whether the loading indicator is shown, and whether expandAll
     * is called after the grouped data arrives.
     */
    public void loadFileDatas(final boolean isExpand){
        if(mActivity!=null) {
            if(isExpand)
                mvpView.showLoading();
            // The grouping query starts only from onNext of the file query, so it always works on
            // the list read by this same call. A null file list, or an error in either step,
            // reports null to the view.
            addSubscription(AppRepository.getInstance().getLocalVideos(mActivity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<File>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mvpView.hideLoading();
                            if (mvpView != null ) {
                                mvpView.onLoadDataSuccess(null);
                            }
                        }

                        @Override
                        public void onNext(List<File> files) {
                            if (files != null) {
                                addSubscription(AppRepository.getInstance().filterDownFiles(mActivity, files)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<List<DownParentBean>>() {
                                            @Override
                                            public void onCompleted() {
                                                // Loading is hidden on completion, not in onNext, so
                                                // the indicator stays up until the grouped list has
                                                // been delivered.
                                                mvpView.hideLoading();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (mvpView != null ) {
                                                    mvpView.hideLoading();
                                                    mvpView.onLoadDataSuccess(null);
                                                }
                                            }

                                            @Override
                                            public void onNext(List<DownParentBean> downParentBeen) {
                                                mvpView.onLoadDataSuccess(downParentBeen);
                                                // expandAll runs after onLoadDataSuccess, so the
                                                // view already holds the groups it expands.
                                                if(isExpand)
                                                  mvpView.expandAll();
                                            }
                                        })
                                );
                            } else {
                                mvpView.hideLoading();
                                mvpView.onLoadDataSuccess(null);
                            }
                        }
                    })
            );
        }
    }

    // asks for confirmation before deleting the chosen files
    public void showDeleteConfig(final List<File> list){
        if(mActivity!=null){
            // A null or empty selection shows a toast instead of a dialog.
            if(list!=null&&list.size()>0){
                final AlertDialog dialog = new AlertDialog.Builder(mActivity )
                        .setTitle(R.string.warning)
                        .setMessage(R.string.sure_to_delete_msg)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Files are deleted only on confirm; the cancel button has no
                                // listener and just closes the dialog.
                                paramDelete(list);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null).show();

                // The buttons are fetched after show(), because an AlertDialog creates its buttons
                // only when it is shown.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }else{
                ToastUtil.showToast(mActivity, mActivity.getResources().getString(R.string.no_choose_any_files));
            }
        }
    }

    // local files delete
    public void paramDelete(List<File> list ){
        if(mActivity!=null){
            if(list!=null&&list.size()>0){
                File file;
                // Files that no longer exist are skipped. The result of delete() is not checked,
                // so a file that could not be removed will show up again in the reloaded list.
                for (int i = 0; i < list.size(); i++) {
                    file = list.get(i);
                    if(file.exists()){
                        file.delete();
                    }
                }
                // The list is reloaded to match the disk, with false so there is no spinner and no
                // expandAll call.
                loadFileDatas(false);
            }else{
                ToastUtil.showToast( mActivity,mActivity.getString(R.string.no_choose_any_files));
            }
        }
    }

}
