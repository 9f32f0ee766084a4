// Stand-in for the ad-mediation SDK's interactive ad cache (com.pelderix.ads.CacheManager): it
// keeps, for each interactive placement, the holder's step that asks its next adapter, until the
// placement lets it go.
package com.pelderix.ads;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, Runnable> steps = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String placementId, Runnable nextAd) {
        steps.put(placementId, nextAd);
    }

    public synchronized void loadAd(String placementId) {
        steps.remove(placementId);
    }
}
