/*
 * Stand-in for the NewPipe extractor's Stream: a playable or downloadable URL and its MediaFormat id.
 */
package org.schabi.newpipe.extractor.stream;

import java.io.Serializable;

public abstract class Stream implements Serializable {
    public String url;
    public int format = -1;

    protected Stream(String url, int format) {
        this.url = url;
        this.format = format;
    }
}
