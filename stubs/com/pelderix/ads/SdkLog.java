// Stand-in for a logger of the ad-mediation SDK (com.pelderix.ads.SdkLog): error lines.
package com.pelderix.ads;

import android.util.Log;

public class SdkLog {

    public static void error(String message, Throwable error) {
        Log.e("adt", message, error);
    }
}
