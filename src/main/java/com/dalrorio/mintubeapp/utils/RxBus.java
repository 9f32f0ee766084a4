package com.dalrorio.mintubeapp.utils;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: whatever is posted reaches every current subscriber of toObservable, on the
 * posting thread unless the subscriber moves it.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        // Buffered, so that a subscriber that moves events to another thread is not ended by a burst.
        return bus.onBackpressureBuffer();
    }

    /**
     * A subscriber for chains whose work is done in doOnNext: it ignores the events and prints an
     * error that ends the chain.
     */
    public static Subscriber<Object> defaultSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }
}
