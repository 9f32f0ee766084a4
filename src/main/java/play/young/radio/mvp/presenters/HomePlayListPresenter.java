/*
 * Presenter for the home playlist fragment; it only binds the view through BasePresenter.
 */
package play.young.radio.mvp.presenters;

import play.young.radio.mvp.views.IHomePlayListFragView;

public class HomePlayListPresenter extends BasePresenter<IHomePlayListFragView> {
    public HomePlayListPresenter(IHomePlayListFragView mvpView) {
        super(mvpView);
    }
}
