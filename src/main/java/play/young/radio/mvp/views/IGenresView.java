/*
 * View reporting a load as either a GenresBean result or an error string.
 */
package play.young.radio.mvp.views;

import play.young.radio.data.bean.GenresBean;

public interface IGenresView extends BaseView{

    void loadSuccess(GenresBean result);
    void loadFailed(String errorStr);

}
