/*
 * Wraps Unity Ads as one ad source, keyed "3", for a single placement. initialize starts the SDK
 * from the shell config when needed, installs a UnityListener bound to this provider and the
 * activity, and reports readiness through the VideoAdManager callback. The listener later relays
 * SDK events through that same callback. show plays only after isPlacementReady finds the
 * configured spec's creative loaded, and hide clears the Danmaku overlay.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class UnityAdsProvider extends AdInfo2 {


    VideoAdManager callback;
    private AdSpec config;
    String placementId;

    /**
     * Shared with UnityListener, which looks up extra report data by the placement ID from SDK
     * callbacks; an absent key gives null.
     */
    public static Map<String, String> extras = new HashMap<>();

    public UnityAdsProvider(AdSpec config, String placementId, VideoAdManager callback) {
        this.callback = callback;
        this.config = config;
        this.placementId = placementId;
    }



    @Override
    public void initialize(Activity activity) {
        if (activity == null) {
            Log.d("adt_ads","empty activity");
            return;
        }
        UnityListener listener = new UnityListener(this, activity);
        if (!UnityAds.isInitialized()) {
            SessionState sessionState = AdConfigHelper.getShellConfig(activity);
            if (sessionState != null) {
                // With no shell config the SDK is not initialized here, but the listener is still
                // set below.
                UnityAds.initialize(activity, (String) sessionState.getParams().get("3"), listener);
            }
        }

        UnityAds.setListener(listener);
        // If the SDK already has the placement loaded, readiness is reported at once instead of
        // waiting for onUnityAdsReady.
        if (UnityAds.isReady(placementId)) {
            if (callback != null) {
                callback.onUnitReady(activity, this, placementId);
            }
        }
    }

    @Override
    public void show(Activity activity) {
        if (activity == null) {
            Log.d("adt_ads","empty activity");
            return;
        }
        // Readiness is checked against the config's ID string, while the SDK is asked to show
        // placementId.
        if (!isPlacementReady(config.getIdStr())) {
            Logger.log("unity show but not ready");
            return;
        }
        UnityAds.show(activity, placementId);
    }

    @Override
    public boolean isPlacementReady(String adPlacementId) {
        AdSpec adSpec = AdConfigHelper.getPById(adPlacementId);
        if (adSpec == null) {
            return false;
        }
        // The creative is looked up under key "3", and its image URL field is what gets passed to
        // UnityAds.isReady.
        AdCreative creative = adSpec.getPlacements().get(getPlacementKey());
        return creative != null && UnityAds.isReady(creative.getImageUrl());
    }

    @Override
    public String getPlacementKey() {
        return "3";
    }

    @Override
    public void hide(Context context) {
        Danmaku.hide();
    }
}
