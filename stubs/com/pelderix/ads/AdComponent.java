// Stand-in for the ad-mediation SDK's base of a network adapter (com.pelderix.ads.AdComponent), as
// the adapters of com.pelderix.ads and AdLoader2 use it.
package com.pelderix.ads;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdComponent {

    /**
     * Set once the holder no longer waits for this adapter's result (it reported one); cleared by
     * the adapter when it starts a new load. The adapters name the one flag differently.
     */
    protected final AtomicBoolean loaded = new AtomicBoolean();
    protected final AtomicBoolean ready = loaded;
    protected final AtomicBoolean pending = loaded;
    protected final AtomicBoolean expired = loaded;
    protected final AtomicBoolean cancelled = loaded;
    protected final AtomicBoolean loadingFlag = loaded;

    /**
     * The network id ("0" the SDK's own ads), which the adapters give under one of three names.
     */
    public String getId() {
        return getAdType();
    }

    public String getAdType() {
        return getType();
    }

    public String getType() {
        return getConfigKey();
    }

    public String getConfigKey() {
        return null;
    }

    /**
     * Event reports go to the ad server, which can't be had; they are only logged.
     */
    public void trackEvent(Context context, String event, int step, String extra, int adType) {
        Log.d("adt", "event " + event + " of network " + getId() + ", ad type " + adType);
    }

    public void reportEvent(Context context, String event, int step, String extra, int adType) {
        trackEvent(context, event, step, extra, adType);
    }
}
