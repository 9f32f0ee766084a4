/*
 * Starts the Google Mobile Ads SDK with the app id stored under key "1" in the session parameters,
 * logging the outcome.
 */
package com.pelderix.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class AdmobInitializer {
    public static void initAdmob(Context context, SessionState config) {
        try {
            String appId = config.getParams().get("1");
            // The application context is used so the SDK keeps no reference to a short-lived
            // Activity.
            MobileAds.initialize(context.getApplicationContext(), appId);
            Logger.log("init admob");
        } catch (Exception e) {
            Logger.log("admob seup error", e);

        }

    }
}
