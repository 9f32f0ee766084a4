/*
 * View reporting a load as either a RecomdBean result or an error string.
 */
package play.young.radio.mvp.views;

import play.young.radio.data.bean.RecomdBean;

public interface IRecomdView extends BaseView{

    void loadSuccess(RecomdBean result);
    void loadFailed(String errorStr);

}
