/*
 * Loads the user's favourite videos from the server when the user is logged in, and from the local
 * database otherwise, with the view's loading state shown around either load. The login flag comes
 * from App.mACache and defaults to false. Each result is passed to the view only while mvpView is
 * non-null.
 */
package play.young.radio.mvp.presenters;

import java.util.List;

import play.young.radio.base.App;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.VideoFavListBean;
import play.young.radio.data.dbtable.YtbFavVideo;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.mvp.views.IVideoFavView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoFavPresenter extends BasePresenter<IVideoFavView> {
    public VideoFavPresenter(IVideoFavView v) {
        super(v);
    }

    public void getFavList() {
        if (mvpView != null) {
            mvpView.showLoading();
        }
        boolean isLogin = App.mACache.get("IS_LOGIN", false);
        if (isLogin) {
            // The server list goes to onLoadNetDataFinish and a failure message goes to
            // onLoadNetDataFailed; onFinish hides the loading state.
            addSubscription(RequestSources.videoFavList(),
                    new ApiCallback2<VideoFavListBean>() {
                        @Override
                        public void onSuccess(VideoFavListBean model) {
                            if (mvpView != null) {
                                mvpView.onLoadNetDataFinish(model);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (mvpView != null) {
                                mvpView.onLoadNetDataFailed(msg);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (mvpView != null) {
                                mvpView.hideLoading();
                            }
                        }
                    });
        } else {//未登录，从数据库中取
            // Database results arrive on the main thread. Loading is hidden on completion; on
            // error it is hidden and the message goes through the same onLoadNetDataFailed
            // callback as a network failure.
            addSubscription(AppRepository.getInstance().queueFavYtbVideos().observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<YtbFavVideo>>() {
                        @Override
                        public void onCompleted() {
                            if (mvpView != null) {
                                mvpView.hideLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            if (mvpView != null) {
                                mvpView.hideLoading();
                                mvpView.onLoadNetDataFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(List<YtbFavVideo> ytbFavVideos) {
                            if (mvpView != null) {
                                // Each emitted list is passed on as it is, so an empty list
                                // reaches the view as an empty result rather than as an error.
                                mvpView.onLoadDbDataFinish(ytbFavVideos);
                            }
                        }
                    }));
        }


    }
}
