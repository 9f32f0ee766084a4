/*
 * Wraps a Facebook AdView as a banner behind IBannerEvent. loadAndShow records the request in
 * params, creates the view once, attaches it to the container and calls loadAd. The shared
 * fbListener passes Facebook callbacks to the BannerAdListener and reports load and click events
 * through PlacementHelper and AdManager. Later loadAndShow calls reuse the same adView and params.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * @Description：Facebook的可视化控制器
 * 功 能 说 明：Facebook广告
 */

public class FacebookBannerAd
        implements IBannerEvent {
    private ViewGroup container;
    private String placementId;
    private BannerAdListener listener;
    private AdSpec placement;
    private AdView adView;
    /**
     * Filled on each loadAndShow call and read again by onAdLoaded, so load reports reuse the
     * latest placement id and size.
     */
    PlacementInfo params = new PlacementInfo();

    public FacebookBannerAd(ViewGroup container, AdSpec placement,String placementID, BannerAdListener
            listener) {
        this.listener = listener;
        this.placementId = placementID;
        this.placement = placement;
        this.container = container;
    }

    @Override
    public void loadAndShow(final Context context, int width, final int height) {
        params.setPlacementId(placement.getIdStr());
        params.setHeight(height);
        params.setWidth(width);
        // Runs before any checks, so a request is reported even when the call then fails with 2011
        // or 2004.
        PlacementHelper.callLoadRequest(context, params, "2", "1");
        // An existing view is only reloaded
        if (this.adView == null) {
            // Without a container there is nowhere to attach the view, so the call fails before
            // anything is created.
            if (container == null) {
                if (this.listener != null) {
                    this.listener.onADFail("2011");
                }
                return;
            }
            try {
                // Only 320x100 maps to BANNER_HEIGHT_90; every other size, such as 300x250, falls
                // back to BANNER_HEIGHT_50.
                AdSize adSize = AdSize.BANNER_HEIGHT_50;
                if (width == 320 && height == 50) {
                    adSize = AdSize.BANNER_HEIGHT_50;
                } else if (width == 320 && height == 100) {
                    adSize = AdSize.BANNER_HEIGHT_90;
                }
                // Built from the application context of the container, not from the context
                // argument.
                adView = new AdView(container.getContext().getApplicationContext(), placementId, adSize);
                adView.setAdListener(fbListener);
                container.addView(adView);

            } catch (Exception e) {
                // Any failure while building, wiring or attaching the view is reported as 2004.
                if (this.listener != null) {
                    this.listener.onADFail("2004");
                }
                return;
            }
        }
        if (this.adView == null) {
            if (this.listener != null) {
                this.listener.onADFail("2012");
            }
        } else {
            adView.loadAd();
        }
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Assigned when the object is constructed, so it already exists when loadAndShow attaches it.
     */
    private AdListener fbListener = new AdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            if (listener != null) {
                listener.onADReady();
            }

            if (container != null) {
                // Both reports need the container's context and are skipped when there is no
                // container.
                PlacementHelper.callLoadRequest(container.getContext(), params, "0", "4");
                PlacementHelper.callLoadRequest(container.getContext(), params, "2", "2");
            }

        }

        @Override
        public void onError(Ad ad, AdError adError) {
            if (listener != null) {
                listener.onADFail("2001");
            }
            Logger.log("facebook failed :" + adError.getErrorMessage());

        }

        @Override
        public void onAdClicked(Ad ad) {
            if (listener != null) {
                listener.onADClick();
            }
            // The click is forwarded with the result of ClickHandler.isValidItem for this
            // placement.
            AdManager.getInstance().dispatchClickEvent(container.getContext(), "2", placementId,
                    ClickHandler.isValidItem(placement, 2),
                    0, ad);
        }

        // Impressions are received but not forwarded or reported.
        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };
}
