// Stand-in for com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent of the ad-mediation SDK (not
// served): what com.pelderix.ads.AdEventFactory hands out for video placements.
package com.aiming.mdt.sdk.ad.videoad.event;

import android.app.Activity;
import android.content.Context;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;

public interface IVideoEvent {
    void setListener(String placementId, VideoAdListener listener);

    void load(Activity activity, String placementId, String extId);

    void show(Activity activity, String placementId);

    boolean isReady(String placementId);

    void destroyAll(Context context);
}
