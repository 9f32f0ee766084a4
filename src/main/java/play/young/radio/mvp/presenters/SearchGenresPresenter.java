/*
 * Searches playlists for an entity one page at a time. Each result goes to the view together with
 * the token for the next page; a failed request reports a failure with no message. Loading is
 * hidden before either outcome is reported.
 */
package play.young.radio.mvp.presenters;

import play.young.radio.data.DataSource;
import play.young.radio.data.bean.SearchPlayListBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.mvp.views.ISearchGenresView;

import retrofit2.Call;
import retrofit2.Response;

public class SearchGenresPresenter extends BasePresenter<ISearchGenresView>  {

    public SearchGenresPresenter(ISearchGenresView view) {
        super(view);
    }

    /**
     * lastToken picks the page to continue from. The caller can pass back the nextToken it
     * received in onLoadDataFinish to get the following page.
     */
    public void getDatas(String entity,final String lastToken){
        if(mvpView!=null)
            mvpView.showLoading();

        DataSource.searchPlayList(entity, lastToken, new ICallback<SearchPlayListBean>(){
            @Override
            public void onResponse(Call<SearchPlayListBean> call, Response<SearchPlayListBean> response) {
                super.onResponse(call, response);
                if(mvpView!=null)
                    mvpView.hideLoading();

                if(response.isSuccessful()){
                    if(response.body()!=null){
                        // nextToken defaults to "", so the view gets "" rather than null when the
                        // response carries no next page token.
                        String nextToken = "";
                        if(response.body()!=null&&response.body().getNextPageToken()!=null)
                            nextToken = response.body().getNextPageToken();

                        if(mvpView!=null)
                            mvpView.onLoadDataFinish(nextToken,response.body());
                    }else{
                        if(mvpView!=null)
                            mvpView.onLoadDataFailed();
                    }
                }else{
                    // An unsuccessful HTTP response and a null body end the same way, with
                    // onLoadDataFailed and no reason.
                    if(mvpView!=null)
                        mvpView.onLoadDataFailed();
                }
            }

            @Override
            public void onFailure(Call<SearchPlayListBean> call, Throwable t) {
                super.onFailure(call, t);
                if(mvpView!=null)
                    mvpView.hideLoading();

               if(mvpView!=null)
                    mvpView.onLoadDataFailed();
            }
        });
    }


}
