/*
 * View that receives SearchPlayListItems.ItemsBean results together with the query they answer, a
 * failure callback with no detail, and toasts.
 */
package play.young.radio.mvp.views;

import java.util.List;

import play.young.radio.data.bean.SearchPlayListItems;

public interface IYtbAlbumView extends BaseView{

    void onLoadDataFinish(List<SearchPlayListItems.ItemsBean> results, String query);
    void onLoadDataFailed();
    void showToast(String msg);

}
