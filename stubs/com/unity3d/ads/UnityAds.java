// Stand-in for Unity Ads (com.unity3d.ads.UnityAds), not served: it never initialises and no
// placement is ever ready; initialize and show report the failure to the listener on the main
// looper, as the SDK does.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityAds {

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED
    }

    public enum PlacementState {
        NOT_AVAILABLE
    }

    private static IUnityAdsExtendedListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsExtendedListener initListener) {
        listener = initListener;
        reportError("Unity Ads is not available");
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void setListener(IUnityAdsExtendedListener newListener) {
        listener = newListener;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
        reportError("placement " + placementId + " is not ready");
    }

    private static void reportError(final String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, message);
            }
        });
    }
}
