// Stand-in for com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener of the ad-mediation SDK
// (not served).
package com.aiming.mdt.sdk.ad.interactivead;

public interface InteractiveAdListener {
    void onADReady();

    void onADFail(String error);
}
