/*
 * Loads an interactive ad for one placement and later launches it in InteractiveActivity. show
 * fetches the placement's campaign through InterActiveAdService and keeps it in adData. On a
 * worker thread it then hands the first resource URL to CssPreloader, with this object as the URL
 * batch listener. accept counts which URLs have a cache path, sets loaded and reports either
 * onAdLoaded or error 2001 to slot. hide goes ahead only once loaded is true; it reports the click
 * and starts the activity with the stored ad data.
 */
package com.pelderix.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aiming.mdt.sdk.ad.interactivead.InteractiveActivity;
import com.aiming.mdt.sdk.util.FileUtil;

import java.net.URL;
import java.util.List;

public class InteractiveAd extends BannerAdapter2 implements PreloadManager.UrlBatchListener {
    /**
     * Only accept sets this true, and each show clears it. Until a new batch is accepted, hide
     * stops with error 2007.
     */
    private boolean loaded = false;
    String placementId;  //广告加载id
    AdInfo3 adData;
    private Context context;


    /**
     * Registers the value of ia.loadNextAd() with CacheManager under the placement id. loadAd
     * later asks CacheManager to load by that same id.
     */
    public InteractiveAd(AdSpec adSpec, InteractiveAd2 ia) {
        super(ia);
        placementId = adSpec.getIdStr();
        CacheManager.getInstance().register(adSpec.getIdStr(),
                ia.loadNextAd());
    }

    @Override
    public String getAdType() {
        return "0";
    }


    @Override
    public void show(Context context) {
        Logger.debug("AdTInteractive start load");
        loadingFlag.set(false);
        loaded = false;
        if (context == null) {
            slot.onError(this, "2008");
            return;
        }
        // The application context is kept because accept runs outside this call and needs a
        // context for FileUtil.getCachePath.
        this.context = context.getApplicationContext();
        PlacementInfo placement = new PlacementInfo();
        placement.setPlacementId(placementId);
        InterActiveAdService.getInstance().loadPlacement(
                context, placement, new CampaignCache.CampaignCallback() {
                    @Override
                    public void onLoaded(AdInfo3 adInfo3) {
                        adData = adInfo3;
                        // adData is stored before this check. A result that arrives while
                        // loadingFlag is set still replaces the ad data, but it starts no preload
                        // and reports nothing.
                        if (loadingFlag.get()) {
                            return;
                        }
                        if (adInfo3.getResources() != null) {
                            if (!adInfo3.getResources().isEmpty()) {
                                TaskExecutor.execute(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Resources are checked again on the worker thread.
                                                    // If they are empty here, the task only logs and
                                                    // reports nothing to slot.
                                                    if (adInfo3.getResources() != null) {
                                                        if (!adInfo3.getResources().isEmpty()) {
                                                            String url = (String) adInfo3.getResources().get(0);
                                                            CssPreloader.preloadResource(context, placementId, url, InteractiveAd.this);
                                                            return;
                                                        }
                                                    }
                                                    Logger.debug("empty resources stop load");
                                                } catch (Exception e) {
                                                    slot.onError(InteractiveAd.this, "2001");
                                                    Logger.error("interactive load erro", e);
                                                }

                                            }
                                        });
                                return;
                            }
                        }
                        // Reached when resources are null or empty, so no preload is started.
                        slot.onError(InteractiveAd.this, "2001");
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Logger.debug("adt errormsg:" + errorMsg);
                        slot.onError(InteractiveAd.this, "2001");
                    }
                });
    }

    @Override
    public void hide(Context context) {
        if (!loaded) {

            slot.onError(this, "2007");
            return;
        }
        if (context == null) {
            slot.onError(this, "2008");
            return;
        }
        if (adData == null) {
            slot.onError(this, "2010");
            return;
        }
        if (TextUtils.isEmpty(adData.getAdUrl())) {
            slot.onError(this, "2010");
            return;
        }
        // Campaigns for the placement are deleted before the launch. The ad URL is added to
        // adData's impression trackers before ClickHandler.reportClick receives adData.
        InterActiveAdService.getInstance().deleteCampaigns(context, placementId);
        adData.getImpTrackers().add(adData.getAdUrl());
        ClickHandler.reportClick(context, placementId, adData);
        Intent intent = new Intent();
        // Needed because context may be the application context, which cannot start an activity
        // unless a new task is requested.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(context, InteractiveActivity.class));
        intent.putExtra("placementId", placementId);
        intent.putExtra("ori_data", adData.getSource());
        // Example: with resources [a, b], the activity gets a as imp_url; with no resources it
        // gets the ad URL.
        if (!adData.getResources().isEmpty()) {
            intent.putExtra("imp_url", (String) adData.getResources().get(0));
        } else {
            intent.putExtra("imp_url", adData.getAdUrl());
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void loadAd() {
        CacheManager.getInstance().loadAd(placementId);
    }

    @Override
    public void accept(List<URL> list) {
        loaded = false;
        int cachedCount = 0;
        for (URL url : list) {
            boolean cache = !TextUtils.isEmpty(
                    FileUtil.getCachePath(context, url.toString())
            );
            if (cache) {
                cachedCount++;
            }
        }
        // counts as loaded once at least half of the resources are cached
        loaded = cachedCount * 2 >= list.size();
        // Example: 3 URLs with 2 cached gives 4 >= 3, so the ad is loaded; with 1 cached, 2 < 3
        // reports error 2001. An empty list gives 0 >= 0 and counts as loaded.
        if (!loaded) {
            slot.onError(this, "2001");
        } else {
            slot.onAdLoaded();
        }
    }
}
