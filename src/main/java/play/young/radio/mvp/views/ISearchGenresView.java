/*
 * View that gets a SearchPlayListBean together with the query that produced it, so each result can
 * be matched to its query. The failure callback carries no detail.
 */
package play.young.radio.mvp.views;

import play.young.radio.data.bean.SearchPlayListBean;

public interface ISearchGenresView extends BaseView{

    void onLoadDataFinish(String query, SearchPlayListBean result);
    void onLoadDataFailed();
    void showToast(String msg);

}
