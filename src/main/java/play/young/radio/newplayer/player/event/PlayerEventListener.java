package play.young.radio.newplayer.player.event;

import com.google.android.exoplayer2.PlaybackParameters;

import org.schabi.newpipe.extractor.stream.StreamInfo;

/**
 * What a screen hears from the background player while it listens.
 */
public interface PlayerEventListener {

    /** state is one of BasePlayer's STATE_ constants; repeatMode one of Player.REPEAT_MODE_. */
    void onPlaybackUpdate(int state, int repeatMode, boolean shuffled, PlaybackParameters parameters);

    void onProgressUpdate(int currentProgress, int duration, int bufferPercent);

    void onMetadataUpdate(StreamInfo info);

    void onServiceStopped();
}
