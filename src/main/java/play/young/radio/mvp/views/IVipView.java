/*
 * View for a VIP screen with three purchase-option enable callbacks. Presenters can also request
 * showing or hiding the download prompt, switching the rate display and refreshing a countdown.
 */
package play.young.radio.mvp.views;

public interface IVipView extends BaseView{

    void onSusOnYearEnable(boolean hasLoadDataFinish);

    void onSubOneMonthEnable(boolean hasLoadDataFinish);

    void onInAppForeverEnable(boolean hasLoadDataFinish);

    void showDownOrNot(boolean isShow);

    void switchShowRate();

    void refreshCountDown();


}
