// Stand-in for Facebook Audience Network (com.facebook.ads.AdSize), not served.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_90
}
