// Stand-in for Unity Ads (com.unity3d.ads.properties.SdkProperties), not served: the SDK never
// initialises, so it has downloaded no web view file and the path names nothing.
package com.unity3d.ads.properties;

public class SdkProperties {

    public static String getLocalWebViewFile() {
        return "";
    }
}
