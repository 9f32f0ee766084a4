/*
 * Loads one page of videos for a tag and hands it to the view. A loading indicator is shown before
 * the request and hidden in onFinish.
 */
package play.young.radio.mvp.presenters;

import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.mvp.views.IProhubView;

public class ProhubPresenter extends BasePresenter<IProhubView> {


    public ProhubPresenter(IProhubView view) {
        super(view);
    }


    public void loadDataNew(int curPage,int tag) {
        if(mvpView!=null)
            mvpView.showLoading();

        // curPage and tag go to the request unchanged. A null model reaches neither
        // onLoadDataFinish nor onLoadDataFailed; only the indicator is hidden.
        addSubscription(RequestSources.getMoreVideos(curPage,tag),
             new ApiCallback2<TabVideoBean2>(){
                 @Override
                 public void onSuccess(TabVideoBean2 model) {
                     if(mvpView!=null&&model!=null){
                         mvpView.onLoadDataFinish(model);
                     }
                 }

                 @Override
                 public void onFailure(String msg) {
                     if(mvpView!=null)
                         mvpView.onLoadDataFailed(msg);
                 }

                 @Override
                 public void onFinish() {
                     if(mvpView!=null)
                         mvpView.hideLoading();
                 }
             });
    }
}
