/*
 * Callbacks a home fragment implements: showDownOrNot, a recent-list refresh, the home data load
 * result and whether the monthly subscription can be offered.
 */
package play.young.radio.mvp.presenters;

import play.young.radio.data.bean.NewHomeBean;
import play.young.radio.mvp.views.BaseView;

public interface INewHomeFragView extends BaseView{
    void showDownOrNot(boolean blPlay);

    void refreshRecent();

    void onLoadDataFinish(NewHomeBean data);

    void onLoadDataFailed(String msg);

    void onSubOneMonthEnable(boolean blEnable);
}
