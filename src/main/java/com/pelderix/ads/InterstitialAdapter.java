/*
 * Wraps a Google Mobile Ads InterstitialAd so that the request inherited from BaseBannerAdapter
 * hears about loads, failures and clicks. The constructor builds the ad and attaches an
 * InterstitialListener that reports back through this adapter. prepare clears the loaded flag and
 * posts a load to the UI thread. loadAd2 shows the ad only when isLoaded reports it ready, and
 * otherwise reports failure "2007". Apart from the constructor, each method also updates the
 * static counters sCursor and sSlot, which all instances share.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The presenter passed to the constructor goes only to the superclass.
 */
public class InterstitialAdapter extends BaseBannerAdapter {
    // Counters that pick the branches taken below.
    static int sCursor = 0;

    /**
     * This starts at 1 and sCursor starts at 0; each update reduces a value modulo 128, so
     * non-negative inputs stay in 0..127.
     */
    static int sSlot = 1;
    /**
     * This is assigned only in the constructor.
     */
    private InterstitialAd interstitialAd;

    public InterstitialAdapter(Context context, AdSpec spec, String appId, InterstitialAdHolder presenter) {
        super(presenter);
        // The ad is built on the application context rather than on the caller's context.
        this.interstitialAd = new InterstitialAd(context.getApplicationContext());
        // The appId argument is used as the ad unit id.
        this.interstitialAd.setAdUnitId(appId);
        // The listener keeps this adapter so that its callbacks can reach request.
        this.interstitialAd.setAdListener(new InterstitialListener(this));

    }

    @Override
    public void loadAd2(Context context) {
        // This becomes false only when show() throws, so the bookkeeping after a successful show
        // is skipped.
        boolean show = true;
        int i = sCursor;
        // (i|43)+(i&43) equals i+43, so when sCursor is 0 this sets sSlot to 43.
        int i1 = (i | 43) + (i & 43);
        sSlot = i1 % 128;
        if (i1 % 2 == 0) {
        }
        if (isLoaded()) {
            int i2 = sCursor;
            int i3 = ((i2 & 19) << 1) + (i2 ^ 19);
            sSlot = i3 % 128;
            try {
                this.interstitialAd.show();
                if (i3 % 2 == 0) {
                    Object[] obj = null;
                    int length = obj.length;
                }
            } catch (Throwable e) {
                // Any Throwable from show() is reported as failure "2005".
                this.request.onAdFailed(this, "2005");
                show = false;
            }
            if (show) {
                int i4 = sCursor + 9;
                sSlot = i4 % 128;
                if (i4 % 2 == 0) {
                    int i5 = (-4 | 2) + (-4 & 2);
                }
            }
        } else {
            // An ad that is not ready is reported as failure "2007" and is not shown.
            this.request.onAdFailed(this, "2007");
            int i6 = sCursor;
            int i7 = ((i6 | 36) << 1) - (i6 ^ 36) - 1;
            sSlot = i7 % 128;
            if (i7 % 2 == 0) {
            }
        }
        int i8 = sSlot;
        // This equals sSlot+41, so sCursor becomes (sSlot+41) mod 128.
        int i9 = (i8 | 41) + (i8 & 41);
        sCursor = i9 % 128;
        if (i9 % 2 != 0) {
        }
    }

    /**
     * Clearing loaded first lets InterstitialListener.onAdLoaded forward the next load, because it
     * reports only while this flag is false.
     */
    @Override
    public void prepare(Context context) {
        this.loaded.set(false);
        // The load is posted through AdtAds.runOnUiThread, so prepare returns before loading
        // starts.
        AdtAds.runOnUiThread(new Runnable() {
            // These counters belong to each posted runnable, separate from the static ones.
            private int sCounter = 0;

            private int sStep = 1;

            @Override
            public void run() {
                int i = sCounter;
                int i2 = (i | 125) + (i & 125);
                sStep = i2 % 128;
                if (i2 % 2 == 0) {
                }
                if (InterstitialAdapter.this.interstitialAd != null) {
                    Logger.debug("AdmobInterstitial start load");
                    // Each call sends a fresh default AdRequest; the result arrives through
                    // InterstitialListener.
                    InterstitialAdapter.this.interstitialAd.loadAd(new AdRequest.Builder().build());
                    int i4 = sStep;
                    int i5 = (i4 & 69) - ~(i4 | 69) - 1;
                    sCounter = i5 % 128;
                    if (i5 % 2 != 0) {
                    }
                } else {
                    // A null ad is reported as failure "2014" instead of being loaded.
                    InterstitialAdapter.this.request.onAdFailed(InterstitialAdapter.this, "2014");
                    int i7 = sCounter;
                    int i6 = ((i7 | 75) << 1) - (i7 ^ 75);
                    sStep = i6 % 128;
                    if (i6 % 2 == 0) {
                    }
                }
                int i8 = sCounter;
                int i9 = (i8 | 23) + (i8 & 23);
                sStep = i9 % 128;
                switch (i9 % 2 == 0 ? 43 : 97) {
                    case 43:
                        int i10 = 58 / 0;
                        return;
                    default:
                        return;
                }
            }
        });

        int i3 = sSlot;
        int i4 = (i3 ^ 53) + ((i3 & 53) << 1);
        sCursor = i4 % 128;
        switch (i4 % 2 != 0 ? 75 : 0) {
            case 75:
                int i5 = ((Object[]) null).length;
                return;
            default:
                return;
        }

    }

    /**
     * Returns true only when the ad exists and its own isLoaded() is true; loaded starts true and
     * the else branch clears it.
     */
    @Override
    public boolean isLoaded() {
        boolean loaded = true;
        boolean ad = true;
        int i = sSlot;
        int i1 = (i | 15) + (i & 15);
        sCursor = i1 % 128;
        if (i1 % 2 != 0) {
            InterstitialAd current = this.interstitialAd;
            ((InterstitialAdapter) null).hashCode();
            ad = current != null;
        } else {
            ad = this.interstitialAd != null;
        }
        if (ad && this.interstitialAd.isLoaded()) {
            int i2 = sCursor;
            int i3 = ((i2 ^ 59 | i2 & 59) << 1) - (i2 ^ 59);
            sSlot = i3 % 128;
            int i4 = sSlot;
            int i5 = (i4 | 41) + (41 & i4);
            sCursor = i5 % 128;
        } else {
            int i6 = sSlot + 3;
            sCursor = i6 % 128;
            loaded = false;
        }
        int i7 = sCursor;
        // Because -~x-1 equals x, this is (i7^85)+2(i7&85), which is i7+85.
        int i8 = (i7 ^ 85) - ~((i7 & 85) << 1) - 1;
        sSlot = i8 % 128;
        if (i8 % 2 == 0) {
        }
        return loaded;

    }

    /**
     * Only advances sSlot from sCursor; the ad object is kept.
     */
    @Override
    public void release() {
        int i = sCursor;
        int i1 = ((i | 75) << 1) - (i ^ 75);
        sSlot = i1 % 128;
        if (i1 % 2 == 0) {
        }
    }

    /**
     * Always returns "1"; the counter steps above do not change the result.
     */
    @Override
    public String getAdType() {
        // This computes sSlot+37, so sSlot 1 gives 38.
        int i = sSlot + 38 - 1;
        sCursor = i % 128;
        if (i % 2 != 0) {
        }
        int i2 = sSlot;
        int i3 = (i2 | 111) + (111 & i2);
        sCursor = i3 % 128;
        if (i3 % 2 != 0) {
        }
        return "1";
    }
}
