package com.pelderix.ads;

import android.content.Context;

/**
 * All arguments are ignored, and taskListener is never called.
 */
public class TrackingHelper {

    /**
     * Does nothing.
     */
    public static void logEvent(final Context context, final TaskListener taskListener, final String event, final Object... params) {
    }
}
