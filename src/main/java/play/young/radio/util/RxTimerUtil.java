package play.young.radio.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Timers whose ticks reach the main thread. cancel stops the one started last; an earlier one
 * runs on to its end.
 */
public class RxTimerUtil {

    private static Disposable sDisposable;

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * Calls next once, after milliseconds.
     */
    public static void timer(long milliseconds, final IRxNext next) {
        start(Observable.timer(milliseconds, TimeUnit.MILLISECONDS), next);
    }

    /**
     * Calls next every milliseconds, count times, with the tick number 0, 1, ...
     */
    public static void interval(long milliseconds, int count, final IRxNext next) {
        start(Observable.interval(milliseconds, milliseconds, TimeUnit.MILLISECONDS).take(count), next);
    }

    private static synchronized void start(Observable<Long> ticks, final IRxNext next) {
        sDisposable = ticks.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long number) {
                next.doNext(number);
            }
        });
    }

    public static synchronized void cancel() {
        if (sDisposable != null && !sDisposable.isDisposed()) {
            sDisposable.dispose();
        }
        sDisposable = null;
    }
}
