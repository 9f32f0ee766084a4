/*
 * Follows the same flow as ApiCallback but accepts any item type. onSubscribe requests unbounded
 * items, and onNext sends each non-null item to onSuccess. onError maps the exception type to an
 * ExceptionReason whose localized text goes to onFailure. onFinish follows onError or onComplete.
 * No isError check runs here, so any error content inside an item reaches onSuccess unchecked.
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
 * desc: rxjava  网络请求回调  和ApiCallback的区别就是 ApiCallback<T extends BaseResponse> ，限定了泛型的继承
 *
 */

public abstract class ApiCallback2<T> implements Subscriber<T> {

    public abstract void onFinish();

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

    /**
     * The method is public and can be overridden. Each reason picks one string resource, and
     * UNKNOWN_ERROR shares the default branch.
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
        // An unbounded request lets the source push every item without further request calls.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable e) {
        // Example: an UnknownHostException fails the HttpException check and matches the second
        // one. It becomes CONNECT_ERROR, which reaches onFailure with the connect_error text, and
        // then onFinish runs.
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
        // A null item goes to onFailure instead of onSuccess, so onSuccess implementations receive
        // only non-null values.
        if(model!=null){
            onSuccess(model);
        }else{
            onFailure("");
        }
    }

    @Override
    public void onComplete() {
        onFinish();
    }

}
