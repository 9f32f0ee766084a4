package play.young.radio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;
import play.young.radio.data.bean.PushBean;
import play.young.radio.util.NoticeForwardUtils;

/**
 * The app's JPush receiver. When the user opens a push notification, its extras (a JSON object
 * with the JPushFlagUtils keys) become a PushBean, and NoticeForwardUtils opens the page of its
 * flag: the main page, a playlist, a song or the message box.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()) || TextUtils.isEmpty(extras)) {
            return;
        }
        PushBean push = new PushBean();
        try {
            JSONObject json = new JSONObject(extras);
            push.setFlag(json.optString(JPushFlagUtils.FLAG));
            push.setType(json.optInt(JPushFlagUtils.TYPE));
            push.setPid(json.optString(JPushFlagUtils.PID));
            push.setSid(json.optString(JPushFlagUtils.SID));
            push.setSongname(json.optString(JPushFlagUtils.SONG_NAME));
        } catch (JSONException e) {
            return;
        }
        // A receiver is no activity: the page it opens starts a task of its own.
        NoticeForwardUtils.gotoPushPage(new ContextWrapper(context.getApplicationContext()) {
            @Override
            public void startActivity(Intent page) {
                super.startActivity(page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, push);
    }
}
