// Stand-in for the ad-mediation SDK's report client (com.pelderix.ads.AdManager): clicks, loads
// and the package names of third-party ads are reported to the ad server, which can't be had, so
// they are only logged.
package com.pelderix.ads;

import android.content.Context;
import android.util.Log;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private static void log(String what, String network, String placementId) {
        Log.d("adt", what + " network " + network + " placement " + placementId);
    }

    public void reportClick(Context context, String network, String placementId, boolean valid) {
        log("click", network, placementId);
    }

    public void reportClick(Context context, String network, String placementId, boolean valid, Object ad) {
        log("click", network, placementId);
    }

    public void reportClick(Context context, String network, String placementId, boolean valid, int adType, Object ad) {
        log("click", network, placementId);
    }

    public void dispatchClickEvent(Context context, String network, String placementId, boolean valid, int adType, Object ad) {
        log("click", network, placementId);
    }

    public void report(Context context, String network, String placementId, boolean valid, int adType, Object ad) {
        log("click", network, placementId);
    }

    public void reportLoaded(Context context, String network, String placementId) {
        log("loaded", network, placementId);
    }

    public void reportReady(Context context, String network, String placementId) {
        log("ready", network, placementId);
    }

    public void save(Context context, String placementId, String packageName) {
        log("package " + packageName, "", placementId);
    }
}
