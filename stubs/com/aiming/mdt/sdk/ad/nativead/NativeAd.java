// Stand-in for com.aiming.mdt.sdk.ad.nativead.NativeAd of the ad-mediation SDK (not served).
// Loading hands on to the SDK's own entry, com.pelderix.ads.AdEventFactory.createNativeEvent,
// which reports to the listener.
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;

import com.pelderix.ads.AdEventFactory;

public class NativeAd {

    private final Context context;
    private final String placementId;
    private NativeAdListener listener;
    private INativeEvent event;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context) {
        if (event == null) {
            event = AdEventFactory.getInstance().createNativeEvent(context, placementId, listener);
        }
        if (event != null) {
            event.load();
        }
    }

    /**
     * Binds the loaded ad to the views of the given NativeAdView.
     */
    void registerView(NativeAdView view) {
        INativeViewEvent viewEvent = event == null ? null : event.getNativeViewEvent(context);
        if (viewEvent != null) {
            viewEvent.registerView(view);
        }
    }

    public void destroy(Context context) {
        if (event != null) {
            event.destroy();
            event = null;
        }
    }
}
