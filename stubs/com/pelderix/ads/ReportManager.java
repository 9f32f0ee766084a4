// Stand-in for the ad-mediation SDK's "/at/impr" reporter (com.pelderix.ads.ReportManager): the
// report goes to the ad server, which can't be had, so nothing is sent.
package com.pelderix.ads;

import android.content.Context;

import org.json.JSONObject;

public class ReportManager {

    public static void report(Context context, JSONObject body, String path, String packageName, String network, String placementId) {
    }

    public static void sendReport(Context context, JSONObject body, String path, String packageName, String network, String placementId) {
        report(context, body, path, packageName, network, placementId);
    }
}
