/*
 * Abstract Retrofit Callback whose onResponse and onFailure both pass the current wall-clock time
 * in milliseconds to an optional listener. Subclasses that override either method must call super
 * to keep that report, and with no listener set nothing is reported.
 */
package play.young.radio.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拦截request 统计 响应时间
 */

public abstract class ICallback<T> implements Callback<T>{
    private OnGetResponseTime listener;
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if(listener!=null){
            // The value is a timestamp, not a duration, so the listener must subtract its own
            // start time to get the response time.
            listener.onResponseTime(System.currentTimeMillis());
        }
    }
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(listener!=null){
            listener.onResponseTime(System.currentTimeMillis());
        }
    }

    public void setListener(OnGetResponseTime listener) {
        this.listener = listener;
    }

    public interface OnGetResponseTime{
        void onResponseTime(long time);
    }
}
