package play.young.radio.data.newnet;

/**
 * The server's answer around a payload: status 200 means success, anything else an error told by
 * msg.
 */
public class BaseResponse<T> {

    private int status;
    private String msg;
    private T data;

    public boolean isError() {
        return status != 200;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
