/*
 * Connects a Google Mobile Ads AdView to the IBannerEvent interface. loadAndShow records the
 * placement id and size, reports a load request through PlacementHelper, builds the AdView inside
 * the given container on first use, then sends an AdRequest. The object registers itself as the
 * AdView's AdListener, so load success, load failure and leaving the app reach the
 * BannerAdListener as ready, fail and click callbacks. Setup problems that stop a request from
 * being sent are reported as string codes.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBanner extends AdListener implements IBannerEvent {

    private Context context;
    private ViewGroup container;
    private String adUnitId;
    private AdSpec config;
    private AdView adView;
    private BannerAdListener listener;
    /**
     * Filled by loadAndShow and reused by the reporting calls in onAdLoaded, so those reports
     * carry the placement id and size of the latest load.
     */
    private PlacementInfo reportData = new PlacementInfo();

    public AdMobBanner(ViewGroup container, AdSpec config, String adUnitId, BannerAdListener listener) {
        this.context = container.getContext();
        this.config = config;
        this.adUnitId = adUnitId;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void loadAndShow(Context context, int width, int height) {
        this.reportData.setPlacementId(this.config.getPlacementId());
        this.reportData.setHeight(height);
        this.reportData.setWidth(width);
        PlacementHelper.callLoadRequest(context, this.reportData, "1", "1");
        // The AdView is built only on the first call; later calls reuse it and just send a new
        // request.
        if (this.adView == null) {
            if (this.container != null) {
                try {
                    this.adView = new AdView(context);
                    this.adView.setAdUnitId(this.adUnitId);
                    // Only 320x50 and 320x100 map to a size. Any other pair, e.g. 300x250, leaves
                    // the size unset, so the check below reports "2012" instead of loading.
                    if (width == 320) {
                        if (height == 50) {
                            this.adView.setAdSize(AdSize.BANNER);
                        } else if (height == 100) {
                            this.adView.setAdSize(AdSize.LARGE_BANNER);
                        }
                    }
                    this.adView.setAdListener(this);
                    this.container.addView(this.adView);
                    // The cast assumes the container hands out RelativeLayout parameters; any
                    // other parent type throws here and is reported as "2004" by the catch.
                    RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) this.adView.getLayoutParams();
                    // center the banner in its parent
                    adParams.addRule(13);
                } catch (Exception e) {
                    if (this.listener != null) {
                        this.listener.onADFail("2004");
                    }
                    return;
                }
            } else {
                if (this.listener != null) {
                    this.listener.onADFail("2011");
                }
                return;
            }
        }
        if (this.adView != null && this.adView.getAdSize() != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
        } else if (this.listener != null) {
            this.listener.onADFail("2012");
        }

    }

    @Override
    public void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (this.listener != null) {
            this.listener.onADReady();
        }
        // Two reports are sent on success, one through the container's context and one through the
        // context stored at construction, both carrying the same reportData.
        PlacementHelper.callLoadRequest(this.container.getContext(), this.reportData, "0", "4");
        PlacementHelper.callLoadRequest(this.context, this.reportData, "1", "2");

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (this.listener != null) {
            this.listener.onADFail("2001");
        }
        Log2.log("admob failed status:" + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the application is passed on as the click signal.
        super.onAdLeftApplication();
        if (this.listener != null) {
            this.listener.onADClick();
        }

    }
}
