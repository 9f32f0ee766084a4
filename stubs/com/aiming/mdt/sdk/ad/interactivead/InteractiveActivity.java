// Stand-in for com.aiming.mdt.sdk.ad.interactivead.InteractiveActivity of the ad-mediation SDK
// (not served). The interactive ad page comes from the ad server, which can't be had, so it closes
// at once.
package com.aiming.mdt.sdk.ad.interactivead;

import android.app.Activity;
import android.os.Bundle;

public class InteractiveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
