/*
 * Abstract base for banner adapters that keep an InterstitialAdHolder request and leave preparing,
 * loading, the loaded check and release to subclasses.
 */
package com.pelderix.ads;

import android.content.Context;

public abstract class BaseBannerAdapter extends AdComponent {

    protected InterstitialAdHolder request;

    public BaseBannerAdapter(InterstitialAdHolder request) {
        this.request = request;
    }

    public abstract void prepare(Context ctx);

    public abstract boolean isLoaded();

    public abstract void release();

    public abstract void loadAd2(Context ctx);

}
