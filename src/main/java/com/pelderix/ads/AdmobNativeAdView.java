/*
 * Wraps a loaded AdMob unified native ad so it shows inside the SDK's NativeAdView host. The
 * constructor puts an empty RelativeLayout inside the UnifiedNativeAdView. registerView maps the
 * host's title, description, icon and call-to-action views onto the AdMob view, and swaps an AdMob
 * MediaView into the host's media view. It then moves the host's other children into that layout
 * and adds the AdMob view to the host. destroy tears down the AdMob view.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

@SuppressLint("ViewConstructor")
public class AdmobNativeAdView implements INativeViewEvent {
    private UnifiedNativeAdView adView;
    private UnifiedNativeAd nativeAd;
    /**
     * Holder inside adView that receives the host's original children, so they end up wrapped by
     * the AdMob view.
     */
    private RelativeLayout mediaContainer;
    /**
     * Media host taken from the NativeAdView in registerView; destroy drops it.
     */
    private MediaView mediaView;

    public AdmobNativeAdView(Context context, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        this.adView = adView;
        this.nativeAd = nativeAd;

        mediaContainer = new RelativeLayout(context);
        adView.addView(mediaContainer);
    }

    //INativeViewEvent

    @Override
    public void destroy() {
        Log.d("adt", "AdmobNativeAdView destroy");
        if (adView != null) {
            adView.destroy();
        }
        mediaView = null;
    }

    @Override
    public void registerView(NativeAdView nativeAdView) {
        View childView = null;

        // A missing ad is only logged; registration goes on and passes the same value to
        // setNativeAd.
        if (nativeAd == null) {
            Log.w("adt", "empty unifiedNativeAd");
        }

        //media
        if (nativeAdView.getMediaView() != null) {
            mediaView = nativeAdView.getMediaView();
            nativeAdView.setMediaView(mediaView);
        }
        //title
        if (nativeAdView.getTitleView() != null) {
            childView = nativeAdView.getTitleView();
            adView.setHeadlineView(childView);
        }
        //desc
        if (nativeAdView.getDescView() != null) {
            childView = nativeAdView.getDescView();
            adView.setBodyView(childView);
        }
        //icon
        if (nativeAdView.getIconView() != null) {
            childView = nativeAdView.getIconView();
            adView.setIconView(childView);
        }
        //call to action
        if (nativeAdView.getCallToActionView() != null) {
            childView = nativeAdView.getCallToActionView();
            adView.setCallToActionView(childView);
        }

        if (mediaView != null) {
            mediaView.removeAllViews();

            //add gms mediaView centered in the container
            com.google.android.gms.ads.formats.MediaView mView = new com.google.android.gms.ads.formats.MediaView(nativeAdView.getContext());
            mediaView.addView(mView);

            // addView without params gives the child its parent's default params, so this cast
            // needs the media view to produce RelativeLayout params.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mView.getLayoutParams();
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);

            //register the gms mediaView with UnifiedNativeAdView
            adView.setMediaView(mView);
        }

        //move the other children into the container, then add adView
        for (int j = 0, count = nativeAdView.getChildCount(); j < count; j++) {
            View child = nativeAdView.getChildAt(j);
            if (child instanceof UnifiedNativeAdView) {
                //exclude this view
            } else {
                nativeAdView.removeView(child);
                mediaContainer.addView(child);
                //the following children shifted down by one
                j--;
                count--;
            }
        }
        adView.setNativeAd(nativeAd);
        nativeAdView.addView(adView);

        // The host's padding moves to the inner container and the host's own padding is zeroed, so
        // the inset is applied inside adView rather than around it.
        int paddingLeft = nativeAdView.getPaddingLeft();
        int paddingTop = nativeAdView.getPaddingTop();
        int paddingRight = nativeAdView.getPaddingRight();
        int paddingBottom = nativeAdView.getPaddingBottom();
        mediaContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        nativeAdView.setPadding(0, 0, 0, 0);
    }
}
