package play.young.radio.base;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;

import play.young.radio.R;
import play.young.radio.ui.dialogs.ProgressDialogs;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens. onCreate sets the layout of getLayoutId (which may also set window
 * flags or finish), binds Butter Knife, lays mStateView over the content and subscribes to
 * subscribeEvents. Every subscription added here is released in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected StateView mStateView;
    private ProgressDialogs progressDialog;
    private CompositeSubscription mCompositeSubscription;
    private CompositeDisposable mCompositeDisposable;
    private float mDownX;

    protected abstract String pageName();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (transStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(layoutId);
        ButterKnife.bind(this);
        mStateView = StateView.inject(this, hasActionBar());
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                onRetryClickListener();
            }
        });
        addSubscription(subscribeEvents());
    }

    /**
     * Sets the layout's toolbar (R.id.toolbar) as the action bar with a back arrow, and shows the
     * title in R.id.toolbar_title, or as the bar's own title where the layout has no such view.
     */
    public Toolbar initToolBar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            ActionBar actionBar = getSupportActionBar();
            if (toolbarTitle != null) {
                toolbarTitle.setText(title);
            } else {
                toolbar.setTitle(title);
            }
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(toolbarTitle == null);
            }
        }
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * True keeps mStateView below the action bar's height.
     */
    protected boolean hasActionBar() {
        return false;
    }

    /**
     * True makes the status bar translucent, so the layout draws under it.
     */
    protected boolean transStatusBar() {
        return false;
    }

    /**
     * Whether back or a tap outside cancels the progress dialog.
     */
    protected boolean cancelAble() {
        return true;
    }

    /**
     * True closes the screen when it is swiped to the right by a third of its width.
     */
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Lock-screen pages answer true.
     */
    public boolean isLockScreen() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableSlideClose()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getRawX();
            } else if (ev.getAction() == MotionEvent.ACTION_UP
                    && ev.getRawX() - mDownX > getWindow().getDecorView().getWidth() / 3f) {
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called when the retry message of mStateView is tapped; it shows loading, and subclasses
     * load again.
     */
    protected void onRetryClickListener() {
        mStateView.showLoading();
    }

    /**
     * Bus events for the life of the screen; null for none.
     */
    protected Subscription subscribeEvents() {
        return null;
    }

    protected void addSubscription(Subscription subscription) {
        if (subscription != null) {
            if (mCompositeSubscription == null) {
                mCompositeSubscription = new CompositeSubscription();
            }
            mCompositeSubscription.add(subscription);
        }
    }

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Runs the request on the io scheduler and answers the subscriber on the main thread.
     */
    public <T> void addSubscription(Flowable<T> flowable, Subscriber<T> subscriber) {
        addDisposable(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber::onNext, subscriber::onError, subscriber::onComplete, subscriber::onSubscribe));
    }

    /**
     * Shows the progress dialog with the text resId, or the loading text for 0. Null while the
     * screen is finishing.
     */
    public ProgressDialogs showProgressDialog(@StringRes int resId) {
        if (isFinishing()) {
            return null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialogs(this);
        }
        progressDialog.setCancelable(cancelAble());
        progressDialog.setCanceledOnTouchOutside(cancelAble());
        progressDialog.setText(resId == 0 ? R.string.text_loading : resId);
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }
}
