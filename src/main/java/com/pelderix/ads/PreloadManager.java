/*
 * Queues URLs for download through FileDownloader, skips those already cached and keeps only a few
 * downloads running at once. addUrls fills both the work queue and the batch list under batchLock.
 * startTask drains the queue, and each download callback frees a slot and calls startTask again.
 * Once the queue is empty and nothing is in flight, the listener receives the batch list and is
 * then cleared. reset discards queued work and sets aside the count of running downloads so that
 * their late callbacks do not disturb a new batch.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.util.FileUtil;
import com.aiming.mdt.sdk.util.IOUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class PreloadManager implements FileDownloader.DownloadListener {
    private final static String logTag = PreloadManager.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private final static PreloadManager instance = new PreloadManager();

    public static PreloadManager getInstance() {
        return instance;
    }

    private PreloadManager() {
    }

    private Context context;
    /**
     * Counts downloads started and not yet reported back through onSuccess or onError.
     */
    private AtomicInteger inFlight = new AtomicInteger(0);
    private final ConcurrentLinkedQueue<URL> pendingUrls = new ConcurrentLinkedQueue<>();
    private final Object batchLock = new Object();
    // Downloads still running from before the last reset; guarded by batchLock.
    private int abandoned = 0;

    // 用于收集批量链接 已完成 清理队列 触发回调
    private volatile List<URL> batchUrls = new ArrayList<>();

    public void startTask(Context context, String from) {
        if (context == null) return;

        try {
            this.context = context.getApplicationContext();

            while (true) {
                // 限流控制：进行中的任务超过 4 个时不再发起新任务
                if (inFlight.get() > 4) {
                    return;
                }

                if (IOUtil.isNetworkUnavailable(this.context)) {
                    return;
                }

                // 队列已空且没有进行中的任务：触发回调
                if (pendingUrls.size() == 0 && inFlight.get() == 0) {
                    synchronized (batchLock) {
                    if (listener != null) {
                        listener.accept(batchUrls);
                        listener = null;
                        batchUrls.clear();
                    }
                    }
                    return;
                }

                URL url = pendingUrls.poll();

                if (url == null) {
                    return;
                }

                // A cached URL leaves the queue without a download and without being counted, yet
                // it stays in batchUrls and still reaches the listener.
                if (!TextUtils.isEmpty(FileUtil.getCachePath(context, url.toString()))) {
                    Logger.debug(url.toString() + " file exits use cahce");
                } else {
                    FileDownloader.getInstance().download(this.context, from, url, this);
                    inFlight.incrementAndGet();
                }
            }
        } catch (Exception e) {
            Logger.debug("startTask error", e);
        }
    }


    public interface UrlBatchListener {
        void accept(List<URL> urls);
    }

    private volatile UrlBatchListener listener;

    public void setListener(UrlBatchListener listener) {
        this.listener = listener;
    }

    public void addUrls(Set<URL> mUrls) {
        synchronized (batchLock) {
            pendingUrls.addAll(mUrls);
            batchUrls.addAll(mUrls);
        }
    }

    public void reset() {
        synchronized (batchLock) {
            // With three downloads running, reset sets abandoned to 3 and inFlight to 0, so the
            // next three callbacks reduce abandoned rather than inFlight.
            abandoned += inFlight.getAndSet(0);
            pendingUrls.clear();
            batchUrls.clear();
            listener = null;
        }
    }

    private void taskFinished() {
        synchronized (batchLock) {
            if (abandoned > 0) {
                abandoned--;
            } else {
                inFlight.decrementAndGet();
            }
        }
    }

    public boolean hasPending() {
        return pendingUrls.size() != 0;
    }

    @Override
    public void onSuccess(String from, URL url) {
        taskFinished();
        Logger.debug("req_count:" + inFlight.get());
        // Restarting the loop fills the freed slot or, if all work is done, fires the listener.
        startTask(context, from);
    }

    @Override
    public void onError(String from, String errorInfo) {
        Logger.error(logTag, "onTaskError : " + errorInfo);
        taskFinished();
        Logger.debug("req_count:" + inFlight.get());
        // A failure counts as finished just like a success; the URL is not queued again.
        startTask(context, from);
    }

}
