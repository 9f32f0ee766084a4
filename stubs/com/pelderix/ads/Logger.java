// Stand-in for a logger of the ad-mediation SDK (com.pelderix.ads.Logger): debug lines, tag "adt".
package com.pelderix.ads;

import android.util.Log;

public class Logger {

    public static void log(String message) {
        Log.d("adt", String.valueOf(message));
    }

    public static void log(String message, Throwable error) {
        Log.d("adt", message, error);
    }

    public static void debug(String message) {
        log(message);
    }

    public static void debug(String message, Throwable error) {
        log(message, error);
    }

    public static void logInfo(String message) {
        Log.i("adt", message);
    }

    public static void error(String message) {
        Log.e("adt", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("adt", message, error);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String message, String detail) {
        Log.e("adt", message + ": " + detail);
    }
}
