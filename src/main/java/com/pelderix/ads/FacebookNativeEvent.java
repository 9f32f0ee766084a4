/*
 * Adapts a Facebook NativeAd to the SDK's native-view interface: registerView wires the ad into a
 * caller-supplied NativeAdView, and destroy releases that wiring. The AdChoices badge and the
 * media container are kept in fields so later calls can reuse or clear them.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class FacebookNativeEvent implements INativeViewEvent {
	private NativeAd nativeAd;
	private AdChoicesView adChoicesView;
	private MediaView mediaView;

	public FacebookNativeEvent(Context context, NativeAd fbViewNon) {
		nativeAd = fbViewNon;
	}

	@Override
	public void destroy() {
		if (nativeAd != null) {
			// Drops the click registration made in registerView; the AdChoices view is left in
			// place.
			nativeAd.unregisterView();
		}
		mediaView = null;
	}

	/**
	 * get the registered view from the outside world
	 */
	@Override
	public void registerView(NativeAdView nativeAdView) {
		// Only the sub-views that the NativeAdView actually provides become clickable; missing
		// ones are skipped.
		List<View> clickables = new ArrayList<>();
		if (nativeAdView.getMediaView() != null) {
			mediaView = nativeAdView.getMediaView();
			clickables.add(mediaView);
		}
		if (nativeAdView.getTitleView() != null) {
			clickables.add(nativeAdView.getTitleView());
		}
		if (nativeAdView.getDescView() != null) {
			clickables.add(nativeAdView.getDescView());
		}
		if (nativeAdView.getIconView() != null) {
			clickables.add(nativeAdView.getIconView());
		}
		if (nativeAdView.getCallToActionView() != null) {
			clickables.add(nativeAdView.getCallToActionView());
		}
		// The badge is created only once, so calling registerView again does not add a second one;
		// the cast assumes the badge's layout params are RelativeLayout params.
		if (adChoicesView == null) {
			adChoicesView = new AdChoicesView(nativeAdView.getContext(), nativeAd, true);
			RelativeLayout.LayoutParams oParams = (RelativeLayout.LayoutParams)adChoicesView.getLayoutParams();
			oParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			oParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			nativeAdView.addView(adChoicesView, oParams);
		}
		if (mediaView != null) {
			// Clearing first keeps only one Facebook media view inside the container across
			// repeated registrations.
			mediaView.removeAllViews();
			com.facebook.ads.MediaView fbView = new com.facebook.ads.MediaView(nativeAdView.getContext());
			fbView.setNativeAd(nativeAd);
			mediaView.addView(fbView);
		}
		nativeAd.registerViewForInteraction(nativeAdView, clickables);
		if (adChoicesView != null) {
			// Raised after the media view is added so the top-right badge is not hidden behind it.
			adChoicesView.bringToFront();
		}
	}
}
