/*
 * Handles taps on the media notification's buttons by reading the button id that NotificationUtils
 * put in the broadcast and showing a toast. For previous, play/pause and next it posts 1, 2 or 3
 * on RxBus; for close it cancels the notification. Broadcasts with any other action, or with an
 * unknown id, do nothing.
 */
package play.young.radio.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.dalrorio.mintubeapp.utils.RxBus;

/**
 * 通知的广播接收器
 *
 */
public class NotificationReceiver extends BroadcastReceiver {

    public static final String TAG = "NotificationUtils";

    @Override
    public void onReceive(Context context, Intent intent) { // 接收action跟tag
        if (intent.getAction().equals(Constant.NOTIFICATION_ACTION)) {

            int buttonId = intent.getIntExtra(Constant.INTENT_BUTTONID_TAG, 0);
            // Play state captured when the notification was built, or false if the extra is
            // absent.
            boolean is_paly = intent.getBooleanExtra(Constant.PLAYING_TAG, false);
            String name = intent.getStringExtra(Constant.PLAYING_MUSIC_NAME);
            String artist = intent.getStringExtra(Constant.PLAYING_MUSIC_ARTIST);
            String url = intent.getStringExtra(Constant.PLAYING_MUSIC_ICON);


            switch (buttonId) {
                case Constant.BUTTON_PREV_ID:
                    Log.d(TAG, "上一首");
                    Toast.makeText(context.getApplicationContext(), "上一首", Toast.LENGTH_SHORT).show();
                    RxBus.getInstance().post(1);
                    break;

                case Constant.BUTTON_PALY_ID:
                    // Flipped so the toast names the state after the tap: a notification built
                    // while playing (true) yields false and the toast 已暂停.
                    is_paly = !is_paly;
                    String play_status = is_paly ? "开始播放" : "已暂停";
                    Log.d(TAG, play_status);
                    Toast.makeText(context.getApplicationContext(), play_status, Toast.LENGTH_SHORT).show();

                    RxBus.getInstance().post(2);
                    break;

                case Constant.BUTTON_NEXT_ID:
                    Log.d(TAG, "下一首");
                    Toast.makeText(context.getApplicationContext(), "下一首", Toast.LENGTH_SHORT).show();
                    RxBus.getInstance().post(3);
                    break;

                case Constant.BUTTON_CLOSE_ID:
                    Log.d(TAG, "取消掉通知");
                    // Close posts nothing on RxBus; it removes the notification through the
                    // singleton, whose cancel also releases all JZVideoPlayer videos.
                    NotificationUtils.getInstance(context).cancel();

                    Toast.makeText(context.getApplicationContext(), "取消掉通知", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Resumes JZVideoPlayer playback when is_paly is true and pauses it otherwise.
     */
    public void playBackGround(boolean is_paly){

        if (is_paly){
            JZVideoPlayer.goOnPlayOnResume();
        }else {
            JZVideoPlayer.goOnPlayOnPause();
        }
    }
}
