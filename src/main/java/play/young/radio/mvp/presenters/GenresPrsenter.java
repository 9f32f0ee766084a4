/*
 * Loads one page of genre data and drives the view's loading indicator around the request. The
 * list itself comes from model.getData().
 */
package play.young.radio.mvp.presenters;

import play.young.radio.data.bean.GenresBean;
import play.young.radio.data.newnet.ApiCallback;
import play.young.radio.data.newnet.BaseResponse;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.mvp.views.IGenresView;

public class GenresPrsenter extends BasePresenter<IGenresView> {

    public GenresPrsenter(IGenresView mvpView) {
        super(mvpView);
    }

    /**
     * page and pageSize are passed unchanged to the request. hideLoading is tied to onFinish,
     * while success and failure each report separately.
     */
    public void loadData(int page, int pageSize) {
        if (mvpView != null) mvpView.showLoading();
        addSubscription(RequestSources.getGenresDatas(page, pageSize), new ApiCallback<BaseResponse<GenresBean>>() {
            @Override
            public void onSuccess(BaseResponse<GenresBean> model) {
                if (mvpView != null) mvpView.loadSuccess(model.getData());
            }

            @Override
            public void onFailure(String msg) {
                if (mvpView != null) mvpView.loadFailed(msg);
            }

            @Override
            public void onFinish() {
                if (mvpView != null) mvpView.hideLoading();
            }
        });
    }
}
