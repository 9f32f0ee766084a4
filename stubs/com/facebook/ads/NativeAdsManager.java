// Stand-in for Facebook Audience Network (com.facebook.ads.NativeAdsManager), not
// served: never loads any ad; loadAds reports the failure to the listener.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        AdError.post(() -> {
            if (listener != null) {
                listener.onAdError(AdError.NOT_SERVED);
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return 0;
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}
