/*
 * Starts the AppLovin SDK and preloads ads for every configured item that has a nonzero-height
 * AppLovin creative under key "7". Rewarded items (type 2) are preloaded through an incentivized
 * interstitial. Interstitial items (type 4) are loaded through the ad service, and each received
 * ad goes into a per-zone FIFO queue that callers later drain with pollAd.
 */
package com.pelderix.ads;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.impl.sdk.AppLovinInternalSdkSettings;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class AppLovinInitializer {

    /**
     * Maps a zone id (the creative's image URL) to its queue of loaded ads, and is guarded by the
     * class lock.
     */
    private static final Map<String, Queue<AppLovinAd>> adQueues = new HashMap<>();

    public static void initAppLovin(Context context, SessionState config) {

        Logger.log("init Applovin");
        String appId = config.getParams().get("7");
        AppLovinSdk lovinSdk = AppLovinSdk.getInstance(appId,
                new AppLovinInternalSdkSettings(context.getApplicationContext()), context.getApplicationContext());

        // If no SDK instance is returned, nothing is initialized or preloaded.
        if (null == lovinSdk) {
            Logger.log("empty lovin");
            return;
        }
        lovinSdk.initializeSdk();
        AppLovinIncentivizedInterstitial myIncent;
        for (AdSpec item : config.getItems().values()) {
            final AdCreative creative = item.getPlacements().get("7");
            // A creative with height 0 counts as disabled for this item and is skipped.
            if (null != creative && creative.getHeight() != 0) {
                Logger.log("placementId:" + item.getIdStr() + "---type:" + item.getType());
                // The incentivized instance is created for every qualifying item, but only type 2
                // preloads it.
                myIncent = AppLovinIncentivizedInterstitial.create(creative.getImageUrl(), lovinSdk);
                if (item.getType() == 2) {
                    myIncent.preload(null);
                    Logger.log("applovin preload video");
                }
                if (item.getType() == 4) {
                    Logger.log("applovin preload INTERSTITIAL");
                    lovinSdk.getAdService().loadNextAdForZoneId(creative.getImageUrl(), new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd ad) {
                            // The load callback can run on another thread, so the ad goes through
                            // the synchronized enqueueAd.
                            enqueueAd(ad, creative.getImageUrl());
                        }

                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            Logger.log("applovin Interstitial failed to load with error: " + errorCode);

                        }
                    });
                }
            }
        }
    }

    /**
     * Creates a queue for the zone the first time it sees it, then appends the ad to the tail.
     */
    private synchronized static void enqueueAd(AppLovinAd ad, String zoneId) {
        Queue<AppLovinAd> queue = adQueues.get(zoneId);
        if (queue == null) {
            queue = new LinkedList<>();
            adQueues.put(zoneId, queue);
        }
        queue.offer(ad);
    }

    /**
     * Returns the oldest ad for the zone and removes it, or null when the zone has never been
     * loaded or its queue is empty.
     */
    public synchronized static AppLovinAd pollAd(String zoneId) {
        Queue<AppLovinAd> queue = adQueues.get(zoneId);
        if (queue == null || queue.isEmpty()) {
            return null;
        }
        return queue.poll();

    }
}
