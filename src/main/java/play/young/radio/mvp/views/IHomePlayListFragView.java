/*
 * Marker view that adds nothing beyond BaseView's show and hide loading.
 */
package play.young.radio.mvp.views;

public interface IHomePlayListFragView extends BaseView{}
