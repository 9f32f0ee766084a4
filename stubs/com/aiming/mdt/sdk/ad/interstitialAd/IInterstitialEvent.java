// Stand-in for com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent of the ad-mediation SDK
// (not served): what com.pelderix.ads.AdEventFactory builds for an interstitial placement.
package com.aiming.mdt.sdk.ad.interstitialAd;

import android.content.Context;

public interface IInterstitialEvent {
    void load(Context context);

    void show(Context context);

    boolean isReady();

    void destroy();
}
