/*
 * Feeds the in-progress downloads screen. loadDowningDatas fetches every download record from
 * AppRepository. filterDowns drops null and already successful records, splits the rest into audio
 * and video groups, and hands both to the view. Removing one task, clearing all tasks, and an
 * RxBus "RX_RED_POINT" event each lead to loadDowningDatas(false), so the view is rebuilt from the
 * repository after each change. showCancelAllConfimDialog puts a confirmation in front of
 * clearDownTask.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.mvp.views.IDowningFragView;
import play.young.radio.util.D;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DowningFragPresenter extends BasePresenter<IDowningFragView>{
    public static final String TAG = "DowningFragPresenter";

    private Activity mActivity;
    /**
     * The same two list objects are reused for every load and passed to the view each time, so a
     * view that keeps them sees their contents replaced on the next load.
     */
    private List<DownVideoBean> audios;
    private List<DownVideoBean> videos;

    public DowningFragPresenter(Activity activity, IDowningFragView view) {
        super(view);
        mActivity = activity;
        audios = new ArrayList<>();
        videos = new ArrayList<>();
    }


    /**
     * 加载Down 里面的数据
     */
    public void loadDowningDatas(final boolean isExpand) {
        // With no activity, nothing is loaded and the view is not notified.
        if (mActivity != null) {
            addSubscription(AppRepository.getInstance()
                    .getDownloads(mActivity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<DownVideoBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error is treated as an empty result: both groups are cleared and
                            // the view is still updated, so it does not keep stale tasks.
                            filterDowns(null, isExpand);
                        }

                        @Override
                        public void onNext(List<DownVideoBean> downVideoBeen) {
                            filterDowns(downVideoBeen, isExpand);
                        }
                    }));
        }
    }

    /**
     * 过滤下载任务，按音频和视频分组
     */
    private void filterDowns(@Nullable List<DownVideoBean> downVideoBeen, final boolean isExpand) {
        // Clearing first keeps items from the previous load from piling up.
        videos.clear();
        audios.clear();
        if (downVideoBeen != null && downVideoBeen.size() > 0) {
            for (int i = 0; i < downVideoBeen.size(); i++) {
                // Null entries and finished downloads are skipped. For example, the records
                // [running audio, successful video, null, paused video] produce audios = [running
                // audio] and videos = [paused video].
                if (downVideoBeen.get(i) != null && downVideoBeen.get(i).getDownStatus() != DownloadManager.STATUS_SUCCESSFUL) {
                    if (downVideoBeen.get(i).isAudio()) {
                        audios.add(downVideoBeen.get(i));
                    } else {
                        videos.add(downVideoBeen.get(i));
                    }
                }
            }
        }
        if (mvpView != null) {
            mvpView.onLoadDataSuccess(videos, audios);
            // expandAll is called only after the new data has been handed to the view.
            if (isExpand) {
                mvpView.expandAll();
            }
        }
    }

    /**
     * 删除一个下载中的文件
     */
    public void removeOneDownTask(DownVideoBean mv) {
        // The list reloads whether removal succeeds or fails; the Boolean result is not inspected.
        addSubscription(AppRepository.getInstance()
                .removeDownVideo(mv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDowningDatas(false);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        loadDowningDatas(false);
                    }
                }));
    }

    /**
     * 清除下载任务
     */
    public void clearDownTask() {
        // Two separate pipelines start back to back: this one removes unfinished tasks from the
        // system DownloadManager, and the one below clears repository records through clearVideo.
        // Nothing orders them relative to each other. The second runs even when mActivity is null.
        if (mActivity != null) {
            addSubscription(AppRepository.getInstance()
                    .getDownloads(mActivity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<DownVideoBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<DownVideoBean> downVideoBeen) {
                            if (downVideoBeen != null && downVideoBeen.size() > 0) {
                                // The DownloadManager is fetched once per result and reused for
                                // every removal in the loop.
                                DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                                for (int i = 0; i < downVideoBeen.size(); i++) {
                                    // Tasks with status 8 are kept in DownloadManager. Every other
                                    // task is removed by its download id.
                                    if (downVideoBeen.get(i).getDownStatus() != DownloadManager.STATUS_SUCCESSFUL) {
                                        // The record's getDownTagId value serves as the
                                        // DownloadManager id passed to remove.
                                        downloadManager.remove(downVideoBeen.get(i).getDownTagId());
                                    }
                                }
                            }
                        }
                    }));
        }

        // Both success and failure reload the list without expanding groups.
        addSubscription(AppRepository.getInstance()
                .clearVideo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDowningDatas(false);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        D.log("========delete-all" + aBoolean);
                        loadDowningDatas(false);
                    }
                }));
    }

    /**
     * 订阅事件
     */
    @Override
    protected void subjectEvents() {
        // The event is handled in doOnNext on the main thread, with RxBus.defaultSubscriber() as
        // the subscriber. Only the string "RX_RED_POINT" triggers a reload; every other event is
        // logged and ignored.
        addSubscription(RxBus.getInstance().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        D.log("DowningFragPresenter=======" + o.toString());
                        if(o.equals("RX_RED_POINT")){
                            loadDowningDatas(false);
                        }
                    }
                }), RxBus.defaultSubscriber());
    }

    /**
     * The positive button runs clearDownTask. The negative button has no listener and only closes
     * the dialog.
     */
    public void showCancelAllConfimDialog() {
        if (mActivity != null) {
            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.cancel_all_task)
                    .setPositiveButton(R.string.ok_to_dismiss, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearDownTask();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }
}
