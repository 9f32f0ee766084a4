/*
 * Fetches one native ad for a placement and prepares it for display. reportShown clears the
 * expired flag and asks AdLoader3 for the placement, with this controller as the callback.
 * onLoaded copies the description, icon and title into adInfo, then asks ResourceLoader for the
 * main image; AdLoadCallback stores those bytes and tells the owner. Load failures reach the owner
 * as error codes, and clicks open the ad's URL through ClickHandler before notifying the owner.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.View;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;

public class NativeAdController extends NativeAdItem
        implements CampaignCache.CampaignCallback, View.OnClickListener {
    /**
     * Set by AdLoadCallback and cleared at the start of onLoaded, so bytes from an earlier ad
     * never go with a new one.
     */
    byte[] adBytes;
    private Context context;
    private AdSpec adConfig;
    private AdInfo3 nativeAd;
    private PlacementInfo requestParams = new PlacementInfo();

    public NativeAdController(Context context, AdSpec config, NativeAdLoader owner) {
        super(owner);
        this.context = context;
        this.adConfig = config;
        this.requestParams.setPlacementId(config.getIdStr());
        // Every placement request carries this fixed 1200 by 627 size.
        this.requestParams.setWidth(1200);
        this.requestParams.setHeight(627);
    }

    @Override
    public String getAdType() {
        return "0";
    }

    @Override
    public void reportShown() {
        // Clearing the flag lets the next onLoaded accept its result; without a context no request
        // is made and the owner gets code 2008 instead.
        this.expired.set(false);
        if (this.context == null) {
            this.owner.notifyError(this, "2008");
            return;
        }
        AdLoader3.getInstance().loadPlacement(this.context, this.requestParams, this);
    }

    @Override
    public INativeViewEvent createNativeViewEvent(Context context) {
        // Each call destroys the earlier binder, so at most one stays alive per controller.
        if (this.viewEvent != null) {
            this.viewEvent.destroy();
        }
        this.viewEvent = new NativeAdBinder(context, this, this);
        return this.viewEvent;
    }

    public byte[] getAdBytes() {
        return this.adBytes;
    }

    @Override
    public void onLoaded(AdInfo3 ad) {
        this.adBytes = null;
        // A result that arrives after the load has expired is ignored.
        if (!this.expired.get()) {
            this.nativeAd = ad;
            // nativeAd is stored even when null, which turns later onClick and bindView calls into
            // no-ops.
            if (ad == null) {
                Log2.d("campaign empty");
                return;
            }
            this.adInfo = new AdInfo();
            this.adInfo.setType(0);
            this.adInfo.setDesc(ad.getDescription());
            this.adInfo.setIconUrl(ad.getIconUrl());
            this.adInfo.setCallToActionText("install");
            this.adInfo.setTitle(ad.getTitle());
            ResourceLoader.getInstance().load(this.context, ad.getMainimgUrl(), new AdLoadCallback(this));
        }
    }

    @Override
    public void onError(String msg) {
        String info = "adt status : " + msg;
        // The owner always gets the fixed code 2001, while the loader's own message only goes to
        // the log.
        this.owner.notifyError(this, "2001");
        Log2.d(info);
    }

    @Override
    public void onClick(View v) {
        if (this.nativeAd == null) {
            Log2.e("AdTNativeEvent", "adinfo empty");
            return;
        }
        String pid;
        // Without a config, the click is reported with an empty placement id.
        if (this.adConfig == null) {
            pid = "";
        } else {
            pid = this.adConfig.getIdStr();
        }
        ClickHandler.openAd(v.getContext(), pid, this.nativeAd.getAdUrl(), this.nativeAd.isWebview(), this.nativeAd.getShowCount(), this.nativeAd.getPackageName(), this.nativeAd.getSource());
        this.owner.notifyClick(this);
    }

    public void bindView(Context context) {
        if (this.nativeAd != null) {
            String adPid;
            if (this.adConfig == null) {
                adPid = "";
            } else {
                adPid = this.adConfig.getIdStr();
            }
            // Does nothing until a load has stored an ad.
            ClickHandler.reportClick(context, adPid, this.nativeAd);
        }
    }

    public int getAdCount() {
        // Falls back to 1 when there is no config.
        if (this.adConfig == null) {
            return 1;
        }
        return this.adConfig.getAdMark();
    }

    @Override
    public void release() {
        // Destroys the attached view binder, if any.
        if (this.viewEvent != null) {
            // Nulling the field keeps a second release or a later createNativeViewEvent from
            // destroying the binder again.
            this.viewEvent.destroy();
            this.viewEvent = null;
        }
    }
}
