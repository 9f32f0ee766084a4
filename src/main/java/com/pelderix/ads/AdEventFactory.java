/*
 * Builds the ad object for each ad format from a placement id, first resolving the placement's
 * spec through PlacementHelper. Banners go further: a creative is picked by weight, and its title
 * selects a network-specific banner when AdNetworks reports that network available; otherwise a
 * default BannerAdView is built. Native, interstitial and interactive requests wrap the spec in
 * their own holder, while video requests register the listener on the shared VideoAdManager. A
 * missing spec is reported through the caller's listener with onADFail("2003"), and null is
 * returned.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.ad.interactivead.IInteractiveEvent;
import com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener;
import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;

public class AdEventFactory {
	/**
	 * Created eagerly as the single instance; the factory keeps no fields of its own, so every
	 * caller shares it.
	 */
	private static final AdEventFactory instance = new AdEventFactory();

	public static AdEventFactory getInstance() {
		return instance;
	}

	/**
	 * Init a banner event.
	 *
	 * @return a IBannerEvent or null
	 */
	public IBannerEvent createBannerEvent(ViewGroup view, String adPlacementId, BannerAdListener bannerAdListener) {
		IBannerEvent bannerEvent = null;
		// The placement lookup needs a Context, which is taken from the host container rather than
		// passed in.
		Context context = view.getContext();
		AdSpec adSpec = PlacementHelper.getPlacement(context, adPlacementId);
		if (adSpec != null) {
			AdCreative adCreative = PlacementHelper.pickSourceByWeight(context, adSpec);
			if (adCreative != null) {
				String tplName = adCreative.getTitle();
				Log2.debug(String.format("mplacement name : %s", tplName));
				// Only the titles "1", "2" and "8" map to a network class; any other title, or a
				// network that is not available, breaks out of the switch and falls through to the
				// default banner below.
				switch (tplName) {
					case "1":
						if (AdNetworks.isAvailable(tplName)) {
							return new AdMobBanner(view, adSpec, adCreative.getImageUrl(), bannerAdListener);
						}
						break;
					case "2":
						if (AdNetworks.isAvailable(tplName)) {
							return new FacebookBannerAd(view, adSpec, adCreative.getImageUrl(), bannerAdListener);
						}
						break;
					case "8":
						if (AdNetworks.isAvailable(tplName)) {
							return new BannerAd2(view, adSpec, adCreative.getImageUrl(), bannerAdListener);
						}
						break;
				}
			}
			// no usable network source: fall back to the default banner
			Log2.debug("mplacement name : adtiming");
			// Reached whenever a spec exists but no network banner was returned, including when no
			// creative was picked.
			bannerEvent = new BannerAdView(view, adSpec, bannerAdListener);
		} else {
			// bannerEvent is still null on this path, so the caller gets null after the listener
			// has been told of the failure.
			bannerAdListener.onADFail("2003");
		}
		return bannerEvent;
	}

	/**
	 * Init a native event.
	 *
	 * @return a INativeEvent or null
	 */
	public INativeEvent createNativeEvent(Context context, String adPlacementId, NativeAdListener nativeAdListener) {
		AdSpec adSpec = PlacementHelper.getPlacement(context, adPlacementId);
		if (adSpec == null) {
			nativeAdListener.onADFail("2003");
			return null;
		}
		return new NativeAdLoader(context, adSpec, nativeAdListener);
	}

	/**
	 * Init a iterstitial event.
	 *
	 * @return a IInterstitialEvent or null
	 */
	public IInterstitialEvent createInterstitialEvent(Context context, String adPlacementId, InterstitialAdListener interstitialAdListener) {
		AdSpec adSpec = PlacementHelper.getPlacement(context, adPlacementId);
		if (adSpec == null) {
			interstitialAdListener.onADFail("2003");
			return null;
		}
		return new InterstitialAdHolder(context, adSpec, interstitialAdListener);
	}

	/**
	 * Init a video event.
	 *
	 * @return the IVideoEvent
	 */
	public IVideoEvent createVideoEvent(Activity activity, String adPlacementId, VideoAdListener videoAdListener) {
		// Video does no spec lookup; the same shared manager is returned for every placement, with
		// the listener stored under adPlacementId.
		VideoAdManager vAManager = VideoAdManager.getInstance();
		vAManager.setListener(adPlacementId, videoAdListener);
		return vAManager;
	}

	/**
	 * Init a interactive event.
	 *
	 * @return a IInteractiveEvent or null
	 */
	public IInteractiveEvent createInteractiveEvent(Context context, String adPlacementId, InteractiveAdListener interactiveAdListener) {
		AdSpec adSpec = PlacementHelper.getPlacement(context, adPlacementId);
		if (adSpec == null) {
			interactiveAdListener.onADFail("2003");
			return null;
		}
		InteractiveAd2 mplacement = new InteractiveAd2(context, adSpec, interactiveAdListener);
		return mplacement;
	}
}
