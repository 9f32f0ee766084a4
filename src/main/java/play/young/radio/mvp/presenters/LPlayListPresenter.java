/*
 * Loads the songs of one local playlist from AppRepository and removes selected songs from it.
 * Queries run on the io scheduler, and results are passed to the ILPlayListView on the main
 * thread. After a deletion emits its result, getPlayListMusics runs again for the same playlist,
 * so the view receives the reloaded list.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.mvp.views.ILPlayListView;
import play.young.radio.util.LogUtil;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LPlayListPresenter extends BasePresenter<ILPlayListView> {

    private Activity mActivity;

    public LPlayListPresenter(Activity context, ILPlayListView view) {
        super(view);
        mActivity = context;
    }


    /**
     * Incoming playlist id call back playlist songs
     *
     */
    public void getPlayListMusics(long playlistId) {
        // Runs the query on the io scheduler and the callbacks on the main thread, so view calls
        // happen on the UI thread.
        addSubscription(AppRepository.getInstance()
                .queryPlayListMusic(playlistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.d("dlj-","=onCompleted=");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only logged; the view is not called and keeps its previous
                        // list.
                        LogUtil.d("dlj-","=onError="+throwable.getMessage());
                    }

                    @Override
                    public void onNext(List<LocalMusic> localMusics) {
                        // A null list is passed to the view unchanged; the log counts it as 0.
                        LogUtil.d("dlj-","=onNext="+(localMusics == null ? 0 : localMusics.size()));
                        if(mvpView != null){
                            mvpView.loadMusicFinish(localMusics);
                        }
                    }
                }));
    }


    public void deletefromPlayListId(final long playlistID, List<LocalMusic> selectedMusics){
        // onNext reloads the playlist, then onCompleted shows the success toast. On error only the
        // failure toast appears, with no reload.
        addSubscription(AppRepository.getInstance()
                .deletePlayListMusic(playlistID,selectedMusics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        if(mvpView != null)
                            mvpView.showToast(UiUtils.getString(R.string.remove_success));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(mvpView != null)
                            mvpView.showToast(UiUtils.getString(R.string.remove_failed));
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        getPlayListMusics(playlistID);
                    }
                }));
    }

}
