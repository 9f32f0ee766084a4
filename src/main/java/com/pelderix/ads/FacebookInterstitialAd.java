/*
 * Wraps a Facebook interstitial for the holder passed in: the constructor creates the ad and
 * routes its load, error, click and dismiss callbacks to that holder. prepare clears the ready
 * flag and starts a load on the UI thread, loadAd2 shows the ad once isLoaded is true or reports
 * an error code, and release destroys the ad.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialAd extends BaseBannerAdapter {

    InterstitialAd interstitialAd;

    public FacebookInterstitialAd(final Context context, final AdSpec adSpec, final String placementId, final InterstitialAdHolder request) {
        super(request);
        this.interstitialAd = new InterstitialAd(context.getApplicationContext(), placementId);
        this.interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // prepare sets ready to false before each load, so a load callback for that load
                // calls the holder's closeAd unless the flag has been set true in between.
                if (!ready.get()) {
                    FacebookInterstitialAd.this.request.closeAd(FacebookInterstitialAd.this);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.log("Facebook adError:" + adError.getErrorMessage());
                // The Facebook message is only logged; the holder receives the fixed code "2001".
                FacebookInterstitialAd.this.request.notifyError(FacebookInterstitialAd.this, "2001");
            }

            @Override
            public void onAdClicked(Ad ad) {
                FacebookInterstitialAd.this.request.notifyClicked(FacebookInterstitialAd.this);
                // The click goes to the AdManager report only when the callback's ad is an
                // InterstitialAd, using type "2" as getAdType does.
                if (ad instanceof InterstitialAd) {
                    AdManager.getInstance().report(context, "2", placementId, ClickHandler.isValidItem(adSpec, 2), 2, ad);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                FacebookInterstitialAd.this.request.selectPrimaryAd();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    @Override
    public String getAdType() {
        return "2";
    }

    @Override
    public void prepare(final Context context) {
        // The flag is cleared before the load is posted, so it is already false when onAdLoaded
        // fires for this load.
        this.ready.set(false);
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FacebookInterstitialAd.this.interstitialAd == null) {
                    request.notifyError(FacebookInterstitialAd.this, "2014");
                } else {
                    Logger.log("FacebookInterstitial start load");
                    FacebookInterstitialAd.this.interstitialAd.loadAd();
                }
            }
        });
    }

    @Override
    public void loadAd2(Context context) {
        // The ad is shown only when isLoaded is true; "2005" covers a show that throws and "2007"
        // an ad not yet loaded.
        if (this.isLoaded()) {
            try {
                this.interstitialAd.show();
            } catch (Throwable t) {
                this.request.notifyError(this, "2005");
            }
        } else {
            this.request.notifyError(this, "2007");
        }
    }

    @Override
    public boolean isLoaded() {
        return this.interstitialAd != null && this.interstitialAd.isAdLoaded();
    }

    @Override
    public void release() {
        // The field keeps pointing at the destroyed ad afterwards.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
    }
}
