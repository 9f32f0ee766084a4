package com.pelderix.ads;

import android.os.Build;
import android.webkit.ValueCallback;

import com.aiming.mdt.sdk.AdtAds;

/**
 * Runs JavaScript in the Unity Ads web view.
 */
public class WebViewBridge {

    /**
     * Asks the Unity Ads web view for the campaign with the given id; the answer goes to {@code result}.
     * Does nothing below API 19.
     */
    public static void refreshCampaign(String campaignid, final ValueCallback<String> result) {
        // evaluateJavascript exists only from API 19; below it the callback is never invoked.
        if (Build.VERSION.SDK_INT >= 19) {
            String js = "javascript:window.webview._core.Ads.RefreshManager.getCampaign('" + campaignid + "');";
            // WebView calls must run on the UI thread.
            AdtAds.runOnUiThread(new WebViewJsTask(js, result));
        }
    }
}
