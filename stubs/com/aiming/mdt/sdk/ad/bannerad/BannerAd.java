// Stand-in for com.aiming.mdt.sdk.ad.bannerad.BannerAd of the ad-mediation SDK (not served). It is
// the view the banner goes in; loading hands on to the SDK's own entry,
// com.pelderix.ads.AdEventFactory.createBannerEvent, which reports to the listener.
package com.aiming.mdt.sdk.ad.bannerad;

import android.content.Context;
import android.widget.RelativeLayout;

import com.pelderix.ads.AdEventFactory;

public class BannerAd extends RelativeLayout {

    private final String placementId;
    private BannerAdListener listener;
    private IBannerEvent event;

    public BannerAd(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * A standard 320x50 banner.
     */
    public void loadAd(Context context) {
        if (event == null) {
            event = AdEventFactory.getInstance().createBannerEvent(this, placementId, listener);
        }
        if (event != null) {
            event.loadAndShow(context, 320, 50);
        }
    }

    public void destroy(Context context) {
        if (event != null) {
            event.destroy();
            event = null;
        }
    }
}
