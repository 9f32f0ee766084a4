// Stand-in for the ad-mediation SDK's download logger (com.pelderix.ads.Debug): debug lines.
package com.pelderix.ads;

import android.util.Log;

public class Debug {

    public static void log(String message) {
        Log.d("adt", message);
    }

    public static void log(String message, Throwable error) {
        Log.d("adt", message, error);
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, message);
    }
}
