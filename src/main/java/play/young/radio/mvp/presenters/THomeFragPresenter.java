/*
 * Presenter for the home fragment view; it only passes its view to the base presenter.
 */
package play.young.radio.mvp.presenters;

import play.young.radio.mvp.views.ITHomeFragView;

public class THomeFragPresenter extends BasePresenter<ITHomeFragView> {

    public THomeFragPresenter(ITHomeFragView mvpView) {
        super(mvpView);
    }

}
