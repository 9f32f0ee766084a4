/*
 * Runs a four-state machine (idle, preparing, playing, paused) over one MediaPlayer: play(int)
 * resets it and calls prepareAsync, the prepared callback starts playback, and completion either
 * replays the same index in SINGLE mode or calls next(). While playing, publishRunnable reports
 * the position to listeners every 300 ms on the main looper. The current song is kept as playMusic
 * and its index is looked up again by path each time, so changes to PlayerCache's list shift
 * positions with no bookkeeping here. play does nothing until init has run.
 */
package play.young.radio.localplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import play.young.radio.localplayer.preference.Preferences;
import play.young.radio.localplayer.utils.MusicUtils;
import play.young.radio.util.SPUtil;

/**
 * The local player: plays the files of PlayerCache's list on a MediaPlayer, moves through the
 * list by the saved PlayModeEnum and tells its listeners. PlayService calls init.
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final long TIME_UPDATE = 300L;

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Main looper, so progress ticks reach listeners on the UI thread whatever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private final Random random = new Random();
    private LocalMusic playMusic;
    private int state = STATE_IDLE;

    private final Runnable publishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                // Iterating a copy lets a listener remove itself inside the callback without a
                // ConcurrentModificationException; every notification below does the same.
                for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                    listener.onPublish(mediaPlayer.getCurrentPosition());
                }
            }
            // Reposts itself in every state; only removeCallbacks in play, startPlayer,
            // pausePlayer or the error listener ends the loop.
            handler.postDelayed(this, TIME_UPDATE);
        }
    };

    private AudioPlayer() {
    }

    public static AudioPlayer get() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept so the singleton holds no Activity; each call replaces
        // it, but the MediaPlayer below is built only once.
        this.context = context.getApplicationContext();
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            // Starts only if the state is still preparing when loading finishes.
            if (isPreparing()) {
                startPlayer();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (Preferences.getPlayMode() == PlayModeEnum.SINGLE.value()) {
                play(getPlayPosition());
            } else {
                next();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onBufferingUpdate(percent);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "media player error " + what + "/" + extra);
            handler.removeCallbacks(publishRunnable);
            state = STATE_IDLE;
            // Returning true marks the error handled, so MediaPlayer does not also fire the
            // completion listener and move on to the next song.
            return true;
        });
    }

    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Plays the song with this path from PlayerCache's list; a file that is not in the list is
     * added to its end first.
     */
    public void play(String path) {
        List<LocalMusic> list = PlayerCache.get().getLocalMusicList();
        int index = indexOf(path);
        if (index < 0) {
            // A file not in the list is appended to PlayerCache's own list, so the shared list
            // grows by one.
            list.add(MusicUtils.fromFile(new File(path)));
            index = list.size() - 1;
        }
        play(index);
    }

    /** Plays the list's song at position, wrapping around both ends. */
    public void play(int position) {
        List<LocalMusic> list = PlayerCache.get().getLocalMusicList();
        if (mediaPlayer == null || list.isEmpty()) {
            return;
        }
        // The double modulo wraps both ways: with 5 songs, position 5 gives 0, -1 gives 4 and 7
        // gives 2.
        playMusic = list.get(((position % list.size()) + list.size()) % list.size());
        // Saved before preparing, so even a file that then fails to load is recorded; the key
        // stores the path, not an index.
        SPUtil.saveData(context, "LOCAL_PLAY_POSITION", playMusic.getLocalPath());
        SPUtil.saveData(context, "RECENT_PLAYER", 2);
        handler.removeCallbacks(publishRunnable);
        try {
            // reset() returns the MediaPlayer to idle, which setDataSource needs whatever state
            // the previous song left it in.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(playMusic.getLocalPath());
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + playMusic.getLocalPath(), e);
            state = STATE_IDLE;
        }
        Music music = toMusic(playMusic);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onChange(music);
        }
    }

    public void playPause() {
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else {
            // Idle: restarts the current song, or the first one when nothing has played yet, since
            // max(0, -1) is 0.
            play(Math.max(0, getPlayPosition()));
        }
    }

    public void startPlayer() {
        // Only from preparing or paused; an idle MediaPlayer with no prepared source cannot start.
        if (!isPreparing() && !isPausing()) {
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        handler.removeCallbacks(publishRunnable);
        handler.post(publishRunnable);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStart();
        }
    }

    public void pausePlayer() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(publishRunnable);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerPause();
        }
    }

    public void stopPlayer() {
        if (isIdle()) {
            return;
        }
        // pausePlayer first so listeners hear onPlayerPause and the ticks stop; it does nothing
        // unless the state is playing.
        pausePlayer();
        mediaPlayer.reset();
        state = STATE_IDLE;
    }

    /** The following song, or a random other one in SHUFFLE. */
    public void next() {
        if (PlayModeEnum.valueOf(Preferences.getPlayMode()) == PlayModeEnum.SHUFFLE) {
            play(randomPosition());
        } else {
            // From the last song, getPlayPosition() + 1 wraps to 0 in play(int); from -1, when the
            // current song has left the list, it becomes 0.
            play(getPlayPosition() + 1);
        }
    }

    /** The song before, or a random other one in SHUFFLE. */
    public void prev() {
        if (PlayModeEnum.valueOf(Preferences.getPlayMode()) == PlayModeEnum.SHUFFLE) {
            play(randomPosition());
        } else {
            play(getPlayPosition() - 1);
        }
    }

    public void seekTo(int msec) {
        // Only with a loaded source; listeners get msec at once instead of waiting for the next
        // 300 ms tick.
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(msec);
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onPublish(msec);
            }
        }
    }

    private int randomPosition() {
        int size = PlayerCache.get().getLocalMusicList().size();
        int current = getPlayPosition();
        // With 0 or 1 songs there is no other choice, so 0 is returned; with more, the loop
        // redraws until the pick differs from current, and a current of -1 never matches.
        if (size <= 1) {
            return 0;
        }
        int position;
        do {
            position = random.nextInt(size);
        } while (position == current);
        return position;
    }

    private int indexOf(String path) {
        List<LocalMusic> list = PlayerCache.get().getLocalMusicList();
        for (int i = 0; i < list.size(); i++) {
            // First match wins, so a path listed twice always resolves to its first index.
            if (list.get(i).getLocalPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private static Music toMusic(LocalMusic local) {
        Music music = new Music();
        music.setTitle(local.getName());
        music.setPath(local.getLocalPath());
        music.setFileName(new File(local.getLocalPath()).getName());
        music.setDuration(local.getDuration());
        music.setFileSize(local.getFileSize());
        return music;
    }

    /** The song playing, paused or loading; null before the first one. */
    public LocalMusic getPlayMusic() {
        return playMusic;
    }

    /** Its index in PlayerCache's list; -1 when it is not there. */
    public int getPlayPosition() {
        // A linear search on every call; -1 once the song is no longer in the list.
        return playMusic == null ? -1 : indexOf(playMusic.getLocalPath());
    }

    public int getAudioPosition() {
        return isPlaying() || isPausing() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }
}
