/*
 * Presenter for the favorites view; it only binds the view through BasePresenter.
 */
package play.young.radio.mvp.presenters;

import play.young.radio.mvp.views.IFavoriteView;

/**
 * 我的收藏.
 */
public class FavoritePresenter extends BasePresenter<IFavoriteView> {
    public FavoritePresenter(IFavoriteView mvpView) {
        super(mvpView);
    }
}
