/*
 * Shows a MoPub banner inside a caller-supplied container and reports its lifecycle to a
 * BannerAdListener. loadAndShow stores the placement id and size in requestParams, reports a load
 * request, and creates the MoPubView on the first call only. It attaches the view to the
 * container, sizes it to the container width at the ad's aspect ratio, and then calls loadAd. Any
 * failure is reported as a string code. MoPubBannerListener receives the MoPub callbacks and
 * reaches back into this object's listener and requestParams through the static accessors
 * listenerOf and requestParamsOf. destroy releases the view.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.util.DeviceStatus;
import com.mopub.mobileads.MoPubView;

/**
 * One instance manages at most one MoPubView at a time. Later loadAndShow calls reuse that view
 * and only request a new ad.
 */
public class BannerAd2 implements IBannerEvent {

    /**
     * Package-private so the static accessor can hand it to MoPubBannerListener. It may be null,
     * and every use in loadAndShow and the listener checks for null first.
     */
    BannerAdListener listener;
    /**
     * Null until the first successful setup in loadAndShow, and set back to null when setup fails
     * so the next call retries creation. destroy does not clear it.
     */
    private MoPubView bannerView;
    private AdSpec config;
    private ViewGroup container;
    /**
     * Built in the constructor with a back reference to this object and the same container, so
     * every view created later reports to this one callback object.
     */
    private MoPubView.BannerAdListener mopubListener;
    private String adUnitId;

    /**
     * Only stores the arguments. No view is created until loadAndShow runs.
     */
    public BannerAd2(ViewGroup container, AdSpec config, String adUnitId, BannerAdListener listener) {

        this.listener = listener;
        this.adUnitId = adUnitId;
        this.config = config;
        this.container = container;
        mopubListener = new MoPubBannerListener(this, container);

    }
    static int opIndex = 1;
    static int opCounter = 0;
    /**
     * Reused for every load rather than replaced. loadAndShow overwrites its id and size on each
     * call, and the listener later reads the same object, so callbacks carry the most recently set
     * placement.
     */
    PlacementInfo requestParams = new PlacementInfo();

    /**
     * Static accessor used by MoPubBannerListener. It returns the listener field unchanged, so
     * callers must handle null.
     */
    static BannerAdListener listenerOf(BannerAd2 bannerAd) {
        int index = opIndex;
        int i = -(-38);
        int i1 = ((index | i) << 1) - (index ^ i);
        int i2 = -1;
        int i3 = ((i1 & i2) << 1) + (i1 ^ i2);
        opCounter = i3 % 128;
        if (i3 % 2 != 0) {
        }
        BannerAdListener listener = bannerAd.listener;
        int index1 = opIndex;
        int i4 = ((index1 & -(-100)) << 1) + (-(-100) ^ index1);
        int i5 = -1;
        int i6 = ((i4 & i5) << 1) + (i4 ^ i5);
        opCounter = i6 % 128;
        if (i6 % 2 != 0) {
        }
        return listener;
    }

    /**
     * Returns the shared instance itself, so the caller sees later changes made by loadAndShow.
     */
    static PlacementInfo requestParamsOf(BannerAd2 bannerAd) {
        int index = opIndex;
        int i = index & 0x11;
        int i1 = -(index & 0x11 | index ^ 0x11);
        int i2 = ((-i1 | i) << 1) - (-i1 ^ i);
        opCounter = i2 % 128;
        if (i2 % 2 != 0) {
        }
        PlacementInfo params = bannerAd.requestParams;
        int i3 = opIndex + 97;
        opCounter = i3 % 128;
        switch (i3 % 2 != 0 ? 21 : 5) {
            case 21: {
                int i4 = 75 / 0;
                break;
            }
            default:
                break;
        }
        return params;
    }

    @Override
    public void loadAndShow(final Context context, int adWidth, int adHeight) {
        int i2 = 1;
        int index = opIndex;
        int i3 = index ^ 0xfffffffa;
        int i4 = (index & 5 | index ^ 5) + (index & 5);
        opCounter = i4 % 128;
        if (i4 % 2 != 0) {
        }
        // These fields are filled before the report below. The report is sent on every call, even
        // when view creation later fails.
        requestParams.setPlacementId(config.getIdStr());
        requestParams.setHeight(adHeight);
        requestParams.setWidth(adWidth);
        PlacementHelper.callLoadRequest(context, requestParams, "8", "1");
        createView:
        switch (bannerView == null ? 0 : 1) {
            case 1:
                break;
            default: {
                int index1 = opIndex;
                int i5 = -(-76);
                int i6 = (index1 | i5) + (index1 & i5);
                int i7 = -1;
                int i8 = ((i6 & i7) << 1) + (i6 ^ i7);
                opCounter = i8 % 128;
                if (i8 % 2 != 0) {
                }
                // A null container takes the default branch, which reports "2011" and returns
                // without creating a view or requesting an ad.
                switch (container == null ? 34 : 18) {
                    case 18: {
                        setup:
                        {
                            RelativeLayout.LayoutParams layoutParams;
                            int widthMissing;
                            int width;
                            try {
                                // The view is added to the container before its layout params are
                                // read. addView supplies the parent's default params, and the cast
                                // succeeds only if those are RelativeLayout params. Any other
                                // container throws here and takes the failure path.
                                MoPubView moPubView = new MoPubView(container.getContext());
                                bannerView = moPubView;
                                moPubView.setAdUnitId(adUnitId);
                                bannerView.setBannerAdListener(mopubListener);
                                container.addView(bannerView);
                                layoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
                                // -1 is MATCH_PARENT, so the banner spans the container's full
                                // width.
                                layoutParams.width = -1;
                                width = container.getWidth();
                                // A width of 0 means the container has not been measured yet, so
                                // the screen width is used instead.
                                widthMissing = width == 0 ? 1 : 0;
                            } catch (Exception e) {
                                break setup;
                            }
                            switch (widthMissing) {
                                case 0:
                                    break;
                                default: {
                                    // container not laid out yet: fall back to the screen width
                                    int i10 = opCounter + 85;
                                    opIndex = i10 % 128;
                                    if (i10 % 2 == 0) {
                                    }
                                    try {
                                        // The display width in pixels stands in for the unmeasured
                                        // container width.
                                        width = DeviceStatus.getDisplayMetrics(container.getContext()).widthPixels;
                                    } catch (Exception e) {
                                        break setup;
                                    }
                                    int counter = opCounter;
                                    int i11 = (counter | 0x3b) << 1;
                                    int i12 = counter ^ 0x3b;
                                    int i13 = (-i12 | i11) + (-i12 & i11);
                                    opIndex = i13 % 128;
                                    switch (i13 % 2 == 0 ? 55 : 32) {
                                        case 55:
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                }
                            }
                            try {
                                // Keeps the ad's aspect ratio at the chosen width, using integer
                                // division. For example, width 1080 with a 320x50 ad gives
                                // 1080*50/320 = 168. An adWidth of 0 throws ArithmeticException,
                                // which is caught and reported as a setup failure. Rule 13 is
                                // CENTER_IN_PARENT.
                                layoutParams.height = width * adHeight / adWidth;
                                layoutParams.addRule(13);
                            } catch (Exception e) {
                                break setup;
                            }
                            int index2 = opIndex;
                            int i10 = -29;
                            int i11 = -i10 ^ index2;
                            int i12 = -i10;
                            int i13 = ~i12 ^ index2;
                            int i14 = (index2 & i12) << 1;
                            int i15 = ((i11 | i14) << 1) - (i14 ^ i11);
                            opCounter = i15 % 128;
                            switch (i15 % 2 != 0 ? 50 : 37) {
                                default:
                                    // Success leaves the creation block entirely, skipping the
                                    // cleanup below and continuing at the ad request.
                                    break createView;
                            }
                        }
                        // Reached only from an exception in setup. It detaches and destroys the
                        // partly configured view and clears the field so a later call starts
                        // fresh.
                        if (bannerView != null) {
                            container.removeView(bannerView);
                            bannerView.destroy();
                            bannerView = null;
                        }
                        if (listener != null) {
                            // A single code is used for every setup exception, whichever step
                            // threw.
                            listener.onADFail("2004");
                            int index2 = opIndex;
                            int i9 = -45;
                            int i10 = ((-i9 | index2) << 1) - (index2 ^ -i9);
                            opCounter = i10 % 128;
                            if (i10 % 2 != 0) {
                            }
                        }
                        int counter = opCounter;
                        int i9 = counter ^ 0xffffffdc;
                        int i10 = counter & 0x23;
                        int i11 = counter | 0x23;
                        int i12 = ((i11 & i10) << 1) + (i10 ^ i11);
                        opIndex = i12 % 128;
                        if (i12 % 2 == 0) {
                            return;
                        }
                        return;
                    }
                    default: {
                        int counter = opCounter;
                        int i9 = -111;
                        int i10 = ((-i9 | counter) << 1) - (counter ^ -i9);
                        opIndex = i10 % 128;
                        if (i10 % 2 == 0) {
                        }
                        switch (listener != null ? 1 : 0) {
                            case 0:
                                break;
                            default: {
                                int index2 = opIndex;
                                int i11 = -53;
                                int i12 = -i11;
                                int i13 = (i12 & index2 | index2 ^ i12) << 1;
                                int i14 = -i11;
                                int i15 = -((index2 | i14) & ~(index2 & i14));
                                int i16 = ((i13 | i15) << 1) - (i15 ^ i13);
                                opCounter = i16 % 128;
                                switch (i16 % 2 == 0 ? 0 : i2) {
                                    case 0:
                                        listener.onADFail("2011");
                                        break;
                                    default: {
                                        listener.onADFail("2011");
                                        ((BannerAd2) null).superHashCode();
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        int index2 = opIndex;
                        int i11 = index2 ^ 0xffffffcc;
                        int i12 = (index2 & 0x33 | index2 ^ 0x33) + (index2 & 0x33);
                        opCounter = i12 % 128;
                        if (i12 % 2 != 0) {
                            return;
                        }
                        return;
                    }
                }
            }
        }
        requestAd:
        switch (bannerView != null ? 0 : 1) {
            case 1:
                switch (listener != null ? 0 : 1) {
                    case 0: {
                        int i5 = opIndex + 117;
                        opCounter = i5 % 128;
                        if (i5 % 2 != 0) {
                        }
                        listener.onADFail("2012");
                        int counter = opCounter;
                        int i6 = -(-37);
                        int i7 = counter - ((i6 | 0xffffffff) & ~(i6 & ~0));
                        int i8 = ((i7 & -1) << 1) + (-1 ^ i7);
                        opIndex = i8 % 128;
                        switch (i8 % 2 == 0 ? 22 : 11) {
                            default:
                                break requestAd;
                        }
                    }
                    default:
                        break;
                }
                break;
            default: {
                int counter = opCounter;
                int i5 = -71;
                int i6 = (counter | -i5) + (-i5 & counter);
                opIndex = i6 % 128;
                switch (i6 % 2 == 0 ? 85 : 2) {
                    case 85: {
                        // Starts the MoPub request. Its outcome is delivered to mopubListener, not
                        // returned here.
                        bannerView.loadAd();
                        ((BannerAd2) null).superHashCode();
                        break;
                    }
                    default:
                        bannerView.loadAd();
                        break;
                }
                int counter1 = opCounter;
                int i7 = counter1 ^ 0xffffffdc;
                int i8 = counter1 & 0x23;
                int i9 = counter1 & 0x23 | counter1 ^ 0x23;
                int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                opIndex = i10 % 128;
                if (i10 % 2 == 0) {
                }
                break;
            }
        }
        int i5 = opIndex + 2;
        int i6 = -1;
        int i7 = ((i5 & i6) << 1) + (i5 ^ i6);
        opCounter = i7 % 128;
        switch (i7 % 2 == 0 ? 0 : i2) {
            case 1: {
                int i8 = 79 / 0;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        int i = 0;
        int i1 = opIndex + 8;
        int i2 = (i1 | -1) + (-1 & i1);
        opCounter = i2 % 128;
        release:
        {
            switch (i2 % 2 != 0 ? 32 : 0) {
                case 0:
                    switch (bannerView == null ? 1 : i) {
                        case 1:
                            break release;
                        default:
                            break;
                    }
                    break;
                default: {
                    MoPubView moPubView = bannerView;
                    ((BannerAd2) null).superHashCode();
                    switch (moPubView != null ? 75 : 87) {
                        case 87:
                            break release;
                        default:
                            break;
                    }
                    break;
                }
            }
            bannerView.destroy();
            int counter = opCounter;
            int i3 = counter ^ 0xffffffe6;
            int i4 = (counter ^ 0x19) - ~((counter & 0x19) << 1) - 1;
            opIndex = i4 % 128;
            if (i4 % 2 == 0) {
            }
        }
        int counter = opCounter;
        int i3 = -99;
        int i4 = -i3;
        int i5 = ~i4 ^ counter;
        int i6 = -i3;
        int i7 = (i4 & counter) - ~(counter & i6 | counter ^ i6) - 1;
        opIndex = i7 % 128;
        switch (i7 % 2 == 0 ? 5 : 14) {
            case 5: {
                int i8 = 82 / 0;
                break;
            }
            default:
                break;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
