/*
 * Stand-in for the NewPipe extractor's AudioStream: an audio-only stream with its bitrate in kbit/s.
 */
package org.schabi.newpipe.extractor.stream;

public class AudioStream extends Stream {
    public int average_bitrate = -1;

    public AudioStream(String url, int format, int averageBitrate) {
        super(url, format);
        this.average_bitrate = averageBitrate;
    }
}
