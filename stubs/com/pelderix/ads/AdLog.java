// Stand-in for the ad-mediation SDK's init logger (com.pelderix.ads.AdLog): debug lines, tag "adt",
// written only while enabled.
package com.pelderix.ads;

import android.util.Log;

public class AdLog {

    private static boolean enabled = true;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String message) {
        if (enabled) {
            Log.d("adt", message);
        }
    }

    public static void log(String message, Throwable error) {
        if (enabled) {
            Log.d("adt", message, error);
        }
    }

    public static void d(String message) {
        log(message);
    }
}
