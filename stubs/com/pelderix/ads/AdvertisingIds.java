// Stand-in for the ad-mediation SDK's advertising id lookup (com.pelderix.ads.AdvertisingIds). It
// hands on to Google Play services' AdvertisingIdClient; without Play services there is no id.
package com.pelderix.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIds {

    public static class AdvertisingIdInfo {
        private final String id;

        AdvertisingIdInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Null when the id can't be read (no Play services, or called on the main thread).
     */
    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return info == null ? null : new AdvertisingIdInfo(info.getId());
        } catch (Exception e) {
            return null;
        }
    }
}
