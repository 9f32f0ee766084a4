// Stand-in for com.aiming.mdt.sdk.ad.nativead.NativeAdListener of the ad-mediation SDK (not served).
package com.aiming.mdt.sdk.ad.nativead;

import com.aiming.mdt.sdk.bean.AdInfo;

public interface NativeAdListener {
    void onADReady(AdInfo adInfo);

    void onADFail(String error);

    void onADClick(AdInfo adInfo);
}
