/*
 * View for genres tab data: it receives a TabGenresBean on success or a failure message, and it
 * can show toasts.
 */
package play.young.radio.mvp.views;

import play.young.radio.data.bean.TabGenresBean;

public interface IHomeGenresFragView extends BaseView{

    void onLoadDataFinish(TabGenresBean result);
    void onLoadDataFailed(String message);
    void showToast(String msg);

}
