// Stand-in for the ad-mediation SDK's session value (com.pelderix.ads.StreamInfo2) that goes with
// event reports. It comes from the ad server's configuration, which can't be had.
package com.pelderix.ads;

public class StreamInfo2 {

    public static String getInfo() {
        return "";
    }

    public static String current() {
        return getInfo();
    }

    public static String getValue() {
        return getInfo();
    }
}
