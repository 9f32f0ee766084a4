// Stand-in for com.aiming.mdt.sdk.shell.EventLoader of the ad-mediation SDK (not served): it would
// load the server's ad event module, which can't be had.
package com.aiming.mdt.sdk.shell;

import com.pelderix.ads.AdStrings;

public class EventLoader {

    public static void setUpAdEvent(AdStrings adStrings) {
    }
}
