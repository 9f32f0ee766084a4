/*
 * Stand-in for the NewPipe extractor's MediaFormat: the container formats of the streams, by id.
 */
package org.schabi.newpipe.extractor;

public enum MediaFormat {
    MPEG_4(0, "mp4"),
    v3GPP(1, "3gp"),
    WEBM(2, "webm"),
    M4A(3, "m4a"),
    WEBMA(4, "webm"),
    MP3(5, "mp3");

    public final int id;
    public final String suffix;

    MediaFormat(int id, String suffix) {
        this.id = id;
        this.suffix = suffix;
    }

    /** The file suffix of the format with that id, or null for an unknown id. */
    public static String getSuffixById(int id) {
        for (MediaFormat f : values()) {
            if (f.id == id) {
                return f.suffix;
            }
        }
        return null;
    }
}
