/*
 * Holds one native ad's loaded info and a link back to the loader that created it; subclasses
 * build the view event, free resources and report a showing when the loader asks them to.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;

public abstract class NativeAdItem extends AdComponent {
    protected AdInfo adInfo;
    protected NativeAdLoader owner;
    protected INativeViewEvent viewEvent;

    public NativeAdItem(NativeAdLoader owner) {
        this.owner = owner;
    }

    public AdInfo getAdInfo() {
        return this.adInfo;
    }

    public abstract INativeViewEvent createNativeViewEvent(Context context);

    public abstract void release();

    public abstract void reportShown();
}
