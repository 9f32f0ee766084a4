package play.young.radio.mvp.other;

import android.os.Bundle;

import play.young.radio.base.BaseActivity;
import play.young.radio.mvp.presenters.BasePresenter;

/**
 * A screen with a presenter: createPresenter runs before the screen is built, and the presenter's
 * subscriptions are released when it is destroyed. showLoading and hideLoading serve the views'
 * BaseView.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    public void showLoading() {
        showProgressDialog(0);
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.onUnsubscribe();
        }
    }
}
