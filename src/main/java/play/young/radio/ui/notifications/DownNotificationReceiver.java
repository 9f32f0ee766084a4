/*
 * Receives broadcasts with the download-notification action and, when the button id extra equals
 * NTF_CLICK, calls PointEvent.youngtunes_download_notify_click; other actions and ids do nothing.
 */
package play.young.radio.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import play.young.radio.util.D;
import play.young.radio.util.PointEvent;

/**
 * 通知的广播接收器
 *
 */
public class DownNotificationReceiver extends BroadcastReceiver {

    public static final String TAG = "NotificationUtils";

    @Override
    public void onReceive(Context context, Intent intent) { // 接收action跟tag
        if (intent.getAction().equals(ConstantDown.NOTIFICATION_ACTION_DOWN)) {

            D.log("DownNotificationReceiver========1");
            // A missing extra gives 0, which matches no case and falls through to default.
            int buttonId = intent.getIntExtra(ConstantDown.INTENT_BUTTONID_TAG, 0);
            D.log("DownNotificationReceiver========2"+buttonId);

            switch (buttonId) {
                case ConstantDown.NTF_CLICK:
                    D.log("DownNotificationReceiver========3");
                    PointEvent.youngtunes_download_notify_click();
                    break;


                default:
                    break;
            }

        }
    }
}
