// Stand-in for com.aiming.mdt.sdk.shell.CrashHandler of the ad-mediation SDK (not served): the
// SDK's crash reports go to the ad server, which can't be had, so nothing is collected or sent.
package com.aiming.mdt.sdk.shell;

import android.content.Context;

public class CrashHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void uploadCrashLog(Context context) {
    }
}
