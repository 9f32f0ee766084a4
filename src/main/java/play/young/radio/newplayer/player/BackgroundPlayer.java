/*
 * Runs playback as a started, bound service that stays in the foreground. onCreate builds one
 * BasePlayerImpl, registers it with App and wraps it in the binder; each start command raises the
 * notification and passes the intent on to that player. The notification's buttons send broadcasts
 * back to actionReceiver, which drives the same player, and every playback change rebuilds the
 * notification. Screens register as listeners on the inner player, and when the player is
 * destroyed each of them hears onServiceStopped once, after the list has been cleared.
 */
package play.young.radio.newplayer.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfo;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.newplayer.player.event.PlayerEventListener;
import play.young.radio.newplayer.playlist.PlayQueueItem;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.UIHelper;

/**
 * The background player service. It takes the queues that NavigationHelper's intents carry, plays
 * them in the foreground with its notification, and hands its player to the screens that bind it.
 * Other code checks whether it runs by this class's full name.
 */
public final class BackgroundPlayer extends Service {

    /**
     * Each action is both a notification button's broadcast and an entry of the filter registered
     * in onCreate, so a new action needs both places.
     */
    public static final String ACTION_CLOSE = "play.young.radio.newplayer.player.BackgroundPlayer.CLOSE";
    public static final String ACTION_PLAY_PAUSE = "play.young.radio.newplayer.player.BackgroundPlayer.PLAY_PAUSE";
    public static final String ACTION_PLAY_NEXT = "play.young.radio.newplayer.player.BackgroundPlayer.PLAY_NEXT";
    public static final String ACTION_PLAY_PREVIOUS = "play.young.radio.newplayer.player.BackgroundPlayer.PLAY_PREVIOUS";

    /**
     * Used as the foreground notification's id and as the request code of every PendingIntent
     * built here.
     */
    private static final int NOTIFICATION_ID = 123789;

    private BasePlayerImpl basePlayerImpl;
    private PlayerServiceBinder mBinder;
    private NotificationManager notificationManager;

    /**
     * Registered at runtime in onCreate and removed in onDestroy, so it only hears these actions
     * while the service exists.
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_PLAY_PAUSE.equals(action)) {
                basePlayerImpl.onVideoPlayPause();
            } else if (ACTION_PLAY_NEXT.equals(action)) {
                basePlayerImpl.onPlayNext();
            } else if (ACTION_PLAY_PREVIOUS.equals(action)) {
                basePlayerImpl.onPlayPrevious();
            } else if (ACTION_CLOSE.equals(action)) {
                // The screens bound to it keep the service; the player stops and they let it go.
                basePlayerImpl.destroy();
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The player lives as long as this service; App holds the same instance so other code can
        // reach it without binding.
        basePlayerImpl = new BasePlayerImpl(this);
        mBinder = new PlayerServiceBinder(basePlayerImpl);
        App.getInstance().setPlay(basePlayerImpl);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLOSE);
        filter.addAction(ACTION_PLAY_PAUSE);
        filter.addAction(ACTION_PLAY_NEXT);
        filter.addAction(ACTION_PLAY_PREVIOUS);
        registerReceiver(actionReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService, so it must go to the foreground at once.
        startForeground(NOTIFICATION_ID, buildNotification());
        // Only a start that carries a queue records the value 1 under RECENT_PLAYER; other starts
        // still show the notification and pass the intent on, where handleIntent ignores it.
        if (intent != null && intent.hasExtra(BasePlayer.PLAY_QUEUE)) {
            SPUtil.saveData(this, "RECENT_PLAYER", 1);
        }
        basePlayerImpl.handleIntent(intent);
        // Not sticky: the system does not recreate the service just to restore it after its
        // process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder, which hands out this service's player.
        return mBinder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(actionReceiver);
        stopForeground(true);
        basePlayerImpl.destroy();
        // App may already hold another service's player by now, so the reference is cleared only
        // while it still points at this one.
        if (App.getInstance().getBasePlayer() == basePlayerImpl) {
            App.getInstance().setPlay(null);
        }
        super.onDestroy();
    }

    private Notification buildNotification() {
        // Before any queue arrives, or while the queue has no current item, the title falls back
        // to the app name.
        PlayQueueItem item = basePlayerImpl.getPlayQueue() == null ? null : basePlayerImpl.getPlayQueue().getItem();
        boolean playing = basePlayerImpl.isPlaying();
        // The play/pause icon and the content text both follow isPlaying at the moment of
        // building.
        return new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(item == null ? getString(R.string.app_name) : item.getTitle())
                .setContentText(getString(playing ? R.string.players_playing : R.string.players_paused))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID,
                        UIHelper.getNowPlayingIntent(this), PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(android.R.drawable.ic_media_previous, getString(R.string.players_previous), action(ACTION_PLAY_PREVIOUS))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        getString(R.string.players_play_pause), action(ACTION_PLAY_PAUSE))
                .addAction(android.R.drawable.ic_media_next, getString(R.string.players_next), action(ACTION_PLAY_NEXT))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.players_close), action(ACTION_CLOSE))
                .build();
    }

    /**
     * PendingIntents that differ in their action are kept apart, so sharing one request code does
     * not merge the four buttons; setPackage keeps the broadcast inside this app's package.
     */
    private PendingIntent action(String action) {
        Intent intent = new Intent(action).setPackage(getPackageName());
        return PendingIntent.getBroadcast(this, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void updateNotification() {
        // Reposts under the foreground id, replacing the notification that startForeground showed.
        notificationManager.notify(NOTIFICATION_ID, buildNotification());
    }

    /**
     * The player that the binder hands out. Each screen bound to it (the player's, a play list's,
     * the lock screen) listens to it until it removes itself.
     */
    public class BasePlayerImpl extends BasePlayer {

        /**
         * Each listener is kept at most once, in the order it first registered.
         */
        private final List<PlayerEventListener> activityListeners = new ArrayList<>();

        BasePlayerImpl(Context context) {
            super(context);
        }

        /** The listener hears the current state at once, then every change. */
        public void setActivityListener(PlayerEventListener listener) {
            // Registering an already registered listener only repeats the replay of the current
            // state.
            if (!activityListeners.contains(listener)) {
                activityListeners.add(listener);
            }
            if (getCurrentInfo() != null) {
                listener.onMetadataUpdate(getCurrentInfo());
            }
            listener.onPlaybackUpdate(getCurrentState(), getRepeatMode(), isShuffled(), getPlaybackParameters());
        }

        public void removeActivityListener(PlayerEventListener listener) {
            activityListeners.remove(listener);
        }

        @Override
        protected void onPlaybackChanged() {
            // Iterates a copy so a listener may add or remove listeners from inside its callback
            // without breaking the loop.
            for (PlayerEventListener listener : new ArrayList<>(activityListeners)) {
                listener.onPlaybackUpdate(getCurrentState(), getRepeatMode(), isShuffled(), getPlaybackParameters());
            }
            // The notification is rebuilt on each playback change, so its title and play/pause
            // icon follow the player.
            updateNotification();
        }

        @Override
        protected void onProgressChanged(int currentProgress, int duration, int bufferPercent) {
            for (PlayerEventListener listener : new ArrayList<>(activityListeners)) {
                listener.onProgressUpdate(currentProgress, duration, bufferPercent);
            }
        }

        @Override
        protected void onMetadataChanged(StreamInfo info) {
            // Each resolved item is added to the recent plays before the listeners hear of it.
            ShareUtils.addToRecentPlay(info);
            for (PlayerEventListener listener : new ArrayList<>(activityListeners)) {
                listener.onMetadataUpdate(info);
            }
        }

        @Override
        public void destroy() {
            super.destroy();
            // The list is copied and cleared first, so listeners that call removeActivityListener
            // from onServiceStopped change nothing here and each is told only once.
            List<PlayerEventListener> listeners = new ArrayList<>(activityListeners);
            activityListeners.clear();
            for (PlayerEventListener listener : listeners) {
                listener.onServiceStopped();
            }
        }
    }
}
