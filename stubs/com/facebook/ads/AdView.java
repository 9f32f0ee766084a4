// Stand-in for Facebook Audience Network (com.facebook.ads.AdView), not served: a
// banner that never loads; loadAd reports the failure to the listener.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NOT_SERVED);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
