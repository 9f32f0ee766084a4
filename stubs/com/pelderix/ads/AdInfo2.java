// Stand-in for the ad-mediation SDK's base of a video unit (com.pelderix.ads.AdInfo2), as
// VideoAdManager drives it and UnityAdsProvider fills it. VideoAdManager calls under other names
// what the units implement.
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;

public abstract class AdInfo2 {
    private long loadTime;
    private String requestId;
    /** The unit's place in its placement's list. */
    int index;
    private boolean loaded;
    private boolean failed;

    public abstract void initialize(Activity activity);

    public abstract void show(Activity activity);

    public abstract boolean isPlacementReady(String placementId);

    public abstract String getPlacementKey();

    public abstract void hide(Context context);

    /**
     * Starts a new round: the unit counts as neither loaded nor failed until it reports.
     */
    public void load(Activity activity) {
        loaded = false;
        failed = false;
        initialize(activity);
    }

    public boolean checkPlacement(String placementId) {
        return isPlacementReady(placementId);
    }

    public String getName() {
        return getPlacementKey();
    }

    public void destroy(Context context) {
        hide(context);
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getIndex() {
        return index;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void markLoaded() {
        loaded = true;
    }

    public boolean isFailed() {
        return failed;
    }

    public void markFailed() {
        failed = true;
    }

    /**
     * Event reports go to the ad server, which can't be had; they are only logged.
     */
    public void reportEvent(Context context, String event, int step, String placementId, int adType) {
        android.util.Log.d("adt", "video event " + event + " of " + getName() + " for " + placementId);
    }
}
