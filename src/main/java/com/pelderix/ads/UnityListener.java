/*
 * Receives Unity Ads SDK events for a UnityAdsProvider and forwards them to its VideoAdManager
 * callback, along with the activity given at initialization. A ready event also refreshes campaign
 * data through WebViewBridge. A start event sends an impression report and may show the Danmaku
 * overlay. A finish event reports whether the reward was earned and then hides that overlay on the
 * UI thread.
 */
package com.pelderix.ads;

import android.app.Activity;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import org.json.JSONObject;

class UnityListener implements IUnityAdsExtendedListener {
    final UnityAdsProvider outer;
    final Activity activity;

    UnityListener(UnityAdsProvider unityAdsProvider, Activity act) {
        outer = unityAdsProvider;
        activity = act;
    }

    @Override
    public void onUnityAdsClick(String s) {
        if (outer.callback == null) {
            return;
        }
        outer.callback.onUnitClicked(activity, outer, s);
    }

    @Override
    public void onUnityAdsReady(final String s) {
        // Any exception from the callback or the campaign refresh is logged and swallowed, so it
        // does not propagate back into the SDK callback.
        try {
            if (outer.callback != null) {
                outer.callback.onUnitReady(activity, outer, s);
            }
            WebViewBridge.refreshCampaign(s,new UnityPackageResolver(s,activity));
        } catch (Throwable th) {
            Logger.log("onUnityAdsReady error",th);
        }
    }

    @Override
    public void onUnityAdsStart(String s) {
        AdSpec pById = AdConfigHelper.getPById(s);
        // Placements unknown to AdConfigHelper get no impression report and no overlay.
        if (pById == null) return;
        // The impression report carries this placement's extras and the source key "3", matching
        // getPlacementKey.
        ReportManager.sendReport(activity, new JSONObject(), "/at/impr", UnityAdsProvider.extras.get(s), Integer.toString(3), pById.getIdStr());
        if (pById.isAdmuing()) {
            Danmaku.show(activity, pById.getIdStr(), "3", UnityAdsProvider.extras.get(s));
        }
    }


    @Override
    public void onUnityAdsFinish(final String s, UnityAds.FinishState finishState) {
        if (outer.callback != null) {
            boolean isReward = true;
            // Only COMPLETED grants the reward; for example, a SKIPPED or ERROR finish reports
            // false.
            if (finishState != UnityAds.FinishState.COMPLETED) {
                isReward = false;
            }

            outer.callback.onAdFinished(activity, s, isReward);
        }
        // Runs whether or not a callback exists, so the overlay from onUnityAdsStart is hidden
        // either way.
        AdtAds.runOnUiThread(new HideRunnable(this));
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, final String s) {
        Logger.log("UnityAds failed message :" + s);
        if (outer.callback != null) {
            // Reports the fixed code "2001" with the provider's own placementId, not the message
            // string s.
            outer.callback.onUnitFailed(activity, outer, "2001", outer.placementId);
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState2) {

    }


}
