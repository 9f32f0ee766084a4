/*
 * Runs one download off the caller's thread. run() turns the URL into a cache key and queues the
 * fetch on the shared DownloadCache. A FileDownloadCallback holding this task later reports the
 * result through the owning FileDownloader to the listener, under the same tag.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.util.FileUtil;

import java.net.URL;

class DownloadTask implements Runnable {

    private static int tick = 0;
    private static int phase = 1;
    final FileDownloader downloader;
    final URL url;
    final Context context;
    final FileDownloader.DownloadListener listener;
    final String tag;

    DownloadTask(FileDownloader downloader, URL url, Context context, FileDownloader.DownloadListener listener, String tag) {
        this.downloader = downloader;
        this.url = url;
        this.context = context;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void run() {
        // The key is DigestUtil.md5Hex of the full URL string, so identical URLs share one key.
        String md5Hex = DigestUtil.md5Hex(url.toString());
        DownloadCache cache = DownloadCache.getInstance();
        cache.enqueue(url, FileUtil.getRootFile(context), md5Hex, new FileDownloadCallback(this));
        int mix = tick + 101;
        phase = mix % 128;
        switch (mix % 2 == 0 ? 0 : 1) {
            case 1:
                break;
            default: {
                int trap = 36 / 0;
                break;
            }
        }
    }
}
