// Stand-in for the ad-mediation SDK's placement holder (com.pelderix.ads.AdLoader2), the base of
// InterstitialAdHolder, NativeAdLoader and InteractiveAd2: it asks the placement's adapters in
// turn until one loads, and reports the failure when none does. The adapters call back under the
// several names they use.
package com.pelderix.ads;

import android.content.Context;

import java.util.List;

public abstract class AdLoader2 {
    protected Context context;
    protected PlacementInfo stats;
    /** The placement's adapters, as loadAdList built them. */
    protected List adList;
    /** The adapter that loaded; readyAd is the same. */
    protected AdComponent loadedAd;
    protected AdComponent readyAd;
    /** The placement's first source; activeAd is the same. */
    protected AdComponent primaryAd;
    protected AdComponent activeAd;
    private AdSpec spec;
    private AdComponent current;
    private int next;

    protected void initialize(Context context, AdSpec spec, int type) {
        this.context = context;
        this.spec = spec;
        stats = new PlacementInfo();
        stats.setPlacementId(spec.getIdStr());
    }

    protected abstract List<? extends AdComponent> loadAdList(Context context, AdSpec spec);

    protected abstract void reportStatus(String status);

    // An adapter loaded: each subclass takes it under one of these names.
    protected void dispatchReady(AdComponent ad) {
    }

    protected void onAdReady(AdComponent ad) {
    }

    protected void attachAd(AdComponent ad) {
    }

    // An adapter is asked to load: each subclass does it under one of these names.
    protected void dispatchClose(AdComponent ad) {
    }

    protected void onAdShown(AdComponent ad) {
    }

    protected void detachAd(AdComponent ad) {
    }

    // An adapter's ad was clicked: each subclass takes it under one of these names.
    protected void dispatchClick(AdComponent ad) {
    }

    public void onAdClicked(AdComponent ad) {
        dispatchClick(ad);
        bindAd(ad);
    }

    protected void bindAd(AdComponent ad) {
    }

    protected void startLoad() {
        if (adList == null) {
            adList = loadAdList(context, spec);
        }
        loadedAd = null;
        readyAd = null;
        next = 0;
        if (adList == null || adList.isEmpty()) {
            reportStatus("2002");
            return;
        }
        primaryAd = (AdComponent) adList.get(0);
        activeAd = primaryAd;
        askNext("2002");
    }

    private void askNext(String lastError) {
        if (adList == null || next >= adList.size()) {
            reportStatus(lastError);
            return;
        }
        current = (AdComponent) adList.get(next++);
        dispatchClose(current);
        onAdShown(current);
        detachAd(current);
    }

    /**
     * The step that asks the next adapter, for whoever holds on to it.
     */
    public Runnable loadNextAd() {
        return new Runnable() {
            @Override
            public void run() {
                askNext("2001");
            }
        };
    }

    private void loaded(AdComponent ad) {
        if (ad == null || loadedAd != null) {
            return;
        }
        ad.loaded.set(true);
        loadedAd = ad;
        readyAd = ad;
        dispatchReady(ad);
        onAdReady(ad);
        attachAd(ad);
    }

    private void failed(AdComponent ad, String error) {
        ad.loaded.set(true);
        // Only the adapter being asked moves the placement on; late results of others are dropped.
        if (loadedAd == null && ad == current) {
            askNext(error);
        }
    }

    public void reportLoaded() {
        loaded(current);
    }

    public void notifyLoaded() {
        loaded(current);
    }

    public void onAdLoaded() {
        loaded(current);
    }

    public void onAdLoaded(AdComponent ad) {
        loaded(ad);
    }

    public void notifyLoaded(AdComponent ad) {
        loaded(ad);
    }

    public void reportError(AdComponent ad, String error) {
        failed(ad, error);
    }

    public void onAdFailed(AdComponent ad, String error) {
        failed(ad, error);
    }

    public void notifyError(AdComponent ad, String error) {
        failed(ad, error);
    }

    public void reportFailure(AdComponent ad, String error) {
        failed(ad, error);
    }

    public void notifyFailed(AdComponent ad, String error) {
        failed(ad, error);
    }

    public void onAdLoadFailed(AdComponent ad, String error) {
        failed(ad, error);
    }

    public void onError(AdComponent ad, String error) {
        failed(ad, error);
    }

    public void notifyClicked(AdComponent ad) {
        onAdClicked(ad);
    }

    public void handleClick(AdComponent ad) {
        onAdClicked(ad);
    }

    /**
     * The shown ad closed.
     */
    public void selectPrimaryAd() {
    }

    public void onAdClosed() {
        selectPrimaryAd();
    }
}
