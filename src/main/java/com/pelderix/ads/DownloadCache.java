/*
 * Downloads a URL into a directory with one transfer per URL at a time, and hands that single
 * result to every callback registered for the URL while the transfer runs. The first enqueue for a
 * URL checks free space, then performs the HTTP transfer on the calling thread; later enqueues for
 * the same URL only add their callback. The body is streamed into a sibling file with a "cache"
 * suffix and then renamed to the target name, and a "-header" JSON file beside it records the
 * Content-Type. The shared callback map is guarded by the instance lock, and each URL's entry is
 * removed when its download ends so that the next request starts afresh.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.util.IOUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadCache {
    private static final String logTag = DownloadCache.class.getSimpleName();

    /**
     * Sole instance, so all callers share one callback map and concurrent requests for the same
     * URL are merged.
     */
    private static final DownloadCache instance = new DownloadCache();

    /**
     * Only these response headers are saved by writeHeaders; adding names here persists more of
     * them.
     */
    private static final String[] contentTypeHeaders = new String[]{"Content-Type"};

    /**
     * Maps each in-flight URL to the callbacks waiting on it and is only read or changed under the
     * instance lock. An entry lives from the first enqueue until startDownload's finally block, or
     * the space-check failure path, removes it.
     */
    private volatile Map<URL, List<DownloadCallback>> callbacks = new HashMap<>();

    public interface DownloadCallback {
        void onFailure(String message);

        void onSuccess(File file);
    }

    private DownloadCache() {
    }

    public static DownloadCache getInstance() {
        return instance;
    }

    /**
     * The URL constructor throws before anything is registered, so a malformed string never leaves
     * a map entry behind.
     */
    public void download(String url, File dir, String fileName, DownloadCallback callback) throws MalformedURLException {
        enqueue(new URL(url), dir, fileName, callback);
    }

    /**
     * Synchronous: the first caller for a URL returns only after the whole download and every
     * callback have finished, while duplicate callers return at once. Keys are compared with
     * URL.equals, which compares hosts by their resolved addresses.
     */
    public void enqueue(URL url, File dir, String fileName, DownloadCallback callback) {
        List<DownloadCallback> list;
        synchronized (this) {
            list = this.callbacks.get(url);
            if (list != null) {
                // a download for this URL is already running; just wait for its result
                list.add(callback);
                Debug.log("already exist : " + url.toString() + " callback size : " + list.size());
            } else {
                List<DownloadCallback> newList = new ArrayList<>();
                newList.add(callback);
                this.callbacks.put(url, newList);
            }
        }
        // list is still null only for the caller that created the entry, so one thread per URL
        // starts the transfer.
        if (list == null) {
            if (reserveCacheFile(dir, fileName)) {
                startDownload(url, dir, fileName);
            } else {
                dispatchFailure(url, "no more free space to cache file");
                // Removed only after dispatching, because dispatchFailure finds the callbacks
                // through this map entry.
                synchronized (this) { this.callbacks.remove(url); }
            }
        }
    }

    /**
     * Copies under the lock so callbacks run without holding it, and an enqueue during dispatch
     * cannot disturb the iteration.
     */
    private synchronized List<DownloadCallback> snapshotCallbacks(URL url) {
        List<DownloadCallback> list = this.callbacks.get(url);
        return list == null ? null : new ArrayList<>(list);
    }

    private void dispatchSuccess(URL url, File file) {
        List<DownloadCallback> list = snapshotCallbacks(url);
        if (list == null || list.isEmpty()) {
            return;
        }
        for (DownloadCallback callback : list) {
            if (callback != null) {
                callback.onSuccess(file);
            }
        }
    }

    private void dispatchFailure(URL url, String message) {
        List<DownloadCallback> list = snapshotCallbacks(url);
        if (list == null || list.isEmpty()) {
            return;
        }
        for (DownloadCallback callback : list) {
            if (callback != null) {
                callback.onFailure(message);
            }
        }
    }

    private void startDownload(URL url, File dir, String fileName) {
        HttpURLConnection connection = null;
        int responseCode = 0;
        File targetFile = null;
        File cacheFile = null;
        try {
            connection = openConnection(url);
            responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                Debug.log("download header : " + connection.getHeaderFields().toString());
                writeHeaders(dir, fileName, connection.getHeaderFields());
                targetFile = new File(dir, fileName);
                // For fileName "ad.mp4" this is "ad.mp4cache", the same name reserveCacheFile
                // uses.
                cacheFile = new File(dir, String.format("%scache", fileName));
                int contentLength = connection.getContentLength();
                // A Content-Length of -1 means the server sent no length, so an existing file
                // never counts as complete and the body is fetched.
                if (contentLength != -1 && cacheFile.length() == contentLength) {
                    // a complete copy is already cached
                    cacheFile.renameTo(targetFile);
                    dispatchSuccess(url, targetFile);
                } else {
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    cacheFile = new File(dir, String.format("%scache", fileName));
                    saveStream(url, cacheFile, targetFile, connection.getInputStream(), contentLength);
                }
            } else {
                String message = String.format(Locale.getDefault(), "Http response error code:%d info:%s",
                        Integer.valueOf(responseCode), connection.getHeaderFields().toString());
                Debug.logWithTag(logTag, message);
                dispatchFailure(url, message);
            }
        } catch (Exception e) {
            Debug.log("download file exception ", e);
            cleanupFiles(targetFile, cacheFile);
            dispatchFailure(url, e.getMessage());
        } finally {
            // The stream is only touched after a 200, since getInputStream throws for error
            // responses.
            if (connection != null && responseCode == 200) {
                try {
                    IOUtil.close(connection.getInputStream());
                } catch (IOException e) {
                    Debug.log("download close inputStream error : ", e);
                }
            }
            // Runs after all dispatching so the callbacks were still found, then frees the URL for
            // a new download.
            synchronized (this) { this.callbacks.remove(url); }
            IOUtil.close(connection);
        }
    }

    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        // The connect timeout is 30 seconds and the read timeout is 10 minutes, which suits large
        // media bodies.
        connection.setReadTimeout(600000);
        connection.setUseCaches(true);
        connection.connect();
        return connection;
    }

    // Stores the selected response headers as JSON next to the downloaded file.
    private void writeHeaders(File dir, String fileName, Map<String, List<String>> headers) throws JSONException {
        if (headers == null || headers.isEmpty()) {
            return;
        }
        // Written beside the target, for example "ad.mp4-header".
        String headerFileName = fileName.concat("-header");
        File headerFile = new File(dir, headerFileName);
        if (headerFile.length() > 0L) {
            headerFile.delete();
            headerFile = new File(dir, headerFileName);
        }
        JSONObject jSONObject = new JSONObject();
        String[] keys = DownloadCache.contentTypeHeaders;
        for (String key : keys) {
            if (headers.containsKey(key)) {
                // Keeps the first value up to any parameters, so "video/mp4; charset=binary" is
                // stored as "video/mp4".
                jSONObject.put(key, headers.get(key).get(0).split(";")[0].trim());
            }
        }
        IOUtil.writeToFile(jSONObject.toString().getBytes(Charset.forName("utf-8")), headerFile);
    }

    private void saveStream(URL url, File cacheFile, File targetFile, InputStream inputStream, int contentLength) {
        IOUtil.writeToFile(inputStream, cacheFile);
        IOUtil.close(inputStream);
        cacheFile.renameTo(targetFile);
        // With no length sent, any written file counts as success; otherwise the renamed file must
        // match the length exactly.
        if (contentLength == -1) {
            dispatchSuccess(url, targetFile);
        } else if (targetFile.length() == contentLength) {
            dispatchSuccess(url, targetFile);
        } else {
            dispatchFailure(url, "download file write error");
        }
    }

    private void cleanupFiles(File targetFile, File cacheFile) {
        if (targetFile != null && targetFile.exists()) {
            targetFile.delete();
        }
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    // Checks that the directory has room by creating and then removing a placeholder cache file.
    private boolean reserveCacheFile(File dir, String fileName) {
        File cacheFile = null;
        try {
            // Needs more than 512000 bytes free, so exactly 512000 already fails.
            if (dir.getUsableSpace() <= 512000L) {
                return false;
            }
            Debug.logWithTag(logTag, "check " + dir + " space");
            cacheFile = new File(dir, String.format("%scache", fileName));
            RandomAccessFile randomAccessFile = new RandomAccessFile(cacheFile, "rw");
            // Setting the length makes the filesystem actually hold 512000 bytes; any exception
            // here is treated as lack of space.
            randomAccessFile.setLength(512000);
            randomAccessFile.close();
            Debug.logWithTag(logTag, "cache file size:" + 512000);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The placeholder is deleted on every path, including the early return and exceptions.
            if (cacheFile != null && cacheFile.exists()) {
                cacheFile.delete();
            }
        }
    }
}
