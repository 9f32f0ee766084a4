// Stand-in for com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener of the ad-mediation SDK
// (not served).
package com.aiming.mdt.sdk.ad.interstitialAd;

public interface InterstitialAdListener {
    void onADReady();

    void onADClick();

    void onADClose();

    void onADFail(String error);
}
