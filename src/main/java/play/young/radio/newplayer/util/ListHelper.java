package play.young.radio.newplayer.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.VideoStream;

import play.young.radio.R;
import play.young.radio.util.SharedPreferencesUtil;

/**
 * Picks and orders the streams an extraction returns.
 */
public final class ListHelper {

    private ListHelper() {
    }

    /**
     * The index of the audio stream to play: the first in the format chosen in the player menu
     * (webm unless changed), else the first stream; -1 when there is none.
     */
    public static int getDefaultAudioFormat(Context context, List<AudioStream> audioStreams) {
        if (audioStreams == null || audioStreams.isEmpty()) {
            return -1;
        }
        String preferred = SharedPreferencesUtil.getString(context, context.getString(R.string.default_audio_format_value),
                context.getString(R.string.audio_webm_key));
        for (int i = 0; i < audioStreams.size(); i++) {
            if (preferred.equalsIgnoreCase(MediaFormat.getSuffixById(audioStreams.get(i).format))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Joins the muxed and (unless null) the video-only streams and sorts them by resolution, highest
     * first unless ascendingOrder. A muxed stream comes before a video-only one of the same
     * resolution.
     */
    public static List<VideoStream> getSortedStreamVideosList(Context context, List<VideoStream> videoStreams,
                                                              List<VideoStream> videoOnlyStreams, boolean ascendingOrder) {
        List<VideoStream> result = new ArrayList<>();
        if (videoStreams != null) {
            result.addAll(videoStreams);
        }
        if (videoOnlyStreams != null) {
            result.addAll(videoOnlyStreams);
        }
        Collections.sort(result, (a, b) -> {
            int byResolution = ascendingOrder
                    ? Integer.compare(resolutionOf(a), resolutionOf(b))
                    : Integer.compare(resolutionOf(b), resolutionOf(a));
            return byResolution != 0 ? byResolution : Boolean.compare(a.isVideoOnly, b.isVideoOnly);
        });
        return result;
    }

    /** The leading number of a resolution such as "720p60"; 0 when there is none. */
    private static int resolutionOf(VideoStream stream) {
        String resolution = stream.resolution == null ? "" : stream.resolution;
        int end = 0;
        while (end < resolution.length() && Character.isDigit(resolution.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(resolution.substring(0, end));
    }
}
