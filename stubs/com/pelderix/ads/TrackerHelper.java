// Stand-in for the ad-mediation SDK's "/at/impr" reporter (com.pelderix.ads.TrackerHelper): the
// report goes to the ad server, which can't be had, so nothing is sent.
package com.pelderix.ads;

import android.content.Context;

import org.json.JSONObject;

public class TrackerHelper {

    public static void sendReport(Context context, JSONObject body, String path, String packageName, String network, String placementId) {
    }
}
