/*
 * A download callback used by preloadPlacement: when a resource file arrives, it is scanned with
 * resourceUrl as the base through CssPreloader.preloadCss, and the discovered URLs are added to
 * the set given at construction. Failures are ignored.
 */
package com.pelderix.ads;

import android.content.Context;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

final class PlacementCallback implements DownloadCache.DownloadCallback {

    final Set urls;
    final Context context;
    final String resourceUrl;

    PlacementCallback(Set set, Context context, String str) {
        this.urls = set;
        this.context = context;
        this.resourceUrl = str;
    }

    @Override
    public void onSuccess(File file) {
        try {
            urls.addAll(CssPreloader.preloadCss(context, new URL(resourceUrl), file));
        } catch (MalformedURLException e) {
            Log2.debug(resourceUrl + " error");
        }
    }

    @Override
    public void onFailure(String str) {
    }
}
