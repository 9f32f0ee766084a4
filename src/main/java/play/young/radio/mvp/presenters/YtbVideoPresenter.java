/*
 * Fetches recommended videos for a video id and category and hands the bean to the video view.
 * Loading is shown before the request and hidden in onFinish rather than in onSuccess or
 * onFailure. Failures only show their message as a toast.
 */
package play.young.radio.mvp.presenters;

import android.text.TextUtils;

import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.mvp.views.IYtbVideoView;

public class YtbVideoPresenter extends BasePresenter<IYtbVideoView> {

    public YtbVideoPresenter(IYtbVideoView view) {
        super(view);
    }

    public void loadDatas(String youtubeId,int category) {
        if(mvpView!=null){
            mvpView.showLoading();
        }
        addSubscription(RequestSources.getVideoRecommendBean(youtubeId, category), new ApiCallback2<TabVideoBean2>() {
            @Override
            public void onSuccess(TabVideoBean2 model) {
                // A null model is ignored, so the view gets neither data nor an error.
                if(mvpView!=null&&model!=null){
                    mvpView.onLoadDataFinish(model);
                }

            }

            @Override
            public void onFailure(String msg) {
                // Empty failure messages show no toast.
                if(mvpView!=null&&!TextUtils.isEmpty(msg)){
                    mvpView.showToast(msg);
                }
            }

            @Override
            public void onFinish() {
                if(mvpView!=null){
                    mvpView.hideLoading();
                }

            }
        });

    }




}
