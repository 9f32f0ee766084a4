/*
 * Reactive Streams Subscriber that turns a stream of BaseResponse items into onSuccess, onFailure
 * and onFinish callbacks. Each item is split by its isError flag. A stream error is mapped by
 * exception type to an ExceptionReason and then to a localized message. onFinish follows either
 * terminal signal, onError or onComplete, so it runs after any onSuccess or onFailure.
 */
package play.young.radio.data.newnet;

import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import play.young.radio.R;
import play.young.radio.util.UiUtils;

import retrofit2.HttpException;

/**
 * desc: rxjava  网络请求回调
 *
 */

public abstract class ApiCallback<T extends BaseResponse> implements Subscriber<T> {

    public abstract void onFinish();

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

    /**
     * Each reason picks one string resource and reports it through onFailure. UNKNOWN_ERROR shares
     * the default branch. The method is public, so subclasses can override the wording.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                onFailure(UiUtils.getString(R.string.connect_error));
                break;

            case CONNECT_TIMEOUT:
                onFailure(UiUtils.getString(R.string.connect_timeout));
                break;

            case BAD_NETWORK:
                onFailure(UiUtils.getString(R.string.bad_network));
                break;

            case PARSE_ERROR:
                onFailure(UiUtils.getString(R.string.parse_error));
                break;

            case UNKNOWN_ERROR:
            default:
                onFailure(UiUtils.getString(R.string.unknown_error));
                break;
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Requesting Long.MAX_VALUE turns off backpressure, so the source emits every item without
        // further request calls.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable e) {
        // The checks run in order. A socket timeout, which is a subclass of
        // InterruptedIOException, lands in CONNECT_TIMEOUT. A Retrofit HTTP error status lands in
        // BAD_NETWORK.
        e.printStackTrace();
        // 这里不光是要捕获服务器的错误 还要捕获解析的异常
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);

        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // 连接错误
            onException(ExceptionReason.CONNECT_ERROR);

        } else if (e instanceof InterruptedIOException) {
            // 连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);

        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            // 解析错误
            onException(ExceptionReason.PARSE_ERROR);

        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        onFinish();
    }

    @Override
    public void onNext(T model) {
        // An item flagged as an error goes to onFailure with the server's message; onFinish still
        // follows through onComplete.
        if (!model.isError()) {
            onSuccess(model);
        } else {
            onFailure(model.getMsg());
        }
    }

    @Override
    public void onComplete() {
        onFinish();
    }

}
