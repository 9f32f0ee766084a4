/*
 * Plays one YouTube video inside this surface view. loadVideo looks the id up through
 * ExtractorHelper on an IO thread, then on the main thread takes the highest-resolution stream
 * that carries sound and prepares a MediaPlayer on it asynchronously. onPrepared starts playback
 * and reports the duration. The prepared flag is set only in onPrepared and cleared on each load,
 * failure and release; it guards the control methods, which do nothing or return 0 before it is
 * set. The surface callbacks attach and detach the display, and release ends the view for good.
 */
package play.young.radio.oldplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import play.young.radio.newplayer.ConstantsNewPlayer;
import play.young.radio.newplayer.util.ExtractorHelper;
import play.young.radio.newplayer.util.ListHelper;

/**
 * Shows and plays one YouTube video: the video is resolved through the extractor and its best
 * stream with sound is played on a MediaPlayer drawing into this surface.
 */
public class YoutubePlayerView extends SurfaceView implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * onReady comes after playback has started and carries MediaPlayer's duration in milliseconds;
     * onError covers lookup failures, an empty stream list and player errors alike.
     */
    public interface PlayerListener {
        void onReady(int duration);

        void onCompletion();

        void onError(Throwable throwable);
    }

    private final MediaPlayer player = new MediaPlayer();
    private PlayerListener listener;
    private Disposable resolver;
    private boolean prepared;

    public YoutubePlayerView(Context context) {
        this(context, null);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** Resolves the video and starts it as soon as it is ready. */
    public void loadVideo(String youtubeId) {
        // Disposing the earlier lookup keeps a slow answer for the previous id from reaching
        // onStreamResolved after this request.
        if (resolver != null) {
            resolver.dispose();
        }
        prepared = false;
        // reset returns the player to the idle state, the only state in which setDataSource may be
        // called again.
        player.reset();
        resolver = ExtractorHelper.getStreamInfo(0, ConstantsNewPlayer.BASE_YTB_URL + youtubeId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStreamResolved, this::onFailed);
    }

    private void onStreamResolved(StreamInfo info) {
        // With the video-only list left null, only streams with sound are considered, sorted
        // highest resolution first, so index 0 is the best of them.
        List<VideoStream> streams = ListHelper.getSortedStreamVideosList(getContext(), info.video_streams, null, false);
        if (streams.isEmpty()) {
            onFailed(new IOException("no video stream for " + info.id));
            return;
        }
        try {
            player.setDataSource(streams.get(0).url);
            // prepareAsync returns at once; onPrepared or onError follows later.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onFailed(e);
        }
    }

    private void onFailed(Throwable throwable) {
        prepared = false;
        if (listener != null) {
            listener.onError(throwable);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        if (listener != null) {
            listener.onReady(mp.getDuration());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onFailed(new IOException("media player error " + what + "/" + extra));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public void play() {
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void seekTo(int millis) {
        if (prepared) {
            player.seekTo(millis);
        }
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    /** Call when the screen goes away; the view can't play afterwards. */
    public void release() {
        if (resolver != null) {
            resolver.dispose();
        }
        prepared = false;
        // Removing the callback stops later surface events from reaching the released player.
        getHolder().removeCallback(this);
        player.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player can draw only while the surface exists; surfaceDestroyed detaches it again.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }
}
