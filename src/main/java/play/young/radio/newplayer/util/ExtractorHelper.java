package play.young.radio.newplayer.util;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.stream.StreamInfo;

/**
 * Runs the extractor for the players and the download screens. Answers are kept in a small cache
 * by URL; forceLoad asks the extractor again and refreshes the cached answer.
 */
public final class ExtractorHelper {

    private static final int CACHE_SIZE = 30;

    private static final Map<String, StreamInfo> CACHE = new LinkedHashMap<String, StreamInfo>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, StreamInfo> eldest) {
            return size() > CACHE_SIZE;
        }
    };

    private ExtractorHelper() {
    }

    /**
     * The work runs when the Single is subscribed, on the caller's scheduler.
     */
    public static Single<StreamInfo> getStreamInfo(final int serviceId, final String url, final boolean forceLoad) {
        return Single.fromCallable(() -> {
            if (!forceLoad) {
                synchronized (CACHE) {
                    StreamInfo cached = CACHE.get(url);
                    if (cached != null) {
                        return cached;
                    }
                }
            }
            StreamInfo info = StreamInfo.getInfo(NewPipe.getService(serviceId), url);
            synchronized (CACHE) {
                CACHE.put(url, info);
            }
            return info;
        });
    }

    /**
     * True when throwable or any of its causes is an instance of one of the given classes.
     */
    public static boolean hasAssignableCauseThrowable(Throwable throwable, Class<?>... causesToCheck) {
        for (Throwable current = throwable; current != null; current = current.getCause()) {
            for (Class<?> causeClass : causesToCheck) {
                if (causeClass.isAssignableFrom(current.getClass())) {
                    return true;
                }
            }
            if (current.getCause() == current) {
                break;
            }
        }
        return false;
    }
}
