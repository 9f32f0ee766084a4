/*
 * Drives the finished-downloads screen from files on disk. loadFileDatas chains two repository
 * steps: getLocalVideos lists the files, then filterDownFiles groups a non-null list into
 * DownParentBean parents for the view. A null list or an error in either step sends null to the
 * view instead. Delete, rename, batch delete and the RxBus "RX_RED_POINT" event all finish by
 * calling loadFileDatas(false). showOperatDialog and showAudioDialog open dialogs whose callbacks
 * lead into deleteAbsEntity and renameAbsEntity. Each public method does nothing when mActivity is
 * null.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.DownParentBean;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.mvp.views.IDownloadFragView;
import play.young.radio.ui.dialogs.PlayOrSaveDialog;
import play.young.radio.ui.popwindow.PlayDeleteDialog;
import play.young.radio.util.DialogUtil;
import play.young.radio.util.SyncUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.Utility;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DownloadFragPresenter extends BasePresenter<IDownloadFragView>{
    public static final String TAG = "DownloadFragPresenter";
    private Activity mActivity;
    /**
     * Holds the rename dialog built by DialogUtil and is replaced on each renameAbsEntity call.
     */
    AlertDialog dialog;
    List<File> videos;
    List<File> audios;
    List<DownParentBean> parent;

    public DownloadFragPresenter(Activity activity, IDownloadFragView view) {
        super(view);
        mActivity = activity;
        videos = new ArrayList<>();
        audios = new ArrayList<>();
        parent = new ArrayList<>();
    }

    /**
     * 加载本地文件信息
     */
    public void loadFileDatas(final boolean isExpand){

        if (mActivity != null) {
            // The loading indicator is shown only for expanding loads. Reloads after deletes and
            // renames run silently, though every outcome path still calls hideLoading.
            if (isExpand) {
                mvpView.showLoading();
            }
            // The grouping subscription is started from inside onNext and is also passed to
            // addSubscription, so the outer and inner pipelines are both registered.
            addSubscription(AppRepository.getInstance()
                    .getLocalVideos(mActivity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<File>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mvpView.hideLoading();
                            if (mvpView != null) {
                                mvpView.onLoadDataSuccess(null);
                            }
                        }

                        @Override
                        public void onNext(List<File> fileList) {
                            // A null file list skips grouping: the indicator is hidden and the
                            // view receives null.
                            if (fileList != null) {
                                addSubscription(AppRepository.getInstance()
                                        .filterDownFiles(mActivity, fileList)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<List<DownParentBean>>() {
                                            @Override
                                            public void onCompleted() {
                                                // The indicator is hidden on completion rather than
                                                // in onNext, so it stays up until the grouping
                                                // stream ends.
                                                mvpView.hideLoading();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (mvpView != null) {
                                                    mvpView.hideLoading();
                                                    mvpView.onLoadDataSuccess(null);
                                                }

                                            }

                                            @Override
                                            public void onNext(List<DownParentBean> downParentBeen) {
                                                // Groups are expanded only after the parents have
                                                // been delivered, and only for expanding loads.
                                                mvpView.onLoadDataSuccess(downParentBeen);
                                                if(isExpand) {
                                                    mvpView.expandAll();
                                                }
                                            }
                                        }));
                            } else {
                                mvpView.hideLoading();
                                mvpView.onLoadDataSuccess(null);
                            }
                        }
                    }));
        }
    }

    /**
     * 删除本地文件
     */
    public void deleteAbsEntity(File data){
        if (mActivity != null) {
            // A file that no longer exists gets no toast, but the list is reloaded either way.
            if (data.exists()) {
                boolean result = data.delete();
                if (result) {
                    ToastUtil.showToast(mActivity, mActivity.getString(R.string.remove_success));
                } else {
                    ToastUtil.showToast(mActivity, mActivity.getString(R.string.remove_failed));
                }
            }
            loadFileDatas(false);
        }
    }

    /**
     * 重命名本地文件，保留扩展名
     */
    public void renameAbsEntity(final File data){
        if (mActivity != null) {
            final String name = data.getName();
            // The name is split at the last dot so the extension survives a rename. For example,
            // "song.live.mp3" gives subName "song.live" and sus ".mp3". "README" gives "README"
            // and "", and ".mp3" gives "" and ".mp3".
            int endIndex = name.lastIndexOf(".");
            final String subName = endIndex < 0 ? name : name.substring(0, endIndex);
            final String sus = endIndex < 0 ? "" : name.substring(endIndex);
            final File file = data.getParentFile();
            // The edit field is filled with the base name only, so the user never edits the
            // extension.
            dialog = DialogUtil.getWithEditTextDialog(mActivity, R.string.rename, subName+"", R.string.confirm, R.string.cancel, new DialogUtil.IRenameInterfaces() {
                @Override
                public void onPosClickListener(String name) {
                    if (data.exists()) {
                        // The new file stays in the same parent directory with the old extension
                        // appended; typing "mix" for "song.mp3" gives "mix.mp3". renameTo reports
                        // failure by returning false, which leads to the failure toast. The list
                        // reloads whatever the outcome.
                        boolean result = data.renameTo(new File(file, name + sus));
                        if (result) {
                            ToastUtil.showToast(mActivity, mActivity.getString(R.string.rename_success));
                        } else {
                            ToastUtil.showToast(mActivity, mActivity.getString(R.string.rename_failed));
                        }
                    }
                    loadFileDatas(false);
                }

                @Override
                public void onNegClickListener(DialogInterface dialog) {
                    // Cancel only dismisses the dialog; the file and the list are left as they
                    // are.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 弹出本地文件操作对话框
     */
    public void showOperatDialog(File data, final int position){
        if (mActivity != null) {
            // The position goes into the dialog and comes back through both callbacks, but neither
            // handler uses it.
            PlayDeleteDialog localPlayDialog = new PlayDeleteDialog(mActivity, data, position);
            localPlayDialog.setListener(new PlayDeleteDialog.IDelLocalListener() {
                @Override
                public void onDeleteLocalMv(File file, int position) {
                    deleteAbsEntity(file);
                }

                @Override
                public void onRenameLocalMv(File file, int position) {
                    renameAbsEntity(file);
                }
            });
            localPlayDialog.show();

        }
    }

    /**
     * 针对音频类型文件的对话框
     */
    public void showAudioDialog(File data){
        if (mActivity != null) {
            Utility.FileType fileType = Utility.getFileType(data.getAbsolutePath());
            // Only files classified as MUSIC open the dialog; other file types do nothing.
            if (fileType == Utility.FileType.MUSIC) {
                // The dialog works on a LocalMusic built from the file, and its callbacks hand
                // back a path. Each path is wrapped in a File and checked for existence before
                // deleting or renaming.
                LocalMusic localMusic = SyncUtils.fileToLocalMusic(data);
                PlayOrSaveDialog playOrSaveDialog = new PlayOrSaveDialog(mActivity, localMusic, true);
                playOrSaveDialog.setDelLocalListener(new PlayOrSaveDialog.IDelLocalListener() {
                    @Override
                    public void onDeleteLocalMv(String path) {
                        File f = new File(path);
                        if (f.exists()) {
                            deleteAbsEntity(f);
                        }
                    }

                    @Override
                    public void onRenameLocalMv(String path) {
                        File f = new File(path);
                        if (f.exists()) {
                            renameAbsEntity(f);
                        }
                    }
                });
                if (playOrSaveDialog != null && !playOrSaveDialog.isShowing()) {
                    playOrSaveDialog.show();
                }
            }
        }
    }

    /**
     * 批量删除本地选择的文件
     */
    public void paramDelete(List<File> entityList) {
        if (mActivity != null) {
            if (entityList != null && entityList.size() > 0) {
                // Individual delete results are ignored and no per-file toast is shown. A single
                // reload follows the loop, and a null or empty selection only shows the "no files
                // chosen" toast.
                for (int i = 0; i < entityList.size(); i++) {
                    File entity = entityList.get(i);
                    if (entity.exists()) {
                        entity.delete();
                    }
                }
                loadFileDatas(false);
            } else {
                ToastUtil.showToast(mActivity, mActivity.getString(R.string.no_choose_any_files));
            }
        }
    }

    /**
     * The empty-selection check is repeated here, so an empty choice gets the toast without the
     * confirmation dialog ever opening.
     */
    public void showDeleteConfig(final List<File> list) {
        if (mActivity != null) {
            if (list != null && list.size() > 0) {
                new AlertDialog.Builder(mActivity)
                        .setTitle(R.string.warning)
                        .setMessage(R.string.sure_to_delete_msg)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                paramDelete(list);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            } else {
                ToastUtil.showToast(mActivity, mActivity.getResources().getString(R.string.no_choose_any_files));
            }
        }
    }

    @Override
    protected void subjectEvents() {
        // The base class's events are registered first, then this presenter adds a silent reload
        // whenever "RX_RED_POINT" arrives on the main thread.
        super.subjectEvents();
        addSubscription(RxBus.getInstance().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals("RX_RED_POINT")) {
                            loadFileDatas(false);
                        }
                    }
                }), RxBus.defaultSubscriber());
    }

}
