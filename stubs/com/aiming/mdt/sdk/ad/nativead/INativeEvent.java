// Stand-in for com.aiming.mdt.sdk.ad.nativead.INativeEvent of the ad-mediation SDK (not served):
// what com.pelderix.ads.AdEventFactory builds for a native placement.
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;

public interface INativeEvent {
    void load();

    INativeViewEvent getNativeViewEvent(Context context);

    void destroy();
}
