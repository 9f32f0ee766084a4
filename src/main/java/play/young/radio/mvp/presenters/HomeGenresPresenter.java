/*
 * Fetches the tab genre data for the home screen and reports it to the view between showLoading
 * and hideLoading.
 */
package play.young.radio.mvp.presenters;

import play.young.radio.data.bean.TabGenresBean;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.mvp.views.IHomeGenresFragView;

public class HomeGenresPresenter extends BasePresenter<IHomeGenresFragView> {
    public HomeGenresPresenter(IHomeGenresFragView mvpView) {
        super(mvpView);
    }

    public void loadData() {
        if(mvpView != null) mvpView.showLoading();
        addSubscription(RequestSources.getTabGenresBean(), new ApiCallback2<TabGenresBean>() {
            @Override
            public void onSuccess(TabGenresBean model) {
                // A null model produces no view callback, so only hideLoading from onFinish
                // reaches the view.
                if(mvpView != null && model != null) mvpView.onLoadDataFinish(model);
            }

            @Override
            public void onFailure(String msg) {
                // A null failure message is likewise dropped without a failed callback.
                if(mvpView != null && msg != null) mvpView.onLoadDataFailed(msg);
            }

            @Override
            public void onFinish() {
                if(mvpView != null) mvpView.hideLoading();
            }
        });}
}
