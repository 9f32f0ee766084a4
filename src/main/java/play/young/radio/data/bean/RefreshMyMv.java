/*
 * An empty class whose instances carry no data beyond their type.
 */
package play.young.radio.data.bean;

public class RefreshMyMv {
}
