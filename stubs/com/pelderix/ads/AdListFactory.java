// Stand-in for the ad-mediation SDK's adapter factory (com.pelderix.ads.AdListFactory): builds a
// placement's adapters, one for each of its sources in weighted order (PlacementHelper), from the
// adapters this package has for that network. Sources whose network is missing are left out.
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;

import com.aiming.mdt.sdk.shell.AdConfigHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdListFactory {

    private static final AdListFactory INSTANCE = new AdListFactory();

    public static AdListFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The sources in weighted order; null stands for the SDK's own ads.
     */
    private static List<AdCreative> sources(Context context, AdSpec spec) {
        List<AdCreative> sources = PlacementHelper.getSourcesByWeight(context, spec);
        return sources == null ? Collections.<AdCreative>emptyList() : sources;
    }

    /**
     * The source's network id, or "" when its network is not available.
     */
    private static String network(AdCreative source) {
        if (source == null) {
            return "0";
        }
        return AdNetworks.isAvailable(source.getTitle()) ? source.getTitle() : "";
    }

    public List<BaseBannerAdapter> buildAdEntryList(Context context, AdSpec spec, InterstitialAdHolder holder) {
        List<BaseBannerAdapter> list = new ArrayList<>();
        for (AdCreative source : sources(context, spec)) {
            switch (network(source)) {
                case "0":
                    list.add(new InterstitialLoader(spec, holder));
                    break;
                case "1":
                    list.add(new InterstitialAdapter(context, spec, source.getImageUrl(), holder));
                    break;
                case "2":
                    list.add(new FacebookInterstitialAd(context, spec, source.getImageUrl(), holder));
                    break;
                case "3":
                    list.add(new UnityInterstitialAdapter(spec, source.getImageUrl(), holder));
                    break;
                case "7":
                    list.add(new AppLovinInterstitialAdapter(spec, source.getImageUrl(), holder));
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    public List<NativeAdItem> buildAdList(Context context, AdSpec spec, NativeAdLoader loader) {
        List<NativeAdItem> list = new ArrayList<>();
        for (AdCreative source : sources(context, spec)) {
            switch (network(source)) {
                case "0":
                    list.add(new NativeAdController(context, spec, loader));
                    break;
                case "1":
                    list.add(new AdmobNativeAd(context, spec, source.getImageUrl(), loader));
                    break;
                case "2":
                    list.add(new FacebookNativeAd(context, spec, source.getImageUrl(), loader));
                    break;
                case "8":
                    list.add(new MoPubNativeLoader(context, spec, source.getImageUrl(), loader));
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    public List<BannerAdapter2> buildItemList(Context context, AdSpec spec, InteractiveAd2 holder) {
        List<BannerAdapter2> list = new ArrayList<>();
        for (AdCreative source : sources(context, spec)) {
            if ("0".equals(network(source))) {
                list.add(new InteractiveAd(spec, holder));
            }
        }
        return list;
    }

    /**
     * Null when the placement is not configured.
     */
    public List<AdInfo2> buildPlacementList(Activity activity, String placementId, VideoAdManager manager) {
        AdSpec spec = AdConfigHelper.getPById(placementId);
        if (spec == null) {
            return null;
        }
        List<AdInfo2> list = new ArrayList<>();
        for (AdCreative source : sources(activity, spec)) {
            if ("3".equals(network(source))) {
                AdInfo2 unit = new UnityAdsProvider(spec, source.getImageUrl(), manager);
                unit.index = list.size();
                list.add(unit);
            }
        }
        return list;
    }
}
