package play.young.radio.newplayer.playlist;

import java.io.Serializable;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * One entry of a play queue: what the player needs to resolve and show the stream.
 */
public class PlayQueueItem implements Serializable {

    private final String title;
    private final String url;
    private final int serviceId;
    private final String thumbnailUrl;

    PlayQueueItem(StreamInfoItem item) {
        this.title = item.name;
        this.url = item.url;
        this.serviceId = item.service_id;
        this.thumbnailUrl = item.thumbnail_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
