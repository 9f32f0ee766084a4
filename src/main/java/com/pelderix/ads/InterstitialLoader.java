/*
 * Loads one interstitial placement and shows it. prepare resets state and asks AdLoader3 for a
 * 768x1024 placement, passing a LoadListener that receives the campaign. The resource download
 * finishes in onUrlsReady, which sets the ready flag and reports either loaded or error 2001.
 * loadAd2 then checks the flag, the context and the ad, reports the display, and starts
 * InterstitialActivity with the ad's data as extras. The constructor registers the holder's
 * listener with InterstitialAdManager under the placement id, and release removes it again.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialActivity;
import com.aiming.mdt.sdk.util.FileUtil;

import java.net.URL;
import java.util.List;

public class InterstitialLoader extends BaseBannerAdapter implements AdPreloader.UrlCallback {
    /**
     * Despite its name, this is true only once the fetched ad has enough cached resources to show;
     * onUrlsReady sets it, and prepare and a successful show clear it.
     */
    private boolean loading = false;
    String placementId;
    /**
     * Written by LoadListener.onLoaded on another callback path and read by loadAd2 when showing.
     */
    AdInfo3 ad;
    private int adMark;
    private Context context;

    public InterstitialLoader(AdSpec spec, InterstitialAdHolder adHolder){
        super(adHolder);
        placementId = spec.getIdStr();
        adMark = spec.getAdMark();
        InterstitialAdManager.getInstance().setListener(spec.getIdStr(), adHolder.getListener());
    }

    @Override
    public String getAdType() {
        return "0";
    }

    @Override
    public void prepare(final Context context) {
        Log2.debug("AdTInterstitial start load");
        this.context = context;

        // Clearing pending lets LoadListener.onLoaded accept the coming campaign, and clearing
        // loading keeps isLoaded false until the new resources are cached.
        pending.set(false);
        loading = false;
        if (context != null) {
            PlacementInfo placement = new PlacementInfo();
            placement.setPlacementId(placementId);
            placement.setWidth(768);
            placement.setHeight(1024);

            AdLoader3.getInstance().loadPlacement(context, placement, new LoadListener(InterstitialLoader.this, context));
        } else {
            request.reportError(this, "2008");
        }
    }

    @Override
    public void loadAd2(Context context) {
        // The checks run in a fixed order, so a not-ready ad reports 2007 even when the context is
        // also null.
        if (!loading) {
            request.reportError(InterstitialLoader.this, "2007");
            return;
        }
        if (context == null) {
            request.reportError(InterstitialLoader.this, "2008");
            return;
        }
        if (ad == null) {
            request.reportError(InterstitialLoader.this, "2010");
            return;
        }
        try {
            CampaignManager.getInstance().reportDisplay(context, ad, placementId);
            Intent target = new Intent(context, InterstitialActivity.class);
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            target.putExtra("placementId", placementId);
            target.putExtra("adUrl", ad.getAdUrl());
            target.putExtra("iswebview", ad.isWebview());
            target.putExtra("ori_data", ad.getSource());
            target.putExtra("ad_mark", adMark);
            target.putExtra("sc", ad.getShowCount());
            target.putExtra("packageName", ad.getPackageName());
            // without resources the ad url itself serves as impression url
            if (ad.getResources().isEmpty()) {
                target.putExtra("imp_url", ad.getAdUrl());
            } else {
                target.putExtra("imp_url", (String) ad.getResources().get(0));
            }
            context.startActivity(target);
            // The flag is cleared only after startActivity succeeds, so the ad shows once per
            // load; if startActivity throws, the flag stays set and 2005 is reported.
            loading = false;
        } catch (Throwable e) {
            request.reportError(InterstitialLoader.this, "2005");
        }
    }

    @Override
    public boolean isLoaded() {
        return loading;
    }

    @Override
    public void release() {
        InterstitialAdManager.getInstance().removeListener(placementId);
    }

    @Override
    public void onUrlsReady(List<URL> list) {
        Log2.debug("onAllTaskFinished " + placementId);
        loading = false;
        boolean ready = false;
        int count = 0;
        for (URL url : list) {
            // A URL counts as cached when FileUtil gives a non-empty cache path for it, using the
            // context saved by prepare.
            if (!TextUtils.isEmpty(FileUtil.getCachePath(context, url.toString()))) {
                count += 1;
            }
        }

        // the ad counts as loaded once at least half of its resources are cached
        if (count * 2 >= list.size()) {
            ready = true;
        }
        loading = ready;
        if (!loading) {
            request.reportError(InterstitialLoader.this, "2001");
        } else {
            request.reportLoaded();
        }
    }
}
