/*
 * Loads native ads through the base loader and passes outcomes to a NativeAdListener. The base
 * class calls onAdReady, onAdShown and onAdClicked, which cast to NativeAdItem and report through
 * the listener and PlacementHelper. getNativeViewEvent returns a view event only once a load has
 * readied an ad. destroy releases the active ad and then every listed item.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;

import java.util.Iterator;
import java.util.List;

public class NativeAdLoader extends AdLoader2 implements INativeEvent {
    private NativeAdListener listener;

    @Override
    protected void onAdReady(AdComponent ad) {
        notifyReady((NativeAdItem) ad);
    }

    @Override
    protected void onAdShown(AdComponent ad) {
        trackShown((NativeAdItem) ad);
    }

    @Override
    public void onAdClicked(AdComponent ad) {
        notifyClick((NativeAdItem) ad);
    }

    public NativeAdLoader(Context ctx, AdSpec spec, NativeAdListener listener) {
        this.listener = listener;
        initialize(ctx, spec, 1);
    }

    @Override
    protected List<NativeAdItem> loadAdList(Context ctx, AdSpec spec) {
        List<NativeAdItem> nativeAdItems = AdListFactory.getInstance().buildAdList(ctx, spec, this);
        return nativeAdItems;
    }

    @Override
    public void load() {
        // Logs a request with id "0" and code "3" before startLoad begins loading; notifyReady
        // later logs code "4" the same way.
        PlacementHelper.callLoadRequest(this.context, this.stats, "0", "3");
        startLoad();
    }

    @Override
    public INativeViewEvent getNativeViewEvent(Context ctx) {
        // A null context fails with "2008" and a missing ready ad fails with "2007"; both return
        // null, so callers must check the result.
        if (ctx == null) {
            if (this.listener != null) {
                this.listener.onADFail("2008");
            }
            return null;
        }
        if (this.readyAd != null) {
            ((NativeAdItem) this.readyAd).trackEvent(ctx, "getNativeAdview", 5, StreamInfo2.current(), 1);
            return ((NativeAdItem) this.readyAd).createNativeViewEvent(ctx);
        }
        // No ad has been loaded yet
        if (this.listener != null) {
            this.listener.onADFail("2007");
        }
        return null;
    }

    @Override
    public void destroy() {
        // The active ad is released first, then each non-null item in adList; a null list ends the
        // method after the first step.
        if (this.activeAd != null) {
            ((NativeAdItem) this.activeAd).release();
        }
        if (this.adList == null) {
            return;
        }
        for (Iterator iterator = this.adList.iterator(); iterator.hasNext(); ) {
            NativeAdItem item = (NativeAdItem) iterator.next();
            if (item != null) {
                item.release();
            }
        }
    }

    protected void trackShown(NativeAdItem ad) {
        if (ad != null) {
            // Only an ad other than the active one logs a request with its own id and code "1";
            // every non-null ad then reports itself shown.
            if (ad != this.activeAd) {
                PlacementHelper.callLoadRequest(this.context, this.stats, ad.getId(), "1");
            }
            ad.reportShown();
        }
    }

    @Override
    protected void reportStatus(String status) {
        if (this.listener != null) {
            this.listener.onADFail(status);
        }
    }

    protected void notifyReady(NativeAdItem ad) {
        // The ready request is logged even when there is no listener; an ad lacking AdInfo is
        // reported as failure "2013" instead of ready.
        PlacementHelper.callLoadRequest(this.context, this.stats, "0", "4");
        if (this.listener != null) {
            if (ad.getAdInfo() != null) {
                this.listener.onADReady(ad.getAdInfo());
                return;
            }
            this.listener.onADFail("2013");
        }
    }

    public void notifyClick(NativeAdItem ad) {
        if (this.listener != null) {
            if (ad.getAdInfo() == null) {
                this.listener.onADFail("2013");
            } else {
                this.listener.onADClick(ad.getAdInfo());
            }
        }
    }
}
