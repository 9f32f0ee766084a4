/*
 * Runs on TaskExecutor and collects the ad's video, icon, main image and resource URLs into one
 * list. It passes that list to CssPreloader, which reports back through the loader's onUrlsReady.
 */
package com.pelderix.ads;

import java.util.ArrayList;
import java.util.List;

class ResourceTask implements Runnable{
    final LoadListener listener;
    final AdInfo3 ad;

    ResourceTask(LoadListener loader, AdInfo3 ad){
        this.listener = loader;
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            // This check repeats the one in LoadListener; if it fails here, only a log line is
            // written and no result is reported.
            if (ad.getResources() != null && !ad.getResources().isEmpty()) {
                List urls = new ArrayList<>();
                String videoUrl = ad.getVideoUrl();
                String icon = ad.getIconUrl();
                String large = ad.getMainimgUrl();
                // These three entries come before the resources and count toward the half-cached
                // rule in onUrlsReady, so more of them being uncached makes readiness harder to
                // reach.
                urls.add(videoUrl);
                urls.add(icon);
                urls.add(large);
                urls.addAll(ad.getResources());
                CssPreloader.preloadPlacement(listener.context, listener.loader.placementId, urls, listener.loader);
            } else {
                Log2.debug("empty resources stop load");
            }
        } catch (Exception exception) {
            listener.loader.request.reportError(listener.loader, "2001");
            Log2.error("AdTInterstitial load erro", exception);
        }
    }
}
