/*
 * View for a video tab. onLoadDataFinish is overloaded for TabVideoBean and TabVideoBean2, so the
 * argument's static type picks the method. The view also shows toasts and can switch to login.
 */
package play.young.radio.mvp.views;

import play.young.radio.data.bean.TabVideoBean;
import play.young.radio.data.bean.TabVideoBean2;

public interface IVideoFragView extends BaseView{

    void onLoadDataFinish(TabVideoBean result);
    void onLoadDataFinish(TabVideoBean2 result);
    void showToast(String message);
    void switchLogin();

}
