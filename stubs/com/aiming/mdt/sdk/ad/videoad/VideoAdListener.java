// Stand-in for com.aiming.mdt.sdk.ad.videoad.VideoAdListener of the ad-mediation SDK (not served).
package com.aiming.mdt.sdk.ad.videoad;

public interface VideoAdListener {
    void onADReady(String placementId);

    void onADClick(String placementId);

    void onADFail(String error);

    void onAdFinish(String placementId, boolean completed);
}
