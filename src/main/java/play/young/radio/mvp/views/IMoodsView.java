/*
 * View reporting a load as either a MoodsBean result or an error string.
 */
package play.young.radio.mvp.views;

import play.young.radio.data.bean.MoodsBean;

public interface IMoodsView extends BaseView{

    void loadSuccess(MoodsBean result);
    void loadFailed(String errorStr);

}
