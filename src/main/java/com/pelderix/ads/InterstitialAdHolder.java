/*
 * Presents a list of banner adapters as one interstitial ad and forwards load, ready, click, close
 * and failure events to a single listener, any of which may be skipped when that listener is null.
 * The constructor passes the context, spec and type 4 to the base loader. load reports a request
 * and then starts loading. show acts only once the loaded adapter reports itself loaded.
 * Base-class dispatch callbacks cast each component to an adapter and route it to the matching
 * notify or close helper.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;

import java.util.Iterator;
import java.util.List;

public class InterstitialAdHolder extends AdLoader2 implements IInterstitialEvent {
	private InterstitialAdListener listener;

	public InterstitialAdHolder(Context context, AdSpec stats, InterstitialAdListener l) {
		listener = l;
		initialize(context, stats, 4);
	}

	@Override
	protected List<BaseBannerAdapter> loadAdList(Context context, AdSpec stats) {
		List<BaseBannerAdapter> s = AdListFactory.getInstance().buildAdEntryList(context, stats, this);
		return s;
	}

	@Override
	public void load(Context context) {
		PlacementHelper.callLoadRequest(context, stats, "0", "3");
		startLoad();
	}

	@Override
	public void show(Context context) {
		// When no ad is ready, show does nothing; otherwise the ad is loaded and then a "show"
		// event is tracked.
		if (isReady()) {
			((BaseBannerAdapter) loadedAd).loadAd2(context);
			((BaseBannerAdapter) loadedAd).trackEvent(context, "show", 5, StreamInfo2.getInfo(), 4);
		}
	}

	@Override
	public boolean isReady() {
		// Ready requires both a non-null loaded ad and that adapter reporting itself loaded.
		boolean v = loadedAd != null;
		if (v) {
			v = ((BaseBannerAdapter) loadedAd).isLoaded();
		}
		return v;
	}

	@Override
	public void destroy() {
		// The primary ad is released on its own, then every non-null adapter in the list; null
		// entries are skipped.
		if (primaryAd != null) {
			((BaseBannerAdapter) primaryAd).release();
		}
		if (adList != null) {
			Iterator<BaseBannerAdapter> it = adList.iterator();
			while (it.hasNext()) {
				BaseBannerAdapter ba = it.next();
				if (ba != null) {
					ba.release();
				}
			}
		}
	}

	@Override
	protected void dispatchClick(AdComponent ba) {
		notifyClick((BaseBannerAdapter) ba);
	}

	@Override
	protected void dispatchClose(AdComponent ba) {
		closeAd((BaseBannerAdapter) ba);
	}

	@Override
	protected void dispatchReady(AdComponent ba) {
		notifyReady((BaseBannerAdapter) ba);
	}

	protected void closeAd(BaseBannerAdapter ba) {
		if (ba != null) {
			// the primary ad is not reported
			if (ba != primaryAd) {
				PlacementHelper.callLoadRequest(context, stats, ba.getId(), "1");
			}
			// Both primary and other ads are prepared again after closing; only the request report
			// is limited to non-primary ads.
			ba.prepare(context);
		}
	}

	@Override
	protected void reportStatus(String extra) {
		if (listener != null) {
			// Every status report reaches the listener as a failure.
			listener.onADFail(extra);
		}
	}

	protected void notifyReady(BaseBannerAdapter ba) {
		PlacementHelper.callLoadRequest(context, stats, "0", "4");
		if (listener != null) {
			listener.onADReady();
		}
	}

	protected void notifyClick(BaseBannerAdapter ba) {
		if (listener != null) {
			listener.onADClick();
		}
	}

	/**
	 * Only forwards a close notice to the listener.
	 */
	public void selectPrimaryAd() {
		if (listener != null) {
			listener.onADClose();
		}
	}

	public InterstitialAdListener getListener() {
		InterstitialAdListener s = listener;
		return s;
	}

}
