/*
 * Connects the device-storage view to the local-music queries in AppRepository. Every method runs
 * its repository call on the io scheduler, delivers results on the main thread, and registers the
 * subscription with addSubscription. After a scan completes, rescanMusic calls loadLocalMusic so
 * the view shows the new songs. getLocalPlayListId and goLocalPlayList read the same local
 * playlist and act only when it has an id and at least one song. The first method starts playback
 * of the first song, and the second opens the playlist screen.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.LocalPlayList;
import play.young.radio.localplayer.preference.Preferences;
import play.young.radio.mvp.views.IDeviceStorageView;
import play.young.radio.ui.dialogs.TextAndTitleDialog;
import play.young.radio.util.LogUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 应用内管理本地设备上的音乐信息
 */

public class DeviceStoragePresenter extends BasePresenter<IDeviceStorageView> {

    /**
     * Needed for scanning, toasts, the result dialog and navigation. rescanMusic,
     * getLocalPlayListId and goLocalPlayList check it for null first, while loadLocalMusic never
     * uses it.
     */
    private Activity mActivity;

    public DeviceStoragePresenter(IDeviceStorageView view, Activity activity) {
        super(view);
        mActivity = activity;
    }

    /**
     * 获取本地音乐信息
     */
    public void loadLocalMusic() {
        // Errors are only logged and the view is not called, so after a failed query it keeps
        // whatever list it showed before.
        addSubscription(AppRepository.getInstance()
                .queryAllLocalMusic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.d("dlj", "=DeviceStoragePresenter=onCompleted=");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("dlj", "=DeviceStoragePresenter=onError=" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<LocalMusic> localMusics) {
                        LogUtil.d("dlj", "=DeviceStoragePresenter=onNext="
                                + (localMusics == null ? 0 : localMusics.size()));
                        // The view may be gone by the time the result arrives. The list it
                        // receives may itself be null, which the log line above reports as size 0.
                        if (mvpView != null) {
                            mvpView.loadDataRefresh(localMusics);
                        }
                    }
                }));
    }

    /**
     * 重新扫描本地音乐
     */
    public void rescanMusic() {
        // Without an activity there is no scan, no toast and no reload.
        if (mActivity != null) {
            addSubscription(AppRepository.getInstance()
                    .scanLocalMusics(2, mActivity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<LocalMusic>>() {
                        @Override
                        public void onCompleted() {
                            LogUtil.d("dlj", "=scanMusic=onCompleted=");
                            // The finish toast is shown on both completion and error, but only
                            // completion reloads the list through loadLocalMusic.
                            ToastUtil.showToast(mActivity, UiUtils.getString(R.string.music_scan_finish));
                            loadLocalMusic();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.d("dlj", "=scanMusic=onError=" + e.getMessage());
                            ToastUtil.showToast(mActivity, UiUtils.getString(R.string.music_scan_finish));
                        }

                        @Override
                        public void onNext(List<LocalMusic> localMusics) {
                            LogUtil.d("dlj", "=scanMusic=onNext="
                                    + (localMusics == null ? 0 : localMusics.size()));

                            // The summary dialog appears only when the scan found songs. For
                            // example, 12 results format scan_tip with "12". A null or empty
                            // result shows no dialog and leaves only the completion toast.
                            if (localMusics != null && localMusics.size() > 0) {
                                PointEvent.youngtunes_scan_result_pop_sh(2);
                                TextAndTitleDialog dialog = new TextAndTitleDialog(mActivity, UiUtils.getString(R.string.music_scan_finish),
                                        UiUtils.getString(R.string.scan_tip, localMusics.size() + ""), R.string.ok_to_dismiss);
                                dialog.setListener(new TextAndTitleDialog.IGoListener() {
                                    @Override
                                    public void onGoClickListener() {
                                        PointEvent.youngtunes_scan_result_pop_cl(2);
                                    }
                                });
                                dialog.show();
                            }

                        }
                    }));
        }
    }

    /**
     * 播放本地歌单中的第一首歌曲
     */
    public void getLocalPlayListId() {
        // Despite its name, this method returns nothing; it starts playback of the playlist's
        // first song.
        addSubscription(AppRepository.getInstance()
                .queryLocalPlayList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlayList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LocalPlayList localPlayList) {
                        // Activity, playlist, playlist id and a non-empty song list are all
                        // required. If any is missing, the method does nothing and gives no
                        // message.
                        if (mActivity != null && localPlayList != null && localPlayList.getId() != null
                                && localPlayList.getLocalMusics() != null && localPlayList.getLocalMusics().size() > 0) {
                            Preferences.savePlayMode(1);
                            // The first song's local path and the playlist id are passed together
                            // to the playing screen.
                            UIHelper.goLocalPlaying(mActivity, localPlayList.getLocalMusics().get(0).getLocalPath(),
                                    localPlayList.getId());
                        }
                    }
                }));
    }

    /**
     * 前往本地音乐列表
     */
    public void goLocalPlayList() {
        addSubscription(AppRepository.getInstance()
                .queryLocalPlayList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlayList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LocalPlayList localPlayList) {
                        // This is the same guard as in getLocalPlayListId, so an empty playlist
                        // does not open the list screen.
                        if (mActivity != null && localPlayList != null && localPlayList.getId() != null
                                && localPlayList.getLocalMusics() != null && localPlayList.getLocalMusics().size() > 0) {
                            // Appending "" always yields a String; a null name becomes the text
                            // "null".
                            UIHelper.goLocalPlayListActivity(mActivity, localPlayList.getName() + "",
                                    localPlayList.getId(), true, false);
                        }
                    }
                }));
    }
}
