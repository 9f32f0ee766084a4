/*
 * Adapts a MoPub native ad to the mediation SDK's NativeAdView through its view-event callback.
 * When the SDK calls registerView, each child view it supplies (media, title, description, icon,
 * call-to-action) gets a click listener that forwards to a hidden call-to-action button. The media
 * view is refilled with a sampled bitmap when the loader holds image bytes. buildAdLayout then
 * adds the hidden button and a privacy icon and passes the root to MoPub's prepare and
 * renderAdView. The loader supplies the shared view ids and the image bytes.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.dalrorio.mintubeapp.utils.DensityUtil;
import com.mopub.nativeads.NativeAd;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class NativeAdBinder2 implements INativeViewEvent {
    /**
     * Source of the image bytes that registerView decodes into the media view.
     */
    private MoPubNativeLoader adHolder;
    /**
     * Kept from the last registerView call that found a media view, so the image step can reuse
     * it.
     */
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdBinder2(Context context, MoPubNativeLoader adHolder, NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        this.adHolder = adHolder;
    }

    @Override
    public void destroy() {
    }

    private void buildAdLayout(RelativeLayout ad) {
        try {
            ad.setId(MoPubNativeLoader.mainImageId);

            // Hidden call-to-action button; clicks on the ad's views are forwarded to it
            Button btnDownload1 = new Button(ad.getContext());
            btnDownload1.setId(MoPubNativeLoader.callToActionId);
            btnDownload1.setVisibility(View.GONE);//GONE
            ad.addView(btnDownload1);

            // The icon is added without explicit params, so the RelativeLayout supplies
            // RelativeLayout.LayoutParams; that makes getLayoutParams non-null below and the casts
            // to RelativeLayout.LayoutParams valid.
            ImageView preIcon = new ImageView(ad.getContext());
            preIcon.setId(MoPubNativeLoader.privacyIconId);
            ad.addView(preIcon);
            // A square of 15 dp converted to pixels for the device's density, pinned to the
            // top-right corner.
            int mAdlogoW = DensityUtil.dip2px(ad.getContext(), 15.0F);
            preIcon.getLayoutParams().width = mAdlogoW;
            preIcon.getLayoutParams().height = mAdlogoW;

            ((RelativeLayout.LayoutParams) preIcon.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((RelativeLayout.LayoutParams) preIcon.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // MoPub is prepared and rendered only after the ids above exist; any throwable here is
            // logged by message only, leaving whatever views were already added.
            nativeAd.prepare(ad);
            nativeAd.renderAdView(ad);
        } catch (Throwable e) {
            Logger.log(e.getMessage());
        }
    }

    @Override
    public void registerView(final NativeAdView adView) {
        List<View> elements = new ArrayList<>();
        if (adView.getMediaView() != null) {
            mediaView = adView.getMediaView();
            elements.add(mediaView);
        }
        if (adView.getTitleView() != null) {
            elements.add(adView.getTitleView());
        }
        if (adView.getDescView() != null) {
            elements.add(adView.getDescView());

        }
        if (adView.getIconView() != null) {
            elements.add(adView.getIconView());
        }
        if (adView.getCallToActionView() != null) {
            elements.add(adView.getCallToActionView());
        }

        for (View clickableView : elements) {
            if (clickableView != null) {
                clickableView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The button is looked up when the click happens rather than now, because
                        // buildAdLayout only adds it at the end of registerView.
                        adView.findViewById(MoPubNativeLoader.callToActionId).callOnClick();
                    }
                });
            }
        }

        // The image is replaced only when the loader has bytes and the ad view provided a media
        // view.
        if (adHolder.getImageBytes() != null) {
            if (mediaView != null) {
                mediaView.removeAllViews();
                ImageView imageV = new ImageView(adView.getContext());
                mediaView.addView(imageV);
                imageV.setImageBitmap(BitmapSampler.decodeSampled(adHolder.getImageBytes()));

                // -1 is MATCH_PARENT, so the decoded image fills the media view in both
                // directions.
                imageV.getLayoutParams().width = -1;
                imageV.getLayoutParams().height = -1;

                mediaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adView.findViewById(MoPubNativeLoader.callToActionId).callOnClick();
                    }
                });
            }
        }

        // Built last so the MoPub calls see the finished view tree with listeners and image in
        // place.
        buildAdLayout(adView);
    }
}
