package play.young.radio.data.bean;

/**
 * The reply to a request whose answer no caller reads, so it holds no fields.
 */
public class SendBean {
}
