/*
 * View that receives a TabVideoBean2 result when loading finishes and can show toast messages.
 */
package play.young.radio.mvp.views;

import play.young.radio.data.bean.TabVideoBean2;

public interface IYtbVideoView extends BaseView{

    void onLoadDataFinish(TabVideoBean2 result);
    void showToast(String message);

}
