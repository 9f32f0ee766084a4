// Stand-in for the ad-mediation SDK's shell module start (com.pelderix.ads.ShellInitializer), a
// module of the ad server's core, which can't be had.
package com.pelderix.ads;

import android.content.Context;

public class ShellInitializer {

    private static final ShellInitializer INSTANCE = new ShellInitializer();

    public static ShellInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
