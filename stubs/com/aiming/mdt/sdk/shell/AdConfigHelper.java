// Stand-in for com.aiming.mdt.sdk.shell.AdConfigHelper of the ad-mediation SDK (not served). The
// ad server's configuration can't be had, so there never is one: every placement lookup finds
// nothing and the SDK code reports its failure to the app's listener.
package com.aiming.mdt.sdk.shell;

import android.content.Context;

import com.pelderix.ads.AdSpec;
import com.pelderix.ads.ConfigKeys;
import com.pelderix.ads.SessionState;

public class AdConfigHelper {

    public static SessionState getShellConfig(Context context) {
        return null;
    }

    public static String getHost(Context context, ConfigKeys key) {
        return null;
    }

    public static AdSpec getPById(String placementId) {
        return null;
    }

    /**
     * The server's answer is not understood here, so the configuration stays absent.
     */
    public static boolean refreshConfig(Context context, byte[] data) {
        return false;
    }
}
