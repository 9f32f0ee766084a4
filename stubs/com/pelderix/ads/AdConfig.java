// Stand-in for the ad-mediation SDK's request settings (com.pelderix.ads.AdConfig) that
// HttpRequester reads; nothing builds one.
package com.pelderix.ads;

public class AdConfig {
    private int mid;
    private String clientSdk;

    public int getMid() {
        return mid;
    }

    public String getClientSdk() {
        return clientSdk;
    }
}
