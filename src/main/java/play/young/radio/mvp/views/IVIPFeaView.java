/*
 * View with two enable callbacks, one for each purchase option, called by a presenter.
 */
package play.young.radio.mvp.views;

public interface IVIPFeaView extends BaseView{

    void onSubOneMonthEnable(boolean hasLoadDataFinish);

    void onInAppForeverEnable(boolean hasLoadDataFinish);

}
