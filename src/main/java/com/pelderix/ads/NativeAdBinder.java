/*
 * Wires an ad SDK's native view to the app: registerView gives the media, title, description, icon
 * and call-to-action views one shared click listener. When the controller has ad bytes, it fills
 * the media view with the decoded bitmap. It asks the controller to bind once, on the view's first
 * attach to a window, and adds a top-right logo when the controller reports exactly one ad.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.AdtAdMarketView;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;

public class NativeAdBinder implements INativeViewEvent {
	/**
	 * Set by the first attach callback and kept for the binder's life, so later attaches, even of
	 * another registered view, skip bindView.
	 */
	boolean attached = false;
	NativeAdController adInfo;
	private MediaView mediaView;
	private View.OnClickListener clickListener;
	private AdtAdMarketView logoView;

	public NativeAdBinder(Context context,
                          NativeAdController adInfo,
                          View.OnClickListener onClickListener) {
    this.adInfo = adInfo;
    this.clickListener = onClickListener;
	}

	private void addAdLogo(ViewGroup view, Context context) {
		try {
			// With any other count no logo is made and logoView stays null, so each registerView
			// call tries again.
			if (adInfo.getAdCount() == 1) {

				logoView = new AdtAdMarketView(context);
				// addView gives the logo the parent's default layout params, so the casts below
				// hold only for a RelativeLayout parent; any failure is logged and logoView stays
				// set.
				view.addView(logoView);

				((RelativeLayout.LayoutParams) logoView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				((RelativeLayout.LayoutParams) logoView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);

				logoView.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
				logoView.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;

			}
		} catch (Throwable e) {
			Logger.error("addAndShowAdLogo error", e);
		}
	}

	@Override
	public void destroy() {
		clickListener = null;
		mediaView = null;
	}

	@Override
	public void registerView(NativeAdView view1) {
		if (view1.getMediaView() != null) {
			mediaView = view1.getMediaView();
			mediaView.setOnClickListener(clickListener);
		}

		if (view1.getTitleView()!=null)
			view1.getTitleView().setOnClickListener(clickListener);

		if (view1.getDescView()!=null)
			view1.getDescView().setOnClickListener(clickListener);

		if (view1.getIconView()!=null)
			view1.getIconView().setOnClickListener(clickListener);

		if (view1.getCallToActionView()!=null)
			view1.getCallToActionView().setOnClickListener(clickListener);

		if (null != adInfo.getAdBytes())
			if (mediaView != null) {
				// Clears earlier media content first; the image's layout params exist only after
				// addView, so sizing follows it.
				mediaView.removeAllViews();
				ImageView imageView = new ImageView(view1.getContext());
				mediaView.addView(imageView);
				imageView.setImageBitmap(
						BitmapSampler.decodeSampled(adInfo.getAdBytes()));
				imageView.getLayoutParams().width =
						ViewGroup.LayoutParams.MATCH_PARENT;
				imageView.getLayoutParams().height =
						ViewGroup.LayoutParams.MATCH_PARENT;
				mediaView.setOnClickListener(clickListener);
			}

		// Notify the controller only on the first attach of the ad view.
		view1.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

			@Override
			public void onViewAttachedToWindow(View v) {
				if (attached)
					return;

				adInfo.bindView(view1.getContext());
				attached = true;
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
			}
		});


		// Skips a second logo on re-registration; bringToFront keeps it above the media image
		// added earlier.
		if (logoView == null)
			addAdLogo(view1, view1.getContext());

		if(logoView != null)
			logoView.bringToFront();

	}
}
