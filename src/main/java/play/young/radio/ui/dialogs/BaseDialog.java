/*
 * Base for dialogs that set their layout from provideLayoutId() and bind views with ButterKnife in
 * onCreate, so a subclass's views exist only after super.onCreate. It tracks RxJava 2 disposables
 * and RxJava 1 subscriptions in composites that are created on first use and cleared by dismiss().
 * It also offers a progress dialog that is shown or dismissed only while an Activity context is
 * alive. Subclasses can override cancelAble() to decide whether that progress dialog can be
 * cancelled.
 */
package play.young.radio.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.Window;

import butterknife.ButterKnife;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;

import play.young.radio.R;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

abstract  class BaseDialog extends Dialog{

    /**
     * Holds only the most recent progress dialog; each successful show call replaces it.
     */
    public ProgressDialogs  progressDialog;
    private CompositeSubscription mCompositeSubscription;
    protected Context context;
    protected CompositeDisposable mCompositeDisposable;

    /**
     * clear() leaves both composites usable, so subscriptions added after a dismiss still run.
     */
    public void onUnsubscribe() {
        if(mCompositeDisposable != null){
            mCompositeDisposable.clear();
        }
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }
    }

    public void addDisposable(Disposable disposable){
        // The composite is created on first use, which is why onUnsubscribe checks it for null.
        if(mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
    /**
     * 兼容Rx来源
     */
    protected void addSubscription(Subscription subscription) {
        // Null subscriptions are ignored, and the composite is created on the first non-null one.
        if (subscription != null) {
            if (mCompositeSubscription == null)
                mCompositeSubscription = new CompositeSubscription();
            mCompositeSubscription.add(subscription);
        }
    }
    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Unlike the other two constructors, this one does not request FEATURE_NO_TITLE.
     */
    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


   /**
    * Work runs on the io scheduler and results are delivered on the main thread; the resulting
    * subscription is not added to either composite.
    */
   public <T> void addSubscription(Flowable<T> flowable, Subscriber<T> subscriber){
       flowable.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())//运行在那个线程回调给主线程
               .subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideLayoutId());
        ButterKnife.bind(this, this);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after the super call disposes tracked work, so its callbacks stop once the
        // dialog is closed.
        onUnsubscribe();
    }


    @LayoutRes
    public abstract int provideLayoutId();

    public ProgressDialogs showProgressDialog(@StringRes int resId) {
        if (context != null) {
            // Returns null when the Activity is finishing or destroyed; with a null context it
            // returns whatever progressDialog already holds.
            if (context instanceof Activity && !isInvalidContext((Activity) context))
                return null;
            progressDialog = new ProgressDialogs(context);
            progressDialog.setCancelable(cancelAble());
            progressDialog.setCanceledOnTouchOutside(cancelAble());
            // A resId of 0 falls back to the default loading text.
            if (resId == 0)
                progressDialog.setText(R.string.text_loading);
            else
                progressDialog.setText(resId);
            progressDialog.show();
        }
        return progressDialog;
    }
    protected boolean cancelAble(){
        return true;
    }

    public ProgressDialogs showProgressDialog(CharSequence tip) {
        if (context != null) {
            if (context instanceof Activity && !isInvalidContext((Activity) context))
                return null;
            progressDialog = new ProgressDialogs(context);
            progressDialog.setCancelable(cancelAble());
            progressDialog.setCanceledOnTouchOutside(cancelAble());
            progressDialog.setText(tip);
            progressDialog.show();
        }
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // Dismisses only when the context is non-null, is either not an Activity or a live
        // Activity, and a progress dialog is showing.
        if (context != null &&
                (!(context instanceof Activity) || isInvalidContext((Activity) context)) &&
                progressDialog != null &&
                progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns true while the activity is alive: not finishing and, on API 17 and above where
     * isDestroyed exists, also not destroyed.
     */
    private boolean isInvalidContext(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return !(activity.isDestroyed() || activity.isFinishing());
        else
            return ! activity.isFinishing();
    }
}
