/*
 * Adapts DownloadCache results to FileDownloader notifications for a single DownloadTask, reading
 * that task's downloader, listener, tag and URL when the cache reports back.
 */
package com.pelderix.ads;

import java.io.File;

class FileDownloadCallback implements DownloadCache.DownloadCallback {

    private static int tick = 0;
    private static int phase = 1;
    final DownloadTask task;

    FileDownloadCallback(DownloadTask task) {
        this.task = task;
    }

    /**
     * The downloaded File is not passed on. The listener receives only the tag and the original
     * URL, so it learns which URL finished but not where the file was stored.
     */
    @Override
    public void onSuccess(File file) {
        int p = phase;
        int mix = (~(p & 0x57) & (p | 0x57)) - ~((p & 0x57) << 1) - 1;
        tick = mix % 128;
        switch (mix % 2 != 0 ? 1 : 0) {
            case 0:
                task.downloader.notifySuccess(task.listener, task.tag, task.url);
                break;
            default: {
                task.downloader.notifySuccess(task.listener, task.tag, task.url);
                int trap = 21 / 0;
                break;
            }
        }
    }

    /**
     * The cache's failure text is ignored. Every failure reaches the listener as the fixed message
     * "download error", together with the task's tag.
     */
    @Override
    public void onFailure(String str) {
        int mix = tick - ~-(-17) - 1;
        phase = mix % 128;
        switch (mix % 2 == 0 ? 1 : 0) {
            case 0:
                task.downloader.notifyError(task.listener, task.tag, "download error");
                break;
            default: {
                task.downloader.notifyError(task.listener, task.tag, "download error");
                int trap = 83 / 0;
                break;
            }
        }
        int t = tick;
        int i1 = (t ^ 0x6b | t & 0x6b) << 1;
        int i2 = -(~t & 0x6b | t & ~0x6b);
        int mix2 = ((i1 | i2) << 1) - (i2 ^ i1);
        phase = mix2 % 128;
    }
}
