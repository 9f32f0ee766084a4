package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.util.FileUtil;
import com.aiming.mdt.sdk.util.IOUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton that downloads each placement's URLs and counts the downloads in flight across all
 * placements.
 */
public class AdPreloader implements FileDownloader.DownloadListener {

    public interface UrlCallback {
        void onUrlsReady(List<URL> urls);
    }

    @SuppressLint("StaticFieldLeak")
    private static final AdPreloader INSTANCE = new AdPreloader();

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    private static final String logTag = AdPreloader.class.getSimpleName();
    private AtomicInteger requestCount = new AtomicInteger(0);
    private volatile Map<String, ConcurrentLinkedQueue<URL>> urlQueues = new ConcurrentHashMap();
    private volatile Map<String, UrlCallback> callbacks = new ConcurrentHashMap();
    private volatile Map<String, List<URL>> urlLists = new ConcurrentHashMap();

    private Context context;

    private AdPreloader() {
    }

    /**
     * Starts downloads for the queued URLs of a placement, at most a few at a time.
     * When the queue is drained, the registered callback receives all URLs of the placement.
     */
    public void startTask(Context context, final String str) {
        if (context == null) {
            return;
        }
        try {
            // Only the application context is kept, since the instance is static and the download
            // callbacks reuse it.
            this.context = context.getApplicationContext();
            while (true) {
                // Returns only above four, so up to five downloads run at once, shared by all
                // placements.
                if (this.requestCount.get() > 4) {
                    return;
                }
                if (IOUtil.isNetworkUnavailable(this.context)) {
                    return;
                }
                if (this.urlQueues.get(str) == null) {
                    return;
                }
                // This fires once the queue is empty, possibly while started downloads still run.
                // The callback gets every URL added, cached or not, and then it and the list are
                // dropped.
                if (this.urlQueues.get(str).size() == 0) {
                    // Taken out of the map in one step, so only one thread reports the batch.
                    UrlCallback callback = this.callbacks.remove(str);
                    if (callback != null) {
                        callback.onUrlsReady(this.urlLists.get(str));
                        this.urlLists.remove(str);
                    }
                    return;
                }
                URL poll = this.urlQueues.get(str).poll();
                if (poll == null) {
                    return;
                }
                if (!TextUtils.isEmpty(FileUtil.getCachePath(context, poll.toString()))) {
                    // Already cached, no download needed
                    Logger.debug(" placementId is" + str + " " + poll.toString() + " file exits use cahce");
                    // Cached URLs take no slot, so the loop goes straight on to the next one.
                    continue;
                }
                FileDownloader.getInstance().download(this.context, str, poll, this);
                this.requestCount.incrementAndGet();
            }
        } catch (Exception e) {
            Logger.debug("startTask error", e);
        }
    }

    /**
     * The first callback for a placement wins until it is fired or cleared.
     */
    public void addCallback(String str, UrlCallback urlCallback) {
        if (this.callbacks.get(str) == null) {
            this.callbacks.put(str, urlCallback);
        }
    }

    /**
     * URLs are appended to any existing queue and list, so adding the same URL again repeats it in
     * both.
     */
    public void addUrls(String str, Set<URL> set) {
        ConcurrentLinkedQueue<URL> concurrentLinkedQueue = this.urlQueues.get(str);
        if (concurrentLinkedQueue == null) {
            concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
        }
        concurrentLinkedQueue.addAll(set);
        this.urlQueues.put(str, concurrentLinkedQueue);
        List<URL> list = this.urlLists.get(str);
        if (list == null) {
            list = new ArrayList();
        }
        list.addAll(set);
        this.urlLists.put(str, list);
    }

    public void clear(String str) {
        if (this.urlQueues.get(str) != null) {
            this.urlQueues.remove(str);
        }
        if (this.urlLists.get(str) != null) {
            this.urlLists.remove(str);
        }
        if (this.callbacks.get(str) != null) {
            this.callbacks.remove(str);
        }
    }

    @Override
    public void onSuccess(String str, URL url) {
        this.requestCount.decrementAndGet();
        Logger.debug("placementId is" + str + " req_count:" + this.requestCount.get());
        // A success or an error each frees a slot and resumes the same placement.
        startTask(this.context, str);
    }

    @Override
    public void onError(String str, String str2) {
        Logger.error(logTag, "placementId is" + str + " onTaskError : " + str2);
        this.requestCount.decrementAndGet();
        Logger.debug("req_count:" + this.requestCount.get());
        startTask(this.context, str);
    }
}
