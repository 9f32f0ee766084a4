/*
 * Abstract base for banner adapters bound to an InteractiveAd2 slot; subclasses implement loading,
 * showing and hiding, and report readiness.
 */
package com.pelderix.ads;

import android.content.Context;

public abstract class BannerAdapter2 extends AdComponent {


    protected InteractiveAd2 slot;

    public BannerAdapter2(InteractiveAd2 slot) {
        this.slot = slot;
    }

    public abstract void loadAd();

    public abstract void show(Context ctx);

    public abstract void hide(Context ctx);

    /**
     * Returns whether the ad is ready.
     */
    public abstract boolean isLoaded();


}
