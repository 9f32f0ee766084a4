/*
 * Holds the action, extra key and click id that DownNotificationReceiver matches on incoming
 * broadcasts.
 */
package play.young.radio.ui.notifications;

public class ConstantDown {

    public static final int NTF_CLICK = 1;
    public static final String NOTIFICATION_ACTION_DOWN = "play.young.radio.localmusic.down";

    // 标记点击跳转tag
    public static final String INTENT_BUTTONID_TAG = "intent_buttonid_tags";
}
