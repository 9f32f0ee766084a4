// Stand-in for com.aiming.mdt.sdk.ad.interactivead.IInteractiveEvent of the ad-mediation SDK (not
// served): what com.pelderix.ads.AdEventFactory builds for an interactive placement.
package com.aiming.mdt.sdk.ad.interactivead;

import android.content.Context;

public interface IInteractiveEvent {
    void load(Context context);

    void show(Context context);

    boolean isReady();

    void destroy();
}
