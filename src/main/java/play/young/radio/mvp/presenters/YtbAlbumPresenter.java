/*
 * Loads one page of a playlist's items through DataSource and reports the result to the album
 * view. The loading state is shown before the request and hidden on every outcome. Each successful
 * page comes back with its next-page token, so the caller can pass it into the next getDatas call
 * to load the following page.
 */
package play.young.radio.mvp.presenters;

import play.young.radio.data.DataSource;
import play.young.radio.data.bean.SearchPlayListItems;
import play.young.radio.data.event.ICallback;
import play.young.radio.mvp.views.IYtbAlbumView;

import retrofit2.Call;
import retrofit2.Response;

public class YtbAlbumPresenter extends BasePresenter<IYtbAlbumView> {

    public YtbAlbumPresenter(IYtbAlbumView view) {
        super(view);
    }

    /**
     * playListId, nextToken and size are passed unchanged to DataSource.searchPlayListItems.
     */
    public void getDatas(String playListId,String nextToken,int size) {
        if(mvpView!=null){
            mvpView.showLoading();
        }
        DataSource.searchPlayListItems(playListId,nextToken,size, new ICallback<SearchPlayListItems>() {
            @Override
            public void onResponse(Call<SearchPlayListItems> call, Response<SearchPlayListItems> response) {
                // Calls the base ICallback handling before touching the view.
                super.onResponse(call, response);
                if(mvpView!=null){
                    mvpView.hideLoading();
                }
                // A non-2xx response and an empty body are both reported as a load failure.
                if(response.isSuccessful()){
                    SearchPlayListItems bean=response.body();
                    if(bean!=null){
                        String nextPageToken=bean.getNextPageToken();
                        if(mvpView!=null){
                            mvpView.onLoadDataFinish(bean.getItems(),nextPageToken);
                        }

                    }else {
                        if(mvpView!=null){
                            mvpView.onLoadDataFailed();
                        }

                    }
                }else{
                    if(mvpView!=null){
                        mvpView.onLoadDataFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchPlayListItems> call, Throwable t) {
                // The failure is reported before loading is hidden, the reverse of the success
                // path.
                super.onFailure(call, t);
                if(mvpView!=null){
                    mvpView.onLoadDataFailed();
                }

                if(mvpView!=null){
                    mvpView.hideLoading();
                }
            }
        });
    }
}
