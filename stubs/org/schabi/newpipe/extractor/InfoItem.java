/*
 * Stand-in for the NewPipe extractor's InfoItem: one entry of a list (a stream, for the app), public fields.
 */
package org.schabi.newpipe.extractor;

import java.io.Serializable;

public abstract class InfoItem implements Serializable {
    public int service_id = -1;
    public String url;
    public String name;
    public String thumbnail_url;
}
