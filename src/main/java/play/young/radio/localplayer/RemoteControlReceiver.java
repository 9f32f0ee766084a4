/*
 * Turns media-button broadcasts into player commands. It reads the key event carried in the intent
 * and, when the key is released, sends play/pause, next or previous to the shared AudioPlayer.
 */
package play.young.radio.localplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //KEYCODE_MEDIA_NEXT 下一首
        //KEYCODE_MEDIA_PREVIOUS // 上一首
        //KEYCODE_MEDIA_PLAY_PAUSE // 暂停/播放
        //KEYCODE_MEDIA_PAUSE //暂停
        //KEYCODE_MEDIA_PLAY //播放
        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent != null) {
            // Only the release is acted on. Each press delivers both a down and an up event, so
            // acting on both would toggle twice.
            if(keyEvent.getAction() == KeyEvent.ACTION_UP){
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // The headset hook button is handled as play/pause. Key codes not listed here
                    // fall through and do nothing.
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                        AudioPlayer.get().playPause();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        AudioPlayer.get().next();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        AudioPlayer.get().prev();
                        break;
                }
            }

        }
    }
}
