/*
 * Plays one song's audio at a time as a foreground service. startVid packs a video id, title and
 * artist into an intent, and onStartCommand stores them and calls play. play looks up the stream
 * off the main thread, then hands the chosen audio URL to the MediaPlayer, and onPrepared starts
 * playback and refreshes the notification. The static controls reach the running instance through
 * sService and answer as idle (false, 0 or nothing) until prepared is true. When a song completes,
 * a NextEvent goes out on RxBus if the play list has a next song.
 */
package com.dalrorio.mintubeapp;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dalrorio.mintubeapp.event.NextEvent;
import com.dalrorio.mintubeapp.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.schabi.newpipe.extractor.stream.StreamInfo;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.DataSource;
import play.young.radio.newplayer.ConstantsNewPlayer;
import play.young.radio.newplayer.util.ExtractorHelper;
import play.young.radio.newplayer.util.ListHelper;
import play.young.radio.ui.activity.PlayingActivity;
import play.young.radio.util.SPUtil;

/**
 * The old player: plays one YouTube video's audio at a time. DataSource moves through its
 * playList and calls startVid; when a song ends this service asks for the next one with a
 * NextEvent, as long as the playList's mode has one.
 */
public class PlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "PlayerService";
    /**
     * Intent extra keys written by startVid and read back by onStartCommand.
     */
    private static final String EXTRA_VIDEO_ID = "video_id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_ARTIST = "artist";
    /**
     * Fixed id, so each startForeground call replaces the same notification instead of adding one;
     * it is also the PendingIntent's request code.
     */
    private static final int NOTIFICATION_ID = 123456;

    /**
     * The running instance, set in onCreate and cleared in onDestroy; every static control goes
     * through it and does nothing while it is null.
     */
    private static PlayerService sService;

    private MediaPlayer mediaPlayer;
    /**
     * The pending stream lookup; it is disposed before each new lookup so a late answer for an
     * earlier video never reaches onStreamResolved.
     */
    private Disposable resolver;
    /**
     * True only from onPrepared until the next reset or error; the MediaPlayer allows calls such
     * as isPlaying, seekTo or getDuration only once prepared, so every static control checks it
     * first.
     */
    private boolean prepared;
    private String videoId;
    private String title;
    private String artist;

    /**
     * Plays the video's audio in this service; the title and artist show in its notification (the
     * cover is DataSource.playList's). context may be null; the application is used then.
     */
    public static void startVid(String youtubeId, Context context, String title, String cover, String artist) {
        // The fallback lets a caller with no activity or service at hand still start playback.
        Context ctx = context != null ? context : App.getInstance();
        Intent intent = new Intent(ctx, PlayerService.class)
                .putExtra(EXTRA_VIDEO_ID, youtubeId)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_ARTIST, artist);
        // From Android O a service started from the background must use startForegroundService,
        // which requires startForeground soon after; onStartCommand makes that call on every
        // start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }
    }

    public static boolean isPlaying() {
        return sService != null && sService.prepared && sService.mediaPlayer.isPlaying();
    }

    /** Pauses or resumes the current song; nothing happens before it is ready. */
    public static void playPause() {
        if (sService == null || !sService.prepared) {
            return;
        }
        if (sService.mediaPlayer.isPlaying()) {
            sService.mediaPlayer.pause();
        } else {
            sService.mediaPlayer.start();
        }
        sService.showNotification();
    }

    public static void seekTo(int millis) {
        if (sService != null && sService.prepared) {
            sService.mediaPlayer.seekTo(millis);
        }
    }

    public static int getCurrentPosition() {
        // 0 means both "at the very start" and "nothing loaded"; callers cannot tell the two apart
        // from this value.
        return sService != null && sService.prepared ? sService.mediaPlayer.getCurrentPosition() : 0;
    }

    public static int getDuration() {
        return sService != null && sService.prepared ? sService.mediaPlayer.getDuration() : 0;
    }

    /** The id of the video playing or being loaded, null before the first one. */
    public static String getVideoId() {
        return sService == null ? null : sService.videoId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published at creation, before any intent arrives, so static calls made from then on
        // reach this instance.
        sService = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without a video id only refreshes the notification, and the current
        // song carries on.
        if (intent != null && intent.getStringExtra(EXTRA_VIDEO_ID) != null) {
            videoId = intent.getStringExtra(EXTRA_VIDEO_ID);
            title = intent.getStringExtra(EXTRA_TITLE);
            artist = intent.getStringExtra(EXTRA_ARTIST);
            // The main screen's play icon reopens the YouTube player by this value (as BackgroundPlayer's).
            SPUtil.saveData(this, "RECENT_PLAYER", 1);
            play(videoId);
        }
        // Started with startForegroundService, so it goes to the foreground at once.
        startForeground(NOTIFICATION_ID, buildNotification());
        // The system does not restart the service after killing it; playback comes back only
        // through another startVid.
        return START_NOT_STICKY;
    }

    private void play(String youtubeId) {
        if (resolver != null) {
            resolver.dispose();
        }
        // Cleared before the reset, so the static controls leave the player alone while it is idle
        // and the new stream loads.
        prepared = false;
        // reset puts the player back in the idle state, which setDataSource needs before it
        // accepts the new URL.
        mediaPlayer.reset();
        // The lookup runs on an io thread and answers on the main thread, where the MediaPlayer is
        // driven; a failure is only logged, so the song stays silent and no NextEvent follows.
        resolver = ExtractorHelper.getStreamInfo(0, ConstantsNewPlayer.BASE_YTB_URL + youtubeId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStreamResolved, throwable -> Log.e(TAG, "no stream for " + youtubeId, throwable));
    }

    private void onStreamResolved(StreamInfo info) {
        // Index into audio_streams of the format ListHelper picks; a negative value means no
        // stream fits.
        int index = ListHelper.getDefaultAudioFormat(this, info.audio_streams);
        if (index < 0) {
            Log.e(TAG, "no audio stream for " + info.id);
            return;
        }
        try {
            mediaPlayer.setDataSource(info.audio_streams.get(index).url);
            // Returns at once; onPrepared starts playback when the player is ready.
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + info.id, e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        showNotification();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // prepared is false after onError, so a failed song never skips ahead by itself;
        // hasNext(true) lets the list's play mode decide whether a next song exists.
        if (prepared && DataSource.playList != null && DataSource.playList.hasNext(true)) {
            RxBus.getInstance().post(new NextEvent());
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "media player error " + what + "/" + extra);
        prepared = false;
        // Returning true marks the error as handled, so the MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void showNotification() {
        // Calling startForeground again with the same id updates the notification in place.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    private Notification buildNotification() {
        Intent open = new Intent(this, PlayingActivity.class);
        // Until a title arrives the app name shows; the channel id comes from resources, since
        // builders on Android O need a channel.
        return new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title == null ? getString(R.string.app_name) : title)
                .setContentText(artist)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound; a bind request gets no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        if (resolver != null) {
            resolver.dispose();
        }
        mediaPlayer.release();
        // Clears sService only if it still points here, so a newer instance created before this
        // one is destroyed keeps its reference.
        if (sService == this) {
            sService = null;
        }
        super.onDestroy();
    }
}
