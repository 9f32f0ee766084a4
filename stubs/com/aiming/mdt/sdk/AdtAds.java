// Stand-in for com.aiming.mdt.sdk.AdtAds, the entry of the ad-mediation SDK whose inside is
// com.pelderix.ads (not served). Only the members that code calls.
package com.aiming.mdt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdtAds {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * The key is handed to the SDK by init, which nothing calls, so there is none.
     */
    public static String getAppKey(Context context) {
        return "";
    }
}
