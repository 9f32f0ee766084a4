// Stand-in for a logger of the ad-mediation SDK (com.pelderix.ads.DebugLogger): debug lines.
package com.pelderix.ads;

import android.util.Log;

public class DebugLogger {

    public static void logDebug(String message) {
        Log.d("adt", String.valueOf(message));
    }

    public static void logError(String message, Throwable error) {
        Log.d("adt", message, error);
    }
}
