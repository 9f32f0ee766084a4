/*
 * View for spending coins: a presenter sets two flags through initDatas, toggles a home download
 * tip and shows toasts.
 */
package play.young.radio.mvp.views;

public interface IUseCoinsView extends BaseView{

    void showToast(String message);

    void initDatas(boolean humLockEnable, boolean isBuySonVIP);

    /** 是否显示首页下载提示 */
    void showIndexDownTip(boolean isShow);

}
