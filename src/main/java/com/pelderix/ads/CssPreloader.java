/*
 * Finds the sub-resources that a page or stylesheet refers to, so they can be preloaded.
 * preloadResource and preloadPlacement either download each entry URL or reuse its cached copy,
 * which is stored in the root directory under the MD5 hex of the URL. They then re-read each
 * cached file, pull URLs out of it with regular expressions, and hand the combined set to
 * PreloadManager or AdPreloader, clearing the earlier list before starting the task. preloadCss
 * follows stylesheet URLs by queuing their download and scanning each result the same way.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.util.FileUtil;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CssPreloader {

    /**
     * Capture group 1 of each pattern holds the URL: an href after a link tag, any src attribute,
     * or a CSS url() value with optional quotes.
     */
    private static final Pattern[] patterns = {Pattern.compile("<link.+href=['\"]([^'\"]+)['\"]"), Pattern.compile("\\s+src=['\"]([^'\"]+)['\"]"), Pattern.compile("url\\(['\"]?([^'\")]+)['\"]?\\)")};
    /**
     * The values of nopreload attributes are collected first, and extractUrls leaves them out of
     * its result.
     */
    private static final Pattern noPreloadPattern = Pattern.compile("nopreload=\"([^\"]+)\"");

    /**
     * Parses cssFile relative to url and queues a download for each stylesheet URL it finds. The
     * returned set is filled by the success callbacks with each downloaded stylesheet and the URLs
     * found inside it. A null context or null file gives an empty set, and a read error is logged.
     */
    static Set<URL> preloadCss(final Context context, URL url, File cssFile) {
        final Set<URL> hashSet = new HashSet<>();
        if (context != null && cssFile != null) {
            try {
                FileInputStream cssStream = new FileInputStream(cssFile);
                Set<URL> cssUrls;
                try {
                    cssUrls = parseCss(url, cssStream);
                } finally {
                    IOUtil.close(cssStream);
                }
                Iterator<URL> it = cssUrls.iterator();
                while (it.hasNext()) {
                    final URL cssUrl = it.next();
                    // getFile includes the query string, so /a/site.css matches but
                    // /a/site.css?v=2 is skipped.
                    if (!cssUrl.getFile().endsWith("css")) {
                        continue;
                    }
                    String md5Hex = DigestUtil.md5Hex(cssUrl.toString());
                    Log2.debug("download css file url:" + cssUrl.toString());
                    // nested stylesheets are downloaded and scanned recursively
                    DownloadCache.getInstance().enqueue(cssUrl, FileUtil.getRootFile(context), md5Hex, new DownloadCache.DownloadCallback() {
                        @Override
                        public void onSuccess(File file) {
                            hashSet.add(cssUrl);
                            // The nested file is scanned with cssUrl as its base, so relative
                            // paths inside it resolve against that stylesheet.
                            hashSet.addAll(preloadCss(context, cssUrl, file));
                        }

                        @Override
                        public void onFailure(String message) {
                        }
                    });
                }
            } catch (Exception e) {
                Log2.error("preLoadCss error", e);
            }
        }
        return hashSet;
    }

    /**
     * Reads the whole stream as UTF-8 text. It returns null when the text is empty, and
     * preloadResource and preloadPlacement check for that before adding.
     */
    private static Set<URL> parseCss(URL url, InputStream is) throws Exception {
        Set<URL> bgUrls = extractUrls(url, new String(IOUtil.readInputStream(is), "utf-8"));
        return bgUrls;
    }

    /**
     * Works in two passes: it first gathers the nopreload targets, then runs each pattern in array
     * order into an insertion-ordered set, skipping any URL equal to a nopreload target.
     */
    private static Set<URL> extractUrls(URL url, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        HashSet<URL> hashSet = new HashSet<>();
        matchUrls(url, text, noPreloadPattern, hashSet, null);
        LinkedHashSet<URL> linkedHashSet = new LinkedHashSet<>();
        Pattern[] patternArr = patterns;
        int length = patternArr.length;
        for (int i = 0; i < length; i++) {
            matchUrls(url, text, patternArr[i], linkedHashSet, hashSet);
        }
        return linkedHashSet;
    }

    private static void matchUrls(URL base, String text, Pattern urlPattern, Set<URL> urls, Set<URL> noPreloadUrls) {
        Matcher matcher = urlPattern.matcher(text);
        while (matcher.find()) {
            String group = matcher.group(1);
            if (group != null) {
                String trim = group.trim();
                if (!trim.startsWith("data:")) {
                    // drop the fragment part
                    int pos = trim.indexOf(35);
                    if (pos != -1) {
                        trim = trim.substring(0, pos);
                    }
                    try {
                        URL url = new URL(base, trim);
                        if (noPreloadUrls == null || !noPreloadUrls.contains(url)) {
                            urls.add(url);
                        }
                    } catch (MalformedURLException e) {
                        Log2.error("create url error", e);
                    }
                }
            }
        }
    }

    /**
     * An empty cache path means there is no cached copy, so the file is downloaded through a
     * CssCallback. Otherwise the cached file is scanned directly. hashSet starts out holding the
     * resource URL itself.
     */
    public static void preloadResource(final Context context, final String placement, String resourceUrl, final PreloadManager.UrlBatchListener listener) throws Exception {
        String md5Hex = DigestUtil.md5Hex(resourceUrl);
        Log2.debug("download resourceUrl:" + resourceUrl);
        String cachePath = FileUtil.getCachePath(context, resourceUrl);
        Set<URL> hashSet = new HashSet<>();
        hashSet.add(new URL(resourceUrl));
        Log2.debug("download css for url:" + resourceUrl);
        if (TextUtils.isEmpty(cachePath)) {
            DownloadCache.getInstance().download(resourceUrl, FileUtil.getRootFile(context), md5Hex, new CssCallback(hashSet, context, resourceUrl));
        } else {
            Log2.debug(resourceUrl + " file exits use cahce");
            hashSet.addAll(preloadCss(context, new URL(resourceUrl), new File(FileUtil.getRootFile(context), md5Hex)));
        }
        // Only URLs whose MD5-named file already exists are parsed. The URLs found inside those
        // files, not the files' own URLs, make up the batch.
        Set<URL> set = new HashSet<>();
        Iterator<URL> it = hashSet.iterator();
        while (it.hasNext()) {
            URL url = it.next();
            Log2.debug("get res url for file:" + url.toString());
            String md5Hex2 = DigestUtil.md5Hex(url.toString());
            File file = new File(FileUtil.getRootFile(context) + File.separator, md5Hex2);
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    Set<URL> fileUrls = parseCss(url, fileInputStream);
                    if (fileUrls != null) {
                        set.addAll(fileUrls);
                    }
                } finally {
                    IOUtil.close(fileInputStream);
                }
            }
        }
        // reset runs before addUrls so the new batch replaces the old one, and the listener is set
        // before startTask.
        PreloadManager.getInstance().reset();
        PreloadManager.getInstance().addUrls(set);
        if (listener != null) {
            PreloadManager.getInstance().setListener(listener);
        }
        PreloadManager.getInstance().startTask(context, placement);
    }

    /**
     * Follows the same flow as preloadResource for each non-empty URL in list, using
     * PlacementCallback for downloads, and merges all results into one set kept under placementId.
     */
    public static void preloadPlacement(final Context context, final String placementId, List<String> list, final AdPreloader.UrlCallback listener) throws Exception {
        Set<URL> hashSet = new HashSet<>();
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String resourceUrl = iterator.next();
            if (TextUtils.isEmpty(resourceUrl)) {
                continue;
            }
            String md5Hex = DigestUtil.md5Hex(resourceUrl);
            Log2.debug(" placement : " + placementId + "download resourceUrl:" + resourceUrl);
            String cachePath = FileUtil.getCachePath(context, resourceUrl);
            Set<URL> hashSet2 = new HashSet<>();
            hashSet2.add(new URL(resourceUrl));
            if (TextUtils.isEmpty(cachePath)) {
                DownloadCache.getInstance().download(resourceUrl, FileUtil.getRootFile(context), md5Hex, new PlacementCallback(hashSet2, context, resourceUrl));
            } else {
                Log2.debug(" placement : " + placementId + " " + list + " file exits use cahce");
                hashSet2.addAll(preloadCss(context, new URL(resourceUrl), new File(FileUtil.getRootFile(context), md5Hex)));
            }
            Iterator<URL> it = hashSet2.iterator();
            while (it.hasNext()) {
                URL url = it.next();
                Log2.debug("get res url for file:" + url.toString());
                String md5Hex2 = DigestUtil.md5Hex(url.toString());
                File file = new File(FileUtil.getRootFile(context) + File.separator, md5Hex2);
                if (file.exists()) {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    try {
                        Set<URL> fileUrls = parseCss(url, fileInputStream);
                        if (fileUrls != null) {
                            hashSet.addAll(fileUrls);
                        }
                    } finally {
                        IOUtil.close(fileInputStream);
                    }
                }
            }
        }
        // clear runs before addUrls so the placement's earlier URLs are replaced, and the callback
        // is registered before startTask.
        AdPreloader.getInstance().clear(placementId);
        AdPreloader.getInstance().addUrls(placementId, hashSet);
        if (listener != null) {
            AdPreloader.getInstance().addCallback(placementId, listener);
        }
        AdPreloader.getInstance().startTask(context, placementId);
    }

}
