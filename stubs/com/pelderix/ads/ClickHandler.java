// Stand-in for the ad-mediation SDK's click handling of its own ads (com.pelderix.ads.ClickHandler),
// the base of BannerAdView. Displays are counted and tracked by CampaignManager; a click opens the
// ad's page. Click reports to the ad server are not made (it can't be had).
package com.pelderix.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class ClickHandler {

    public static void trackImpression(Context context, String placementId, AdInfo3 ad) {
        CampaignManager.getInstance().reportDisplay(context, ad, placementId);
    }

    public static void reportClick(Context context, String placementId, AdInfo3 ad) {
        CampaignManager.getInstance().reportDisplay(context, ad, placementId);
    }

    public static void openAd(Context context, String placementId, String adUrl, boolean webview, int showCount, String packageName, String source) {
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Whether a network's click on the placement counts for the ad server; without its
     * configuration none does.
     */
    public static boolean isValidItem(AdSpec spec, int type) {
        return false;
    }

    /**
     * Clears the packages recorded for clicks, which are kept by the ad server's click tracking.
     */
    public static void cleanClickPackages(Context context) {
    }
}
