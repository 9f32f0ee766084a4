/*
 * View told by a presenter whether each of three purchase options is enabled, each through its own
 * callback.
 */
package play.young.radio.mvp.views;

public interface IExitPlayView extends BaseView{

    void onSusOnYearEnable(boolean isEnable);
    void onSubOneMonthEnable(boolean isEnable);
    void onInAppForeverEnable(boolean isEnable);

}
