// Stand-in for the ad-mediation SDK's event module start (com.pelderix.ads.AdEventModuleInitializer),
// a module of the ad server's core, which can't be had.
package com.pelderix.ads;

import android.content.Context;

public class AdEventModuleInitializer {

    public void init(Context context) {
    }
}
