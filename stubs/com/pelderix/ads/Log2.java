// Stand-in for a logger of the ad-mediation SDK (com.pelderix.ads.Log2): debug lines, tag "adt".
package com.pelderix.ads;

import android.util.Log;

public class Log2 {

    public static void log(String message) {
        Log.d("adt", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String message) {
        log(message);
    }

    public static void debug(String message) {
        log(message);
    }

    public static void debug(String message, Throwable error) {
        Log.d("adt", message, error);
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String message, Throwable error) {
        Log.e("adt", message, error);
    }

    public static void logError(String message, Throwable error) {
        error(message, error);
    }
}
