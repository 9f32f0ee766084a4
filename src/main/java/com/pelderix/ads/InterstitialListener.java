/*
 * Forwards interstitial callbacks from Google Mobile Ads to the request of the owning
 * InterstitialAdapter. A finished load is passed on as onAdLoaded only while adapter.loaded is
 * false, and any load failure becomes failure "2001". Leaving the application is reported as a
 * click, and closing the ad calls selectPrimaryAd. The adapter attaches this listener in its
 * constructor and clears loaded in prepare before each load. sTokenA and sTokenB are static
 * counters shared by all listeners.
 */
package com.pelderix.ads;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
    private static int sTokenA = 0;
    private static int sTokenB = 1;
    /**
     * The request and loaded flag of this adapter are used by every callback.
     */
    final InterstitialAdapter adapter;

    InterstitialListener(InterstitialAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void onAdLoaded() {
        int i = sTokenB + 60;
        // i&-1 is i and i^-1 is -i-1, so this is i-1; with sTokenB 1, i is 61 and sTokenA becomes
        // 60.
        int i1 = ((i & -1) << 1) + (i ^ -1);
        sTokenA = i1 % 128;
        boolean alreadyLoaded;
        if (i1 % 2 != 0) {
            super.onAdLoaded();
            alreadyLoaded = this.adapter.loaded.get();
            Object[] obj = null;
            int length = obj.length;
        } else {
            super.onAdLoaded();
            alreadyLoaded = this.adapter.loaded.get();
        }
        // A load is forwarded only if the adapter has not already marked itself loaded.
        if (!alreadyLoaded) {
            int i3 = sTokenB + 72;
            // i3|-1 is -1 and -1&i3 is i3, so i4 is i3-1.
            int i4 = (i3 | -1) + (-1 & i3);
            sTokenA = i4 % 128;
            this.adapter.request.onAdLoaded(this.adapter);
            if (i4 % 2 != 0) {
                Object[] obj = null;
                int length = obj.length;
            }
            int i5 = sTokenA;
            int i6 = (i5 ^ 31) + ((i5 & 31) << 1);
            sTokenB = i6 % 128;
        }
        int i7 = sTokenB;
        int i8 = ((i7 | 19) << 1) - (i7 ^ 19);
        sTokenA = i8 % 128;
        if (i8 % 2 != 0) {
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // The SDK error code is only logged; the request always receives "2001" whatever i is.
        Logger.debug("admob errorStatus:" + i);
        this.adapter.request.onAdFailed(this.adapter, "2001");
        int i2 = sTokenB;
        int i3 = (i2 ^ 97) + ((i2 & 97) << 1);
        sTokenA = i3 % 128;
        if (i3 % 2 != 0) {
        }
    }

    @Override
    public void onAdLeftApplication() {
        int i = sTokenB;
        int i1 = (i | 91) + (91 & i);
        sTokenA = i1 % 128;
        if (i1 % 2 == 0) {
            super.onAdLeftApplication();
            // The user leaving the app through the ad counts as a click.
            this.adapter.request.onAdClicked(this.adapter);
        } else {
            super.onAdLeftApplication();
            this.adapter.request.onAdClicked(this.adapter);
            int i3 = 2 / 0;
        }
        int i4 = sTokenB;
        int i5 = (i4 ^ 105) + ((i4 & 105) << 1);
        sTokenA = i5 % 128;
        if (i5 % 2 != 0) {
            ((InterstitialListener) null).hashCode();
        }
    }

    @Override
    public void onAdClosed() {
        // This is sTokenA+87, reduced modulo 128 into sTokenB.
        int i = sTokenA + 88 - 1;
        sTokenB = i % 128;
        if (i % 2 == 0) {
            super.onAdClosed();
            this.adapter.request.selectPrimaryAd();
            int i2 = 87 / 0;
            return;
        }
        super.onAdClosed();
        // When the ad closes, the request is asked to select its primary ad.
        this.adapter.request.selectPrimaryAd();
    }
}
