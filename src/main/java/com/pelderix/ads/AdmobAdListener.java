/*
 * Forwards Google Mobile Ads events for one AdmobNativeAd to its owning NativeAdLoader: a failed
 * load becomes notifyFailed with code "2001" and an opened ad becomes notifyClick.
 */
package com.pelderix.ads;

import com.google.android.gms.ads.AdListener;

class AdmobAdListener extends AdListener {

    /**
     * The ad whose owner receives these notifications, fixed at construction.
     */
    final AdmobNativeAd parent;
    AdmobAdListener(AdmobNativeAd parent) {
        this.parent = parent;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String sts = "admob status:" + errorCode;
        // The SDK error code is only logged, and the owner always gets the fixed code "2001", so
        // distinct load errors look the same to it.
        AdmobNativeAd.ownerForFailed(parent).notifyFailed(parent, "2001");
        Logger.logInfo(sts);

        int n = counterA + 43;
        counterB = n%128;if(n%2 ==0)
        {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void onAdOpened() {
        int s=counterB+31;counterA=s%128;
        if (s%2 != 0){

                super.onAdOpened();
                AdmobNativeAd.ownerForOpened(parent).notifyClick(parent);
                ((AdmobAdListener) null).superHashCode();

        } else {
                super.onAdOpened();
                AdmobNativeAd.ownerForOpened(parent).notifyClick(parent);
        }


    }

    private int superHashCode() {
        return super.hashCode();
    }

    // control-flow state counters; some parities deliberately throw
    private static int counterA=0;
    private static int counterB=1;
}
