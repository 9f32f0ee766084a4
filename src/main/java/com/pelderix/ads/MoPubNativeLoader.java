/*
 * Requests one native ad from MoPub through a static renderer bound to three generated view ids,
 * turns the loaded ad into an AdInfo, downloads its main image, and reports load, error and click
 * results to the owning loader. reportShown starts the request, and onNativeLoad or onNativeFail
 * receive its result. The owner hears of a successful load only after the image download succeeds.
 * The inherited cancelled flag is cleared when a request starts and checked when a load arrives.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.View;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;

import java.util.concurrent.atomic.AtomicInteger;

public class MoPubNativeLoader extends NativeAdItem implements MoPubNative.MoPubNativeNetworkListener {
	private byte[] imageBytes;
	private NativeAd nativeAd;
	private String placementId;
	private AdSpec adConfig;
	private Context appContext;
	private static final AtomicInteger idGenerator = new AtomicInteger(1);
	private int adWidth = 1200;
	private int adHeight = 627;
	/**
	 * Static fields initialise in source order, so idGenerator exists first, and these three ids
	 * get 1, 2 and 3.
	 */
	public static final int mainImageId = nextId();
	public static final int privacyIconId = nextId();
	public static final int callToActionId = nextId();


	public MoPubNativeLoader(Context appContext, AdSpec adConfig, String placementId, NativeAdLoader owner) {
		super(owner);
        this.appContext = appContext;
        this.adConfig = adConfig;
        this.placementId = placementId;
	}

	@Override
	public String getAdType() {
		return "8";
	}

	@Override
	public void reportShown() {
		// Clears cancellation so that the result of this new request is not dropped in
		// onNativeLoad.
		this.cancelled.set(false);
		ViewBinder binder = new ViewBinder.Builder(mainImageId)
		              .privacyInformationIconImageId(privacyIconId)
		              .callToActionId(callToActionId)
		              .build();

		MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(binder);

		// Passing this as the listener routes the result to onNativeLoad or onNativeFail.
		MoPubNative moPiNative = new MoPubNative(appContext, placementId, this);

	    moPiNative.registerAdRenderer(renderer);

	    moPiNative.makeRequest();
	}

	@Override
	public INativeViewEvent createNativeViewEvent(Context context) {
		// Destroys any earlier view event, so that only one binder wraps the current ad.
		if (viewEvent != null) {
			viewEvent.destroy();
		}
		viewEvent = new NativeAdBinder2(context, this, nativeAd);
		return viewEvent;
	}

	@Override
	public void release() {
		if (viewEvent != null) {
			viewEvent.destroy();
		}
		if (nativeAd != null) {
			nativeAd.destroy();
			// adInfo is cleared only when an ad was loaded.
			adInfo = null;
		}
	}

	public byte[] getImageBytes() {
        return this.imageBytes;
	}

	@Override
	public void onNativeLoad(NativeAd nativeAd) {
		// Old image bytes are dropped even when the load is ignored as cancelled.
		this.imageBytes = null;
    	if (!this.cancelled.get()) {
    		try {
    			// The previous ad is destroyed before it is replaced, so it is not left alive.
    			if (this.nativeAd != null) {
    				this.nativeAd.destroy();
    			}
    			this.nativeAd = nativeAd;
    			this.nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
					@Override
					public void onImpression(View view) {
					}

					@Override
					public void onClick(View view) {
						owner.notifyClick(MoPubNativeLoader.this);
					}

				});
    			// Only a static renderer is registered. If another ad type arrives, the cast
    			// throws and the catch below reports 2004.
    			StaticNativeAd baseNativeAd = (StaticNativeAd) nativeAd.getBaseNativeAd();
    			this.adInfo = new AdInfo();
    			this.adInfo.setDesc(baseNativeAd.getText());
    			this.adInfo.setType(3);
    			this.adInfo.setIconUrl(baseNativeAd.getIconImageUrl());
    			this.adInfo.setCallToActionText(baseNativeAd.getCallToAction());
    			this.adInfo.setTitle(baseNativeAd.getTitle());
    			// notifyLoaded waits for this download. If the download fails, the owner gets the
    			// loader's message through notifyError instead.
    			ResourceLoader.getInstance().load(this.appContext,
    					baseNativeAd.getMainImageUrl(), new ResourceLoader.LoadCallback() {

    				@Override
    				public void onSuccess(byte[] bytes) {
    					imageBytes = bytes;
    					owner.notifyLoaded(MoPubNativeLoader.this);
    				}

    				@Override
    				public void onError(String message) {
    					imageBytes = null;
    					owner.notifyError(MoPubNativeLoader.this, message);
    				}

    			});


    		} catch (Exception e) {
    			owner.notifyError(this, "" + 2004);
    			Logger.error("MoPub error:", e);
    		}
    	}
	}

	@Override
	public void onNativeFail(NativeErrorCode errorCode) {
		String errMsg = "MoPub errorCode : " + errorCode.toString();
		// Every network failure reaches the owner as 2001. The MoPub error code is only logged.
		owner.notifyError(this, "" + 2001);
		Logger.error(errMsg);
	}

    // Returns the next id, wrapping back to 1 once it would pass 0x00FFFFFF.
    private static int nextId() {
    	int c;
    	int n;
    	do {
    		c = idGenerator.get();
    		// The loop returns the old value, so 0x00FFFFFF is handed out once and the next call
    		// gets 1. The compareAndSet retry keeps concurrent callers from receiving the same id.
    		n = c < 0x00ffffff ? c + 1 : 1;
    	} while (!idGenerator.compareAndSet(c, n));
        return c;
    }
}
