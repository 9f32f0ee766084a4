/*
 * Loads one page of recommendation data and passes its data part to the view. A loading indicator
 * is shown before the request and hidden in onFinish.
 */
package play.young.radio.mvp.presenters;

import play.young.radio.data.bean.RecomdBean;
import play.young.radio.data.newnet.ApiCallback;
import play.young.radio.data.newnet.BaseResponse;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.mvp.views.IRecomdView;

public class RecomdPrsenter extends BasePresenter<IRecomdView> {

    public RecomdPrsenter(IRecomdView mvpView) {
        super(mvpView);
    }

    public void loadData(int page,int pageSize){
        if(mvpView!=null)
            mvpView.showLoading();

        // page and pageSize go to the request unchanged. Success forwards model.getData() as it
        // is, and a failure passes the callback's message to loadFailed.
        addSubscription(RequestSources.getRecomdDatas(page, pageSize),
                new ApiCallback<BaseResponse<RecomdBean>>(){
            @Override
            public void onSuccess(BaseResponse<RecomdBean> model) {
                if(mvpView!=null)
                     mvpView.loadSuccess(model.getData());
            }

            @Override
            public void onFailure(String msg) {
                if(mvpView!=null)
                    mvpView.loadFailed(msg);
            }

            @Override
            public void onFinish() {
                if(mvpView!=null)
                    mvpView.hideLoading();
            } });
    }
}
