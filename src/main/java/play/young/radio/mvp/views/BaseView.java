/*
 * Loading-indicator contract that most view interfaces in this package extend, so presenters can
 * show and hide progress.
 */
package play.young.radio.mvp.views;

public interface BaseView {
    void showLoading();
    void hideLoading();
}
