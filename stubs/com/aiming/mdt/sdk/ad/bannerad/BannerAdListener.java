// Stand-in for com.aiming.mdt.sdk.ad.bannerad.BannerAdListener of the ad-mediation SDK (not served).
package com.aiming.mdt.sdk.ad.bannerad;

public interface BannerAdListener {
    void onADReady();

    void onADFail(String error);

    void onADClick();
}
