/*
 * View that receives a TabVideoBean2 result or an error string when loading ends, and can display
 * toast messages.
 */
package play.young.radio.mvp.views;

import play.young.radio.data.bean.TabVideoBean2;

public interface IProhubView extends BaseView{

    void onLoadDataFinish(TabVideoBean2 results);
    void onLoadDataFailed(String error);
    void showToast(String message);

}
