/*
 * Loads a banner campaign for one slot, downloads its main image and shows it in a caller-supplied
 * container, reporting each outcome to an optional BannerAdListener. loadAndShow asks AdLoader3
 * for campaign data and stores it in adData. fetchBannerImage then fetches the image bytes through
 * ResourceLoader. showImage decodes nothing itself: it adds the image view, records an impression
 * and signals readiness. Clicks on the image open the ad using the same stored adData, so adData
 * must be set before the view can be clicked.
 */
package com.pelderix.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.AdtAdMarketView;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.util.DeviceStatus;

// ad view
public class BannerAdView extends ClickHandler implements View.OnClickListener, IBannerEvent {

    private ImageView imageView;
    private ViewGroup container;
    private String slotId;
    AdInfo3 adData;
    private int adType;
    BannerAdListener listener;

    public BannerAdView(ViewGroup container, AdSpec adSpec, BannerAdListener listener) {
        this.container = container;
        this.listener = listener;
        this.slotId = adSpec.getIdStr();
        this.adType = adSpec.getAdMark();
    }

    @Override
    public void loadAndShow(final Context ctx, int width, int height) {
        // The request is built with a fixed 640 by 100 size, and the callback reads it back
        // through placement, so those numbers set the banner's aspect ratio.
        PlacementInfo info = new PlacementInfo();
        info.setPlacementId(slotId);
        info.setWidth(640);
        info.setHeight(100);
        final PlacementInfo placement = info;
        AdLoader3.getInstance().loadPlacement(ctx, info,
                new CampaignCache.CampaignCallback() {
                    @Override
                    public void onLoaded(AdInfo3 data) {
                        // Stored in the field because showImage's impression tracking and onClick
                        // both read it later.
                        adData = data;
                        fetchBannerImage(ctx, placement.getWidth(), placement.getHeight());
                    }

                    @Override
                    public void onError(String error) {
                        if (listener != null) {
                            listener.onADFail("2001");
                        }
                        Log2.debug("ADT failed :" + error);
                    }
                });
    }

    private void fetchBannerImage(final Context context, final int width, final int height) {
        Log2.debug("get banner Img");
        // Each early exit here reports 2010 and stops, so no image view is ever created for this
        // load.
        if (adData == null) {
            if (listener != null) {
                listener.onADFail("2010");
            }
            return;
        }

        String mainimgUrl = adData.getMainimgUrl();
        if (TextUtils.isEmpty(mainimgUrl)) {
            if (listener != null) {
                listener.onADFail("2010");
            }
            return;
        }

        ResourceLoader.getInstance().load(context, mainimgUrl, new ResourceLoader.LoadCallback() {
            @Override
            public void onSuccess(final byte[] img) {
                // The bytes arrive on the loader's callback, but decoding and all view changes are
                // posted to the UI thread, since Android views may only be touched there.
                AdtAds.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Missing bytes and a failed decode take the same path and both report
                        // 2010.
                        Bitmap bitmap = img != null ? BitmapSampler.decodeSampled(img) : null;
                        if (bitmap != null) {
                            showImage(context, width, height, bitmap);
                        } else if (listener != null) {
                            listener.onADFail("2010");
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onADFail("2010");
                }
            }
        });
    }

    // adds the ad mark badge in the top right corner when the ad asks for it
    private void addAdMark(Context context) {
        try {
            // The badge is added only when the ad mark from the AdSpec equals 1.
            if (adType == 1) {
                AdtAdMarketView markView = new AdtAdMarketView(context);
                container.addView(markView);
                // The cast holds only when the container is a RelativeLayout; any other layout
                // throws, the catch below logs it, and the banner shows without a badge.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) markView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // -2 is WRAP_CONTENT, so the badge takes its own natural size.
                lp.width = -2;
                lp.height = -2;
                markView.bringToFront();
            }
        } catch (Throwable t) {
            Log2.debug("adt mark error", t);
        }
    }

    final void showImage(Context context, int width, int height, Bitmap bitmap) {
        Log2.debug("show img");
        if (container == null) {
            if (listener != null) {
                listener.onADFail("2011");
            }
            return;
        }

        if (container.getLayoutParams() == null) {
            // A container without params gets MATCH_PARENT width (-1) and WRAP_CONTENT height
            // (-2).
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -2);
            container.setLayoutParams(lp);
        }

        // The image view and badge are created only on the first call; later calls reuse them and
        // just swap the bitmap.
        if (imageView == null) {
            imageView = new ImageView(context);
            container.addView(imageView);
            imageView.getLayoutParams().width = -1;
            int viewWidth = container.getWidth();
            // Before layout the container reports width 0, so the screen width is used instead.
            if (viewWidth == 0) {
                viewWidth = DeviceStatus.getDisplayMetrics(context).widthPixels;
            }
            // keep the banner's aspect ratio across the full width
            imageView.getLayoutParams().height = viewWidth * height / width;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(this);
            addAdMark(context);
        }

        imageView.setImageBitmap(bitmap);
        // An impression is recorded on every call, after the bitmap is set and before the listener
        // hears onADReady.
        ClickHandler.trackImpression(context, slotId, adData);
        Log2.debug("img load success");
        if (listener != null) {
            listener.onADReady();
        }

        PlacementInfo info = new PlacementInfo();
        info.setPlacementId(slotId);
        info.setWidth(width);
        info.setHeight(height);
        PlacementHelper.callLoadRequest(container.getContext(), info, "0", "4");
    }

    @Override
    public void onClick(View v) {
        ClickHandler.openAd(v.getContext(), slotId, adData.getAdUrl(), adData.isWebview(), adData.getShowCount(), adData.getPackageName(), adData.getSource());

        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void destroy() {
    }
}
