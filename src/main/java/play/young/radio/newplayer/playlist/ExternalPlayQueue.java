package play.young.radio.newplayer.playlist;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * A queue made from a list the app already holds. Only stream items enter it; a null list gives
 * an empty queue. An empty next page URL means there is nothing more to fetch.
 */
public final class ExternalPlayQueue extends PlayQueue {

    private final String nextUrl;

    public ExternalPlayQueue(int serviceId, String url, String nextPageUrl, List<InfoItem> streams, int index) {
        super(index, extractStreamItems(streams));
        this.nextUrl = nextPageUrl;
    }

    @Override
    public boolean isComplete() {
        return nextUrl == null || nextUrl.isEmpty();
    }

    private static List<PlayQueueItem> extractStreamItems(List<InfoItem> infos) {
        List<PlayQueueItem> result = new ArrayList<>();
        if (infos != null) {
            for (InfoItem info : infos) {
                if (info instanceof StreamInfoItem) {
                    result.add(new PlayQueueItem((StreamInfoItem) info));
                }
            }
        }
        return result;
    }
}
