/*
 * Fetches one page of mood data and hands the data to the view. A loading indicator is shown
 * before the request and hidden in onFinish.
 */
package play.young.radio.mvp.presenters;

import play.young.radio.data.bean.MoodsBean;
import play.young.radio.data.newnet.ApiCallback;
import play.young.radio.data.newnet.BaseResponse;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.mvp.views.IMoodsView;

public class MoodsPrsenter extends BasePresenter<IMoodsView>{

    public MoodsPrsenter(IMoodsView mvpView) {
        super(mvpView);
    }

    /**
     * page and pageSize go to the moods request unchanged. Unlike the other calls in this
     * callback, showLoading has no null check on the view.
     */
    public void loadData(int page,int pageSize){
        mvpView.showLoading();
        addSubscription(RequestSources.getMoodsDatas(page, pageSize),
                new ApiCallback<BaseResponse<MoodsBean>>(){
        @Override
        public void onSuccess(BaseResponse<MoodsBean> model) {
            // With a null response or null data, the view gets loadFailed.
            if(model!=null&&model.getData()!=null)
                mvpView.loadSuccess(model.getData());
            else
                mvpView.loadFailed("empty response");
        }

        @Override
        public void onFailure(String msg) {
        mvpView.loadFailed(msg);
    }

        @Override
        public void onFinish() {
        mvpView.hideLoading();
    } });
    }
}
