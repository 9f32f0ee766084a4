// Stand-in for com.aiming.mdt.sdk.ad.nativead.INativeViewEvent of the ad-mediation SDK (not
// served): binds a loaded native ad to the app's NativeAdView.
package com.aiming.mdt.sdk.ad.nativead;

public interface INativeViewEvent {
    void registerView(NativeAdView nativeAdView);

    void destroy();
}
