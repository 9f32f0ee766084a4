// Stand-in for a logger of the ad-mediation SDK (com.pelderix.ads.AdLogger): debug lines, tag
// "gt", written only while enabled.
package com.pelderix.ads;

import android.util.Log;

public class AdLogger {

    private static boolean enabled = true;

    public static void setDebugEnabled(boolean enable) {
        enabled = enable;
    }

    public static void logDebug(String message) {
        if (enabled) {
            Log.d("gt", message);
        }
    }
}
