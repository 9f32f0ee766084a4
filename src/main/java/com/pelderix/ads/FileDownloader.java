/*
 * Entry point for asynchronous file downloads with listener callbacks. download() checks its
 * arguments and reports bad input to the listener at once. Otherwise it wraps the request in a
 * DownloadTask and runs it on TaskExecutor's pool. That task and its FileDownloadCallback later
 * call notifySuccess or notifyError here. One eagerly built instance is shared through
 * getInstance().
 */
package com.pelderix.ads;

import android.content.Context;

import java.net.URL;

public class FileDownloader {

    // Parity counters for the opaque branch checks; tick stays even, phase odd.
    static int tick = 0;
    static int phase = 1;
    /**
     * Created during class initialization, so every getInstance() call returns this same object.
     * The private constructor keeps it the only instance.
     */
    private static final FileDownloader instance = new FileDownloader();

    static {
        int t = tick;
        int i = ((t ^ 0x1b | t & 0x1b) << 1) - (~t & 0x1b | t & ~0x1b);
        phase = i % 128;
        switch (i % 2 == 0 ? 27 : 48) {
            case 48:
                break;
            default: {
                int length = ((Object[]) null).length;
                break;
            }
        }
    }

    private FileDownloader() {
    }

    public static FileDownloader getInstance() {
        int t = tick;
        int mix = ((t | 0x3b) << 1) - (t ^ 0x3b);
        phase = mix % 128;
        FileDownloader downloader = instance;
        int mix2 = tick + 66 - 1;
        phase = mix2 % 128;
        switch (mix2 % 2 == 0 ? 0 : 1) {
            case 1:
                break;
            default: {
                int trap = 52 / 0;
                break;
            }
        }
        return downloader;
    }

    /**
     * Package-private hook for the download path. With a null listener nothing is reported.
     * Otherwise listener.onError receives the tag and error text unchanged, on whichever thread
     * called this method.
     */
    final void notifyError(DownloadListener listener, String tag, String error) {
        int t = tick;
        int mix = (t & ~0x35 | ~t & 0x35) - ~-(-((t & 0x35) << 1)) - 1;
        phase = mix % 128;
        if (listener != null) {
            int p = phase;
            int i3 = p & 0x33;
            int i4 = p & 0x33 | p ^ 0x33;
            int mix2 = (i4 | i3) + (i3 & i4);
            tick = mix2 % 128;
            switch (mix2 % 2 != 0 ? 20 : 44) {
                case 20: {
                    listener.onError(tag, error);
                    int trap = 31 / 0;
                    break;
                }
                default:
                    listener.onError(tag, error);
                    break;
            }
            int p2 = phase;
            int mix3 = (61 & p2) - ~(p2 & 61 | p2 ^ 61) - 1;
            tick = mix3 % 128;
        }
        int p3 = phase;
        int i5 = (83 & p3 | p3 ^ 83) << 1;
        int i6 = -((p3 | 83) & ~(p3 & 83));
        int mix4 = (i6 | i5) + (i5 & i6);
        tick = mix4 % 128;
    }

    /**
     * Success counterpart of notifyError. A null listener is skipped. Otherwise onSuccess gets the
     * tag and the URL that was requested, not the saved file.
     */
    final void notifySuccess(DownloadListener listener, String tag, URL url) {
        int p = phase;
        int mix = (p | -(-15)) + (-(-15) & p);
        tick = mix % 128;
        if (mix % 2 != 0) {
            int trap = 35 / 0;
        }
        if (listener != null) {
            listener.onSuccess(tag, url);
            int t = tick;
            int mix2 = ((13 & t | t ^ 13) << 1) - ~-((t | 13) & ~(t & 13)) - 1;
            phase = mix2 % 128;
        }
        int p2 = phase;
        int i3 = ((-(-110) | p2) << 1) - (p2 ^ -(-110));
        int mix3 = ((i3 & -1) << 1) + (i3 ^ -1);
        tick = mix3 % 128;
    }

    /**
     * The checks run in order, url then context, so a call with both null reports only "url".
     * Either error is delivered synchronously before download returns. A valid request returns
     * right after being queued, and its result arrives later from the worker side.
     */
    public void download(Context context, String tag, URL url, DownloadListener listener) {
        int t = tick;
        int i = ((t & -(-54)) << 1) + (-(-54) ^ t);
        int mix = ((i & -1) << 1) + (i ^ -1);
        phase = mix % 128;
        if (url == null) {
            int t2 = tick;
            int i5 = (1 & t2 | t2 ^ 1) << 1;
            int i7 = ~t2 & 1 | ~1 & t2;
            int mix2 = (-i7 | i5) + (-i7 & i5);
            phase = mix2 % 128;
            notifyError(listener, tag, "url");
            int mix3 = tick - ~-(-89) - 1;
            phase = mix3 % 128;
        } else if (context != null) {
            // The task is handed to the shared pool. If the pool rejects it, the rejection handler
            // only logs, so the listener hears nothing for this request.
            TaskExecutor.execute(new DownloadTask(this, url, context, listener, tag));
            int t2 = tick;
            int mix2 = (t2 | 53) + (53 & t2);
            phase = mix2 % 128;
            switch (mix2 % 2 == 0 ? 1 : 0) {
                case 0:
                    return;
                default:
                    ((Object) null).hashCode();
                    return;
            }
        } else {
            int t2 = tick;
            int i3 = t2 & ~0x71 | ~t2 & 0x71;
            int i4 = (t2 & 0x71) << 1;
            int mix2 = (i4 | i3) + (i3 & i4);
            phase = mix2 % 128;
            switch (mix2 % 2 == 0 ? 76 : 14) {
                case 76: {
                    notifyError(listener, tag, "empty context");
                    int trap = 93 / 0;
                    break;
                }
                default:
                    notifyError(listener, tag, "empty context");
                    break;
            }
            int p = phase;
            int mix3 = (p & 0xf | p ^ 0xf) + (p & 0xf);
            tick = mix3 % 128;
            switch (mix3 % 2 != 0 ? 72 : 36) {
                case 36:
                    return;
                default:
                    ((Object) null).hashCode();
                    return;
            }
        }
    }

    /**
     * Callbacks for one request, matched by the tag passed to download(). The error strings
     * produced here are "url", "empty context" or "download error".
     */
    public interface DownloadListener {

        void onSuccess(String tag, URL url);

        void onError(String tag, String error);
    }
}
