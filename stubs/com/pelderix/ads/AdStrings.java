// Stand-in for the ad-mediation SDK's downloaded core (com.pelderix.ads.AdStrings). It comes from
// the ad server, which can't be had, so it never loads.
package com.pelderix.ads;

import android.content.Context;

public class AdStrings {

    public boolean load(Context context) {
        return false;
    }

    public int getCoreVersion() {
        return 0;
    }
}
