/*
 * Ties the AudioPlayer singleton to a foreground service. onCreate initialises the player with
 * this service and registers the service as its listener. Each start command posts the
 * notification first and then acts on the intent. onChange, onPlayerStart and onPlayerPause
 * rebuild the notification so its title and play/pause icon follow the player. Three of its
 * buttons send media key events to RemoteControlReceiver, and the close button sends ACTION_STOP
 * back to this service.
 */
package play.young.radio.localplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;

import play.young.radio.R;
import play.young.radio.localplayer.constants.Actions;
import play.young.radio.localplayer.constants.Extras;
import play.young.radio.util.UIHelper;

/**
 * The local player's service: it keeps AudioPlayer playing in the foreground with its
 * notification. Started with the path of a file (extra Extras.MUSIC) it plays that file from
 * PlayerCache's list; Actions.ACTION_STOP stops playback and the service. Other code checks
 * whether it runs by this class's full name.
 */
public class PlayService extends Service implements OnPlayerEventListener {

    /**
     * Serves as the foreground notification id and as the request code of the open and stop
     * PendingIntents; the media buttons use their key codes instead.
     */
    private static final int NOTIFICATION_ID = 123999;

    @Override
    public void onCreate() {
        super.onCreate();
        AudioPlayer.get().init(this);
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start, before the action is checked, so the service is in the
        // foreground with its notification posted even when the request is a stop.
        startForeground(NOTIFICATION_ID, buildNotification());
        if (intent != null && Actions.ACTION_STOP.equals(intent.getAction())) {
            AudioPlayer.get().stopPlayer();
            stopForeground(true);
            // After stopSelf the service is destroyed, and onDestroy stops the player a second
            // time.
            stopSelf();
        } else if (intent != null && intent.getStringExtra(Extras.MUSIC) != null) {
            AudioPlayer.get().play(intent.getStringExtra(Extras.MUSIC));
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service
        // until a new start command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding is refused.
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregistering before stopPlayer means that any event the stop raises no longer reaches
        // this service, which would otherwise post the notification again.
        AudioPlayer.get().removeOnPlayEventListener(this);
        AudioPlayer.get().stopPlayer();
        super.onDestroy();
    }

    private Notification buildNotification() {
        // These are read fresh on every build. The title falls back to the app name when no music
        // is loaded, and both the status text and the play/pause icon come from isPlaying.
        LocalMusic music = AudioPlayer.get().getPlayMusic();
        boolean playing = AudioPlayer.get().isPlaying();
        Intent open = UIHelper.getLocalPlayingIntent(this).putExtra(Extras.EXTRA_NOTIFICATION, true);
        // With a fixed request code and FLAG_UPDATE_CURRENT, every rebuild reuses one
        // PendingIntent and refreshes it, instead of piling up new ones.
        PendingIntent stop = PendingIntent.getService(this, NOTIFICATION_ID,
                new Intent(this, PlayService.class).setAction(Actions.ACTION_STOP), PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(music == null ? getString(R.string.app_name) : music.getName())
                .setContentText(getString(playing ? R.string.players_playing : R.string.players_paused))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(android.R.drawable.ic_media_previous, getString(R.string.players_previous),
                        mediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        getString(R.string.players_play_pause), mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
                .addAction(android.R.drawable.ic_media_next, getString(R.string.players_next),
                        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.players_close), stop)
                .build();
    }

    /** A press of this media key, handled by RemoteControlReceiver. */
    private PendingIntent mediaButton(int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(this, RemoteControlReceiver.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Using the key code as the request code gives each button its own PendingIntent. The
        // three intents differ only in their extras, so with one shared code they would collapse
        // into one, and every button would send the last key set.
        return PendingIntent.getBroadcast(this, keyCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Calling notify with the foreground id replaces the shown notification in place.
     */
    private void updateNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public void onChange(Music music) {
        updateNotification();
    }

    @Override
    public void onPlayerStart() {
        updateNotification();
    }

    @Override
    public void onPlayerPause() {
        updateNotification();
    }

    /**
     * Progress and buffering do not change the notification, so these two callbacks do nothing.
     */
    @Override
    public void onPublish(int progress) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}
