/*
 * Forwards MoPub banner callbacks to the BannerAdListener held by a BannerAd2, logging each one. A
 * load success triggers onADReady and then two reports built from that ad's shared placement
 * params. A load failure maps to a fixed code, and a click to onADClick. Expand and collapse are
 * only logged. The listener is fetched again through BannerAd2.listenerOf on each use and is
 * null-checked before it is called.
 */
package com.pelderix.ads;

import android.view.ViewGroup;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class MoPubBannerListener implements MoPubView.BannerAdListener {
    private static int opIndex = 1;
    private static int opCounter = 0;

    /**
     * Back reference used only through BannerAd2's static accessors, so the listener and params
     * read here are whatever that instance holds when the callback fires.
     */
    final BannerAd2 bannerAd;
    /**
     * Supplies the Context for the reports in onBannerLoaded. When it is null, those reports are
     * skipped.
     */
    final ViewGroup container;

    MoPubBannerListener(BannerAd2 bannerAd, ViewGroup container) {
        this.bannerAd = bannerAd;
        this.container = container;
    }

    @Override
    public void onBannerLoaded(MoPubView view) {
        int counter = opCounter;
        int i = -57;
        int i1 = -i;
        int i2 = (i1 | counter) & ~(counter & i1);
        int i3 = -i;
        int i4 = ~i3 ^ counter;
        int i5 = (counter & i3) << 1;
        int i6 = ((i5 & i2) << 1) + (i2 ^ i5);
        opIndex = i6 % 128;
        ready:
        {
            switch (i6 % 2 == 0 ? 5 : 2) {
                case 5: {
                    Logger.log("MoPub-onBannerLoaded");
                    BannerAdListener listener = BannerAd2.listenerOf(bannerAd);
                    ((MoPubBannerListener) null).superHashCode();
                    // A null listener leaves the ready block, skipping onADReady but still
                    // reaching the container reports below.
                    switch (listener != null ? 0 : 1) {
                        case 0:
                            break;
                        default:
                            break ready;
                    }
                    break;
                }
                default:
                    Logger.log("MoPub-onBannerLoaded");
                    switch (BannerAd2.listenerOf(bannerAd) != null ? 42 : 87) {
                        case 42:
                            break;
                        default:
                            break ready;
                    }
                    break;
            }
            int counter1 = opCounter;
            int i7 = -79;
            int i8 = -i7;
            int i9 = -i7;
            int i10 = ~i9 ^ counter1;
            int i11 = ((i8 | counter1) & ~(counter1 & i8)) - ~-(-((counter1 & i9) << 1)) - 1;
            opIndex = i11 % 128;
            if (i11 % 2 == 0) {
            }
            // Reached only after the listener was found non-null just above.
            BannerAd2.listenerOf(bannerAd).onADReady();
            int counter2 = opCounter;
            int i12 = counter2 ^ 0xfffffffc;
            int i13 = counter2 & 3;
            int i14 = -(counter2 & 3 | counter2 ^ 3);
            int i15 = ((-i14 & i13) << 1) + (-i14 ^ i13);
            opIndex = i15 % 128;
            switch (i15 % 2 == 0 ? 64 : 90) {
                default:
                    break;
            }
        }
        // A null container skips both reports, but onADReady has already fired when a listener
        // exists.
        switch (container != null ? 1 : 0) {
            case 1: {
                int counter1 = opCounter;
                int i7 = (counter1 ^ 0x13 | counter1 & 0x13) << 1;
                int i8 = (counter1 | 0x13) & ~(counter1 & 0x13);
                int i9 = ((-i8 & i7) << 1) + (-i8 ^ i7);
                opIndex = i9 % 128;
                if (i9 % 2 == 0) {
                }
                // Two reports are sent in this order with the same params object. They therefore
                // carry the placement id and size from the most recent loadAndShow on the owning
                // BannerAd2.
                PlacementHelper.callLoadRequest(container.getContext(), BannerAd2.requestParamsOf(bannerAd), "0", "4");
                PlacementHelper.callLoadRequest(container.getContext(), BannerAd2.requestParamsOf(bannerAd), "8", "2");
                int counter2 = opCounter;
                int i10 = counter2 ^ 0xffffffe8;
                int i11 = counter2 & 0x17;
                int i12 = counter2 & 0x17 | counter2 ^ 0x17;
                int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
                opIndex = i13 % 128;
                if (i13 % 2 == 0) {
                }
                break;
            }
            default:
                break;
        }
        int i7 = opCounter + 60 - 1;
        opIndex = i7 % 128;
        if (i7 % 2 == 0) {
        }
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Logger.log("MoPub-onBannerFailed:" + errorCode.toString());
        switch (BannerAd2.listenerOf(bannerAd) != null ? 25 : 59) {
            case 25: {
                int counter = opCounter;
                int i = -101;
                int i1 = -i;
                int i2 = (counter & i1 | counter ^ i1) + (-i & counter);
                opIndex = i2 % 128;
                switch (i2 % 2 == 0 ? 78 : 37) {
                    case 37:
                        // Every MoPub error becomes the same "2001" code, so callers cannot tell
                        // the failure causes apart through the listener.
                        BannerAd2.listenerOf(bannerAd).onADFail("2001");
                        break;
                    default: {
                        BannerAd2.listenerOf(bannerAd).onADFail("2001");
                        int length = ((Object[]) null).length;
                        break;
                    }
                }
                int counter1 = opCounter;
                int i3 = -85;
                int i4 = -i3;
                int i5 = -i3;
                int i6 = ~i5 ^ counter1;
                int i7 = ((i4 | counter1) & ~(counter1 & i4)) - ~-(-((counter1 & i5) << 1)) - 1;
                opIndex = i7 % 128;
                if (i7 % 2 == 0) {
                }
                break;
            }
            default:
                break;
        }
        Logger.log("MoPub failed :" + errorCode.toString());
        int i = opIndex + 83;
        opCounter = i % 128;
        switch (i % 2 != 0 ? 1 : 0) {
            case 1: {
                ((MoPubBannerListener) null).superHashCode();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBannerClicked(MoPubView view) {
        int counter = opCounter;
        int i = (counter ^ 0x37 | counter & 0x37) << 1;
        int i1 = ~counter & 0x37 | counter & ~0x37;
        int i2 = (-i1 | i) + (-i1 & i);
        opIndex = i2 % 128;
        if (i2 % 2 == 0) {
        }
        Logger.log("MoPub-onBannerClicked");
        switch (BannerAd2.listenerOf(bannerAd) != null ? 1 : 0) {
            case 1: {
                int i3 = opIndex + 6;
                int i4 = (i3 | -1) + (-1 & i3);
                opCounter = i4 % 128;
                switch (i4 % 2 != 0 ? 55 : 69) {
                    case 55: {
                        BannerAd2.listenerOf(bannerAd).onADClick();
                        ((MoPubBannerListener) null).superHashCode();
                        break;
                    }
                    default:
                        BannerAd2.listenerOf(bannerAd).onADClick();
                        break;
                }
                break;
            }
            default:
                break;
        }
        int counter1 = opCounter;
        int i3 = -63;
        int i4 = -i3;
        int i5 = ((-i3 | counter1) << 1) - (~counter1 & i4 | ~i4 & counter1);
        opIndex = i5 % 128;
        if (i5 % 2 == 0) {
        }
    }

    @Override
    public void onBannerExpanded(MoPubView view) {
        int counter = opCounter;
        int i = -17;
        int i1 = -i;
        int i2 = (i1 & counter | counter ^ i1) << 1;
        int i3 = -i;
        int i4 = (counter | i3) & ~(counter & i3);
        int i5 = ((-i4 | i2) << 1) - (-i4 ^ i2);
        opIndex = i5 % 128;
        switch (i5 % 2 == 0 ? 94 : 40) {
            case 94: {
                Logger.log("MoPub-onBannerExpanded");
                int i6 = 4 / 0;
                break;
            }
            default:
                Logger.log("MoPub-onBannerExpanded");
                break;
        }
        int counter1 = opCounter;
        int i6 = -19;
        int i7 = -i6;
        int i8 = i7 & ~counter1 | ~i7 & counter1;
        int i9 = -i6;
        int i10 = ~i9 ^ counter1;
        int i11 = (counter1 & i9) << 1;
        int i12 = ((i11 & i8) << 1) + (i8 ^ i11);
        opIndex = i12 % 128;
        if (i12 % 2 == 0) {
        }
    }

    @Override
    public void onBannerCollapsed(MoPubView view) {
        int counter = opCounter;
        int i = ((counter & -(-20)) << 1) + (-(-20) ^ counter) - 1;
        opIndex = i % 128;
        switch (i % 2 == 0 ? 1 : 0) {
            case 1: {
                Logger.log("MoPub-onBannerCollapsed");
                int i1 = 19 / 0;
                break;
            }
            default:
                Logger.log("MoPub-onBannerCollapsed");
                break;
        }
        int index = opIndex;
        int i1 = ((index ^ 0xb | index & 0xb) << 1) - ~-(~index & 0xb | index & ~0xb) - 1;
        opCounter = i1 % 128;
        if (i1 % 2 != 0) {
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
