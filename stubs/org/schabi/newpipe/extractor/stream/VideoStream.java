/*
 * Stand-in for the NewPipe extractor's VideoStream: a video stream, with sound unless isVideoOnly.
 */
package org.schabi.newpipe.extractor.stream;

public class VideoStream extends Stream {
    public String resolution;
    public boolean isVideoOnly;

    public VideoStream(String url, int format, String resolution) {
        this(url, format, resolution, false);
    }

    public VideoStream(String url, int format, String resolution, boolean isVideoOnly) {
        super(url, format);
        this.resolution = resolution;
        this.isVideoOnly = isVideoOnly;
    }
}
