/*
 * Drives the video tab: loadData and loadDataNew fetch a page of videos from two different request
 * sources and pass the result to the same onLoadDataFinish view callback. Each shows loading
 * before its request and hides it in onFinish. subjectEvents listens on RxBus for string events:
 * "islogin" switches the view's login state, and "REFRESH_VIDEO_HOME" reloads the first page
 * through loadDataNew.
 */
package play.young.radio.mvp.presenters;

import com.dalrorio.mintubeapp.utils.RxBus;

import play.young.radio.data.bean.TabVideoBean;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.mvp.views.IVideoFragView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoPresenter extends BasePresenter<IVideoFragView> {
    public VideoPresenter(IVideoFragView v) {
        super(v);
    }

    public void loadData(int page) {
        if (mvpView != null) {
            mvpView.showLoading();
        }
        addSubscription(RequestSources.getTabVideoBean(page),
                new ApiCallback2<TabVideoBean>() {
                    @Override
                    public void onSuccess(TabVideoBean model) {
                        if (mvpView != null) {
                            // A null model is dropped, so the view only sees loading end with no
                            // data, and failures are shown as a toast.
                            if (model != null) {
                                mvpView.onLoadDataFinish(model);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (mvpView != null) {
                            mvpView.showToast(msg);

                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mvpView != null) {
                            mvpView.hideLoading();
                        }
                    }
                });
    }

    @Override
    protected void subjectEvents() {
        // Bus events are handled in doOnNext on the main thread, with RxBus.defaultSubscriber() as
        // the end subscriber; events are compared with equals against the two strings, and any
        // other event is ignored.
        addSubscription(RxBus.getInstance().toObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                //用户的登录状态操作
                                if (o.equals("islogin")) {
                                    if (mvpView != null) {
                                        mvpView.switchLogin();
                                    }
                                } else if (o.equals("REFRESH_VIDEO_HOME")) {//刷新、加载视频
                                    // A refresh always restarts at page 1 and uses the
                                    // TabVideoBean2 request rather than loadData.
                                    loadDataNew(1);
                                }
                            }
                        })
                , RxBus.defaultSubscriber());
    }

    /**
     * Same flow as loadData, but it goes through RequestSources.getNetVideos and uses the
     * TabVideoBean2 model.
     */
    public void loadDataNew(int page) {
        if (mvpView != null) {
            mvpView.showLoading();
        }
        addSubscription(RequestSources.getNetVideos(page),
                new ApiCallback2<TabVideoBean2>() {
                    @Override
                    public void onSuccess(TabVideoBean2 model) {
                        if (mvpView != null) {
                            if (model != null) {
                                mvpView.onLoadDataFinish(model);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (mvpView != null) {
                            mvpView.showToast(msg);

                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mvpView != null) {
                            mvpView.hideLoading();
                        }
                    }
                });
    }
}
