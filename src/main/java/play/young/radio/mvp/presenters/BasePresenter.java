package play.young.radio.mvp.presenters;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters. The constructor subscribes subjectEvents; every subscription added is
 * released by onUnsubscribe, which the screen calls when it is destroyed.
 */
public class BasePresenter<V> {

    protected V mvpView;
    private CompositeSubscription mCompositeSubscription;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(V view) {
        this.mvpView = view;
        subjectEvents();
    }

    /**
     * Subscribes the presenter's bus events; runs in the constructor.
     */
    protected void subjectEvents() {
    }

    public void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void addSubscription(Subscription subscription) {
        if (subscription != null) {
            if (mCompositeSubscription == null) {
                mCompositeSubscription = new CompositeSubscription();
            }
            mCompositeSubscription.add(subscription);
        }
    }

    public <T> void addSubscription(Observable<T> observable, rx.Subscriber<T> subscriber) {
        addSubscription(observable.subscribe(subscriber));
    }

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * Runs the request on the io scheduler and answers the subscriber on the main thread.
     */
    public <T> void addSubscription(Flowable<T> flowable, Subscriber<T> subscriber) {
        addDisposable(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber::onNext, subscriber::onError, subscriber::onComplete, subscriber::onSubscribe));
    }
}
