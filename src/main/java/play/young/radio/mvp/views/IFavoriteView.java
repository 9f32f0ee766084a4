/*
 * Marker view that adds nothing beyond BaseView's loading callbacks.
 */
package play.young.radio.mvp.views;

public interface IFavoriteView extends BaseView{}
