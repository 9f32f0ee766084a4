package com.pelderix.ads;

import android.util.Log;

/**
 * A simple logging mechanism with the tag "cast" that only logs while enabled.
 */
public class CastLog {
    private static boolean loggingEnabled = true;

    public static void setLogging(boolean enable) {
        String logging;
        if (enable) {
            logging = "enable";
        } else {
            logging = "disable";
        }
        // The switch itself is always logged, even when disabling.
        Log.d("cast", logging + " logger");
        loggingEnabled = enable;
    }

    public static void logDebug(String message) {
        if (loggingEnabled) {
            Log.d("cast", message);
        }
    }

    public static void logError(String message, Throwable error) {
        if (loggingEnabled) {
            // Errors are written at debug level, with the throwable's stack trace.
            Log.d("cast", message, error);
        }
    }
}
