/*
 * Stand-in for the NewPipe extractor's PlaylistInfo: the fields the app fills to build a play queue.
 */
package org.schabi.newpipe.extractor.playlist;

import java.io.Serializable;

public class PlaylistInfo implements Serializable {
    public int service_id = -1;
    public String url;
    public String next_streams_url;
}
