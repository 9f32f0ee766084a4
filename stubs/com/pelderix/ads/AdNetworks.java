// Stand-in for the ad-mediation SDK's network check (com.pelderix.ads.AdNetworks): a network can
// serve a placement when its SDK is on the class path.
package com.pelderix.ads;

public class AdNetworks {

    public static boolean isAvailable(String network) {
        String sdkClass;
        switch (network) {
            case "1":
                sdkClass = "com.google.android.gms.ads.AdView";
                break;
            case "2":
                sdkClass = "com.facebook.ads.AdView";
                break;
            case "3":
                sdkClass = "com.unity3d.ads.UnityAds";
                break;
            case "4":
                sdkClass = "com.vungle.publisher.VunglePub";
                break;
            case "7":
                sdkClass = "com.applovin.sdk.AppLovinSdk";
                break;
            case "8":
                sdkClass = "com.mopub.mobileads.MoPubView";
                break;
            default:
                return false;
        }
        try {
            Class.forName(sdkClass);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
