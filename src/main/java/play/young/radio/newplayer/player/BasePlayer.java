/*
 * Plays a queue of stream items one at a time on a single MediaPlayer. Each item is resolved to a
 * StreamInfo on an IO thread, its default audio stream is prepared asynchronously, and onPrepared
 * starts or pauses it according to playWhenReady; completion and errors move along the queue by
 * the repeat mode. Resolution results come back on the main thread, where a progress loop reports
 * the position every half second while playing. Subclasses receive the state, progress and
 * metadata through the three abstract hooks and call destroy at the end, after which the
 * MediaPlayer is released.
 */
package play.young.radio.newplayer.player;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;

import org.schabi.newpipe.extractor.stream.StreamInfo;

import play.young.radio.newplayer.playlist.PlayQueue;
import play.young.radio.newplayer.playlist.PlayQueueItem;
import play.young.radio.newplayer.util.ExtractorHelper;
import play.young.radio.newplayer.util.ListHelper;
import play.young.radio.ui.adapter.PlayerCircleAdapter;

/**
 * Plays a PlayQueue on a MediaPlayer: each item is resolved through the extractor and its audio
 * stream is played. Holds the queue, the current item, play/pause, next and previous, the repeat
 * mode, shuffle and the playback parameters, and reports every change through the on...Changed
 * hooks.
 */
public abstract class BasePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    public static final String TAG = "BasePlayer";

    /** Intent extras read by handleIntent (NavigationHelper writes them). */
    public static final String PLAY_QUEUE = "play_queue";
    public static final String APPEND_ONLY = "append_only";
    public static final String APPEND_NEXT = "append_next";
    public static final String SELECT_ON_APPEND = "select_on_append";

    /**
     * STATE_BLOCKED is the initial state, before any item has been asked for; play/pause ignores
     * it.
     */
    public static final int STATE_BLOCKED = 123;
    public static final int STATE_PLAYING = 124;
    public static final int STATE_BUFFERING = 125;
    public static final int STATE_PAUSED = 126;
    public static final int STATE_PAUSED_SEEK = 127;
    public static final int STATE_COMPLETED = 128;

    /** Previous restarts the current item once playback is this far (ms) into it. */
    public static final int PLAY_PREV_ACTIVATION_LIMIT = 5000;
    /**
     * Progress is reported every 500 ms, twice a second, while the loop runs.
     */
    private static final int PROGRESS_LOOP_INTERVAL = 500;

    protected final Context context;
    private final MediaPlayer player;
    /**
     * Bound to the main looper, so the progress loop always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PlayQueue playQueue;
    private PlayerCircleAdapter playQueueAdapter;
    /**
     * The pending resolution of the current item; disposed before the next one starts so a late
     * result cannot prepare the wrong stream.
     */
    private Disposable resolver;
    private StreamInfo currentInfo;
    private int currentState = STATE_BLOCKED;
    private int repeatMode = Player.REPEAT_MODE_OFF;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private int bufferPercent;
    /**
     * True only between onPrepared and the next reset, error or destroy; position reads, seeks and
     * completion handling depend on it.
     */
    private boolean prepared;
    /**
     * Read by onPrepared to choose between starting and pausing; flipped during buffering and set
     * true by play, next, previous and select.
     */
    private boolean playWhenReady = true;

    private final Runnable progressLoop = new Runnable() {
        @Override
        public void run() {
            // The loop keeps rescheduling itself even when nothing is prepared; it stops only
            // through removeCallbacks, which every reset, pause, completion, error and destroy
            // calls.
            if (prepared) {
                onProgressChanged(player.getCurrentPosition(), player.getDuration(), bufferPercent);
            }
            handler.postDelayed(this, PROGRESS_LOOP_INTERVAL);
        }
    };

    public BasePlayer(Context context) {
        this.context = context;
        // One MediaPlayer serves every item; it is reset between items and released only in
        // destroy.
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
    }

    /** The queue given by an intent replaces the current one, or is added to it (APPEND_ONLY). */
    public void handleIntent(Intent intent) {
        Serializable extra = intent == null ? null : intent.getSerializableExtra(PLAY_QUEUE);
        // Intents without a queue, or with an empty one, change nothing; this also covers a null
        // intent.
        if (!(extra instanceof PlayQueue) || ((PlayQueue) extra).size() == 0) {
            return;
        }
        PlayQueue queue = (PlayQueue) extra;
        // Replaces unless APPEND_ONLY is set, and also when there is nothing yet to append to; the
        // new queue plays from its own current item.
        if (!intent.getBooleanExtra(APPEND_ONLY, false) || playQueue == null || playQueue.size() == 0) {
            playQueue = queue;
            playQueueAdapter = null;
            playWhenReady = true;
            playCurrent();
            return;
        }
        if (intent.getBooleanExtra(APPEND_NEXT, false)) {
            // Inserted right after the current item: with index 2 the streams go in at 3, and
            // SELECT_ON_APPEND then plays the first of them.
            int at = playQueue.getIndex() + 1;
            playQueue.insert(at, queue.getStreams());
            if (intent.getBooleanExtra(SELECT_ON_APPEND, false)) {
                selectQueueItem(at);
            }
        } else {
            playQueue.append(queue.getStreams());
        }
        // The old adapter covers the old list, so it is dropped and the next getPlayQueueAdapter
        // call builds one; onPlaybackChanged lets the screens pick it up.
        playQueueAdapter = null;
        onPlaybackChanged();
    }

    /** Resolves the current item and prepares its audio stream; playback starts when it is ready. */
    private void playCurrent() {
        final PlayQueueItem item = playQueue.getItem();
        if (item == null) {
            return;
        }
        if (resolver != null) {
            resolver.dispose();
        }
        handler.removeCallbacks(progressLoop);
        prepared = false;
        bufferPercent = 0;
        // reset returns the MediaPlayer to its idle state, the only one in which setDataSource is
        // accepted.
        player.reset();
        changeState(STATE_BUFFERING);
        // Resolution runs on an IO thread and reports back on the main thread, to onStreamResolved
        // or to onPlaybackError.
        resolver = ExtractorHelper.getStreamInfo(item.getServiceId(), item.getUrl(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStreamResolved, this::onPlaybackError);
    }

    private void onStreamResolved(StreamInfo info) {
        currentInfo = info;
        // Metadata is reported before preparing, so screens show the title while the stream
        // buffers.
        onMetadataChanged(info);
        int index = ListHelper.getDefaultAudioFormat(context, info.audio_streams);
        // A negative index means no usable audio format; it is handled like any other failure and
        // skips the item.
        if (index < 0) {
            onPlaybackError(new IOException("no audio stream for " + info.id));
            return;
        }
        try {
            player.setDataSource(info.audio_streams.get(index).url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onPlaybackError(e);
        }
    }

    /** A failed item is skipped while the queue has a next one; at its end playback is completed. */
    private void onPlaybackError(Throwable throwable) {
        Log.e(TAG, "playback failed", throwable);
        prepared = false;
        handler.removeCallbacks(progressLoop);
        // Example: in a queue of 3 at index 1 the player moves on to index 2; at index 2 it ends
        // as completed with nothing prepared.
        if (playQueue.getIndex() + 1 < playQueue.size()) {
            playQueue.offsetIndex(1);
            playCurrent();
        } else {
            changeState(STATE_COMPLETED);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playWhenReady) {
            startPlayer();
        } else {
            changeState(STATE_PAUSED);
        }
    }

    /** Repeat one plays the item again; otherwise the queue moves on, wrapping only in repeat all. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressLoop);
        // Completion is ignored while nothing is prepared.
        if (!prepared) {
            return;
        }
        if (repeatMode == Player.REPEAT_MODE_ONE) {
            // Repeat one stays on the same prepared stream and only rewinds it.
            player.seekTo(0);
            startPlayer();
        } else if (playQueue.getIndex() + 1 < playQueue.size() || repeatMode == Player.REPEAT_MODE_ALL) {
            playQueue.offsetIndex(1);
            playCurrent();
        } else {
            changeState(STATE_COMPLETED);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onPlaybackError(new IOException("media player error " + what + "/" + extra));
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    private void startPlayer() {
        playWhenReady = true;
        player.start();
        // Speed and pitch are applied on each start, so values set while paused or between items
        // take effect here.
        applyPlaybackParameters();
        changeState(STATE_PLAYING);
        // Removing before posting keeps a single loop running.
        handler.removeCallbacks(progressLoop);
        handler.post(progressLoop);
    }

    private void applyPlaybackParameters() {
        // PlaybackParams exist from API 23; on older devices speed and pitch are kept but not
        // applied.
        if (Build.VERSION.SDK_INT >= 23) {
            player.setPlaybackParams(new PlaybackParams()
                    .setSpeed(playbackParameters.speed).setPitch(playbackParameters.pitch));
        }
    }

    private void changeState(int state) {
        currentState = state;
        onPlaybackChanged();
    }

    public void onVideoPlayPause() {
        switch (currentState) {
            case STATE_PLAYING:
                playWhenReady = false;
                player.pause();
                handler.removeCallbacks(progressLoop);
                changeState(STATE_PAUSED);
                break;
            case STATE_PAUSED:
            case STATE_PAUSED_SEEK:
                startPlayer();
                break;
            case STATE_COMPLETED:
                // After a normal end the stream is still prepared and just restarts from 0; after
                // a failure at the end of the queue the current item is resolved again.
                if (prepared) {
                    player.seekTo(0);
                    startPlayer();
                } else {
                    playWhenReady = true;
                    playCurrent();
                }
                break;
            case STATE_BUFFERING:
                // While buffering, a tap only flips whether onPrepared will start or pause;
                // listeners are told of the change.
                playWhenReady = !playWhenReady;
                onPlaybackChanged();
                break;
            // STATE_BLOCKED: nothing has been loaded yet, so nothing happens.
            default:
                break;
        }
    }

    public void onPlayNext() {
        if (playQueue == null || playQueue.size() == 0) {
            return;
        }
        playQueue.offsetIndex(1);
        playWhenReady = true;
        playCurrent();
    }

    public void onPlayPrevious() {
        if (playQueue == null || playQueue.size() == 0) {
            return;
        }
        // Past 5 s into the item, previous rewinds instead: at 7000 ms it seeks to 0, at 3000 ms
        // it goes to the previous item.
        if (prepared && player.getCurrentPosition() > PLAY_PREV_ACTIVATION_LIMIT) {
            player.seekTo(0);
            // Reported at once so the bar jumps to 0 without waiting for the loop.
            onProgressChanged(0, player.getDuration(), bufferPercent);
            return;
        }
        playQueue.offsetIndex(-1);
        playWhenReady = true;
        playCurrent();
    }

    /** Plays the queue's item at index (a swipe or a tap on the queue). */
    public void selectQueueItem(int index) {
        // Ignored when the queue has no item at index.
        if (playQueue == null || playQueue.getItem(index) == null) {
            return;
        }
        playQueue.setIndex(index);
        playWhenReady = true;
        playCurrent();
    }

    /** Cycles the repeat mode: off, one, all. */
    public void onRepeatClicked() {
        // Relies on REPEAT_MODE_OFF, ONE and ALL being 0, 1 and 2: 0 goes to 1, 1 to 2, and 2 back
        // to 0.
        repeatMode = (repeatMode + 1) % 3;
        onPlaybackChanged();
    }

    /** Shuffles or restores the queue; the current item keeps playing. */
    public void onShuffleClicked() {
        if (playQueue == null) {
            return;
        }
        if (playQueue.isShuffled()) {
            playQueue.unshuffle();
        } else {
            playQueue.shuffle();
        }
        // The queue's order changed, so the pager's adapter is built again.
        playQueueAdapter = null;
        onPlaybackChanged();
    }

    public void setPlaybackParameters(float speed, float pitch) {
        playbackParameters = new PlaybackParameters(speed, pitch);
        // When not playing, the new values wait for the next startPlayer.
        if (currentState == STATE_PLAYING) {
            applyPlaybackParameters();
        }
        onPlaybackChanged();
    }

    public void seekTo(int millis) {
        // Seeks before onPrepared are dropped, not queued.
        if (!prepared) {
            return;
        }
        player.seekTo(millis);
        onProgressChanged(millis, player.getDuration(), bufferPercent);
    }

    public void destroy() {
        // Clears every pending post on the handler, not only the progress loop.
        handler.removeCallbacksAndMessages(null);
        if (resolver != null) {
            resolver.dispose();
        }
        prepared = false;
        // After release the MediaPlayer cannot be used again, so this instance cannot play after
        // destroy.
        player.release();
    }

    public PlayQueue getPlayQueue() {
        return playQueue;
    }

    /** The pager of covers over the queue, built again after the queue changed. */
    public PlayerCircleAdapter getPlayQueueAdapter() {
        // Built lazily and cached until the queue is replaced, appended to or shuffled.
        if (playQueueAdapter == null && playQueue != null) {
            playQueueAdapter = new PlayerCircleAdapter(context, playQueue);
        }
        return playQueueAdapter;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public StreamInfo getCurrentInfo() {
        return currentInfo;
    }

    public int getCurrentState() {
        return currentState;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public boolean isShuffled() {
        return playQueue != null && playQueue.isShuffled();
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    /** State, repeat mode, shuffle, parameters or the queue changed. */
    protected abstract void onPlaybackChanged();

    protected abstract void onProgressChanged(int currentProgress, int duration, int bufferPercent);

    /** The current item was resolved. */
    protected abstract void onMetadataChanged(StreamInfo info);
}
