// Stand-in for Facebook Audience Network (com.facebook.ads.InterstitialAd), not
// served: never loads; loadAd reports the failure to the listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NOT_SERVED);
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Nothing is loaded, so nothing shows.
     */
    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
