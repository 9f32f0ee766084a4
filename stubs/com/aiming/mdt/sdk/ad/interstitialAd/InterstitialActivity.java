// Stand-in for com.aiming.mdt.sdk.ad.interstitialAd.InterstitialActivity of the ad-mediation SDK
// (not served). The ad page it would show comes from the ad server, which can't be had: it closes
// at once and tells the placement's listener, kept by com.pelderix.ads.InterstitialAdManager.
package com.aiming.mdt.sdk.ad.interstitialAd;

import android.app.Activity;
import android.os.Bundle;

import com.pelderix.ads.InterstitialAdManager;

public class InterstitialActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAdListener listener = InterstitialAdManager.getInstance().getListener(getIntent().getStringExtra("placementId"));
        finish();
        if (listener != null) {
            listener.onADClose();
        }
    }
}
