// Stand-in for com.aiming.mdt.sdk.util.CheckApkExist of the ad-mediation SDK (not served).
package com.aiming.mdt.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckApkExist {

    /**
     * Whether the Facebook app is installed.
     */
    public static boolean checkFacebookExist(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
