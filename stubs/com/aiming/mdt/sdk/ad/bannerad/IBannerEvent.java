// Stand-in for com.aiming.mdt.sdk.ad.bannerad.IBannerEvent of the ad-mediation SDK (not served):
// what com.pelderix.ads.AdEventFactory builds for a banner placement.
package com.aiming.mdt.sdk.ad.bannerad;

import android.content.Context;

public interface IBannerEvent {
    void loadAndShow(Context context, int width, int height);

    void destroy();
}
