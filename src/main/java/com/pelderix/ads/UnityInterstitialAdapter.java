/*
 * Wraps a Unity Ads interstitial placement for the SDK's adapter layer. prepare registers a
 * UnityAds listener whose callbacks filter by placement, report loads, clicks and impressions
 * through AdManager and ReportManager, and forward events to the InterstitialAdHolder. loadAd2
 * shows the placement when UnityAds reports it ready and an Activity is supplied, and release
 * hides the Danmaku overlay. The holder only hears these callbacks after prepare has registered
 * the listener.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UnityInterstitialAdapter extends BaseBannerAdapter {

    InterstitialAdHolder listener;
    AdSpec adConfig;
    /**
     * The Unity placement this adapter shows and filters callbacks by, taken from the
     * constructor's key argument.
     */
    String placementId;
    // Tags reported with impressions, keyed by placement id
    public static Map<String, String> placementTags = new HashMap<>();

    public UnityInterstitialAdapter(AdSpec adspec, String key, InterstitialAdHolder listener) {
        super(listener);
        this.listener = listener;
        this.adConfig = adspec;
        this.placementId = key;
    }

    @Override
    public String getAdType() {
        // The same type code "3" is passed as a literal to the impression report and to
        // Danmaku.show below.
        return "3";
    }

    @Override
    public void prepare(Context context) {
        // A null context fails with code 2008 before any UnityAds listener is registered, so no
        // callbacks follow.
        if (context == null) {
            if (this.listener != null) {
                this.listener.onAdFailed(this, "2008");
            }
            AdLog.d("Unity interstitial load() empty context");
            return;
        }
        // The listener gets callbacks for any placement, so the click and ready handlers compare
        // the id against this adapter's placementId. The start and finish handlers only check that
        // AdConfigHelper knows the placement.
        UnityAds.setListener(new IUnityAdsExtendedListener() {
            @Override
            public void onUnityAdsClick(String placementId) {
                if (!TextUtils.isEmpty(UnityInterstitialAdapter.this.placementId)) {
                    if (UnityInterstitialAdapter.this.placementId.equals(placementId)) {
                        AdManager.getInstance().reportClick(context, getAdType(), UnityInterstitialAdapter.this.placementId, ClickHandler.isValidItem(adConfig, 3));
                        if (UnityInterstitialAdapter.this.listener != null) {
                            UnityInterstitialAdapter.this.listener.onAdClicked(UnityInterstitialAdapter.this);
                        }
                    }
                }
                AdLog.d("Unity interstitial onUnityAdsClick--placementId=" + placementId);
            }

            @Override
            public void onUnityAdsReady(String placementId) {
                AdLog.d("Unity interstitial onUnityAdsReady--placementId=" + placementId);
                if (!TextUtils.isEmpty(UnityInterstitialAdapter.this.placementId)) {
                    if (UnityInterstitialAdapter.this.placementId.equals(placementId)) {
                        AdManager.getInstance().reportLoaded(context, getAdType(), UnityInterstitialAdapter.this.placementId);
                        if (UnityInterstitialAdapter.this.listener != null) {
                            UnityInterstitialAdapter.this.listener.closeAd(UnityInterstitialAdapter.this);
                        }
                    }
                }
                // refreshCampaign runs for every ready placement, outside the placementId check
                // above.
                WebViewBridge.refreshCampaign(placementId, new UnityPackageResolver(placementId, context));
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                AdSpec adSpec;
                adSpec = AdConfigHelper.getPById(placementId);
                if (adSpec == null) {
                    return;
                }
                // The tag comes from the static placementTags map and is null when nothing was
                // stored for this placement id.
                ReportManager.report(context, new JSONObject(), "/at/impr", UnityInterstitialAdapter.placementTags.get(placementId), Integer.toString(3), adSpec.getId());
                // The overlay is shown only when the looked-up AdSpec enables it, and it is hidden
                // again in onUnityAdsFinish or release.
                if (adSpec.isDanmakuEnabled()) {
                    Danmaku.show(context, adSpec.getId(), "3", UnityInterstitialAdapter.placementTags.get(placementId));
                }
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                if (AdConfigHelper.getPById(placementId) == null) {
                    return;
                }
                AdLog.d("Unity interstitial onUnityAdsFinish--placementId=" + placementId);
                if (UnityInterstitialAdapter.this.listener != null) {
                    UnityInterstitialAdapter.this.listener.selectPrimaryAd();
                }
                // Hiding is posted through AdtAds.runOnUiThread instead of being called directly
                // from the callback.
                AdtAds.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Danmaku.hide();
                    }
                });
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                AdLog.d("Unity interstitial failed message :" + message);
                if (UnityInterstitialAdapter.this.listener != null) {
                    UnityInterstitialAdapter.this.listener.onAdFailed(UnityInterstitialAdapter.this, "2001");
                }
            }

            @Override
            public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {
            }
        });
        // Handles a placement that is already ready when prepare runs by calling closeAd, the same
        // step the ready callback takes.
        if (UnityAds.isReady(placementId)) {
            if (this.listener != null) {
                this.listener.closeAd(this);
            }
        }
    }

    @Override
    public void loadAd2(Context context) {
        if (context == null) {
            this.listener.onAdFailed(this, "2008");
            AdLog.d("Unity interstitial show() empty context");
            return;
        }
        // Showing needs both a ready placement and an Activity context. Each other case reports
        // failure code 2001 and logs the reason.
        if (isLoaded()) {
            if (context instanceof Activity) {
                UnityAds.show((Activity) context, placementId);
            } else {
                if (this.listener != null) {
                    this.listener.onAdFailed(this, "2001");
                }
                AdLog.d("Unity interstitial show() context is not activity");
            }
        } else {
            if (this.listener != null) {
                this.listener.onAdFailed(this, "2001");
            }
            AdLog.d("Unity interstitial show() not ready");
        }
    }

    @Override
    public boolean isLoaded() {
        // Readiness is asked of UnityAds on every call and is not cached in the adapter.
        return UnityAds.isReady(placementId);
    }

    @Override
    public void release() {
        // Only the overlay is hidden here. The UnityAds listener set in prepare is left as it was.
        Danmaku.hide();
    }

}
