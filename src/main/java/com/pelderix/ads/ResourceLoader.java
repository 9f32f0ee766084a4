/*
 * Fetches a URL's content as bytes. It serves them from a file cache when one exists and otherwise
 * downloads them on a background executor. The cache file sits under the app's root directory and
 * is named by the MD5 hex of the URL, so save and readCache must build the same name. A successful
 * download is cached before onSuccess is called. Non-200 responses and exceptions go to onError.
 * Cache hits call back on the caller's thread, while downloads call back on the executor's thread.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.FileUtil;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResourceLoader {

    /**
     * Eagerly created shared instance. It holds no per-request state, so concurrent loads share
     * nothing but the cache directory.
     */
    private static final ResourceLoader instance = new ResourceLoader();

    public interface LoadCallback {
        void onSuccess(byte[] bytes);

        void onError(String error);
    }

    public static ResourceLoader getInstance() {
        return instance;
    }


    /**
     * The callback may be null, in which case results are only cached or logged.
     */
    public void load(Context context, String url, LoadCallback callback) {
        byte[] bytes = readCache(context, url);
        if ((bytes != null)) {
            if ((callback != null)) {
                callback.onSuccess(bytes);
            }

        } else {
            try {
                // This only schedules the download. Scheduling exceptions are reported inside
                // download, so this catch sees what escapes it, such as Errors.
                download(context, url, callback);

            } catch (Throwable e) {
                if ((callback != null)) {
                    callback.onError(e.getMessage());
                }

                Logger.error("load Bitmap error", e);
            }
        }
    }

    private void download(final Context context, final String url, final LoadCallback callback) {
        Runnable r = new Runnable() {

            public void run() {
                HttpURLConnection conn = null;

                try {
                    URL u = new URL(url);
                    conn = (HttpURLConnection) u.openConnection();
                    conn.setDoInput(true);
                    conn.setUseCaches(true);
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(60000);
                    conn.connect();

                    final int code = conn.getResponseCode();

                    // Any status other than 200, including other 2xx codes, counts as failure, and
                    // nothing is cached.
                    if (code != HttpURLConnection.HTTP_OK) {
                        if ((callback != null)) {
                            int r = conn.getResponseCode();
                            String rm = conn.getResponseMessage();
                            // For example, a 404 with message "Not Found" yields "response error
                            // 404 Not Found".
                            String error = String.format("response error %s", r + " " + rm);
                            callback.onError(error);

                        }

                        return;
                    }

                    InputStream ips = conn.getInputStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
                    IOUtil.copy(ips, baos);
                    ips.close();
                    conn.disconnect();

                    byte[] bytes = baos.toByteArray();
                    // Saved before the callback, so a later load of the same URL is served from
                    // the cache.
                    save(context, bytes, url);

                    if ((callback != null)) {
                        callback.onSuccess(bytes);
                    }
                } catch (Exception e) {
                    Logger.error("cl " + e.toString());

                    if ((callback != null)) {
                        String error = String.format("response error %s", e.toString());
                        callback.onError(error);

                    }
                } finally {
                    // Runs on every path, including the early return for non-200 and exceptions,
                    // so the connection is released even when the explicit disconnect was skipped.
                    IOUtil.close(conn);
                }
            }
        };

        try {
            LoadExecutor.execute(r);
        } catch (Exception e) {
            Logger.error("load execute error " + e.toString());
            if ((callback != null)) {
                callback.onError("execute error");

            }
        }
    }

    private void save(Context context, byte[] data, String url) {
        IOUtil.cacheFile(new File(FileUtil.getRootFile(context), DigestUtil.md5Hex(url)), data);
    }

    private byte[] readCache(Context context, String url) {
        File file = new File(FileUtil.getRootFile(context), DigestUtil.md5Hex(url));
        // Any existing file, even an empty one, counts as a cache hit.
        return (file.exists() ? IOUtil.toBytes(file) : null);
    }

}
