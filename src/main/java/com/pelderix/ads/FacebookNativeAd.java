/*
 * Loads a native ad through the Facebook ads SDK for one placement and reports the results to the
 * owning NativeAdLoader. In this class a load starts only from reportShown. It clears the loaded
 * flag, then on the UI thread destroys any previous ad and requests a fresh one with this object
 * as listener. onAdLoaded copies the ad's text into an AdInfo, adding the icon URL when there is
 * one, before notifying the owner.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

//Facebook NativeAd
public class FacebookNativeAd extends NativeAdItem implements AdListener {
    private Context context;
    private NativeAd nativeAd;
    /**
     * Slot passed to ClickHandler.isValidItem when a click is reported.
     */
    private AdSpec adSlot;
    private String placementId;


    public FacebookNativeAd(Context context, AdSpec it, String idv, NativeAdLoader owner) {
        super(owner);

        this.context = context;
        this.adSlot = it;
        this.placementId = idv;
    }

    @Override
    public void reportShown() {
        // The flag is cleared right away, before the reload is posted.
        loaded.set(false);
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = new NativeAd(context, placementId);
                nativeAd.setAdListener(FacebookNativeAd.this);
                nativeAd.loadAd();
            }
        });
    }

    @Override
    public INativeViewEvent createNativeViewEvent(Context context) {
        // Only one view event is kept; the previous one is destroyed before the current ad is
        // wrapped.
        if (viewEvent != null) {
            viewEvent.destroy();
        }
        viewEvent = new FacebookNativeEvent(context, nativeAd);
        return viewEvent;
    }

    @Override
    public String getType() {
        return "2";
    }

    @Override
    public void release() {
        if (viewEvent != null) {
            viewEvent.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    //ad listener
    @Override
    public void onError(Ad ad, AdError adError) {
        String logStr = "facebook status : " + adError.getErrorMessage();
        // Every SDK error goes to the owner with the same fixed code; the SDK's message only
        // reaches the log.
        owner.onAdLoadFailed(this, "2001");

        Log2.log(logStr);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adInfo = new AdInfo();
        adInfo.setDesc(nativeAd.getAdBody());
        // Type 2 matches the "2" returned by getType and used in click reports.
        adInfo.setType(2);

        if (null != nativeAd.getAdIcon()) {
            adInfo.setIconUrl(nativeAd.getAdIcon().getUrl());
        }
        adInfo.setCallToActionText(nativeAd.getAdCallToAction());
        adInfo.setTitle(nativeAd.getAdTitle());

        owner.onAdLoaded(this);
    }

    @Override
    public void onAdClicked(Ad ad) {
        owner.onAdClicked((NativeAdItem) this);

        AdManager.getInstance().reportClick(context, "2", placementId, ClickHandler.isValidItem(adSlot, 2), 1, ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
