/*
 * Starts the Vungle SDK using the app id under key "4". It passes as placement ids the image URLs
 * of every item's key "4" creative whose height is nonzero. The public initialized flag follows
 * the init callback and stays at its last value until that callback runs.
 */
package com.pelderix.ads;

import android.content.Context;

import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;

public class VungleInitializer {

    /**
     * Set to true only by onSuccess; a failure callback or a set-up exception sets it to false.
     */
    public static boolean initialized = false;

    public static void initVungle(Context context, SessionState config) {
        try {

            Logger.log("init Vungle");
            String appId = config.getParams().get("4");
            ArrayList<String> appIds = new ArrayList<>();
            for (AdSpec p : config.getItems().values()) {
                AdCreative mp = p.getPlacements().get("4");
                if (null != mp && mp.getHeight() != 0) {
                    appIds.add(mp.getImageUrl());
                }
            }
            // If no item qualifies, an empty array is passed.
            String[] appIdStrs = appIds.toArray(new String[appIds.size()]);
            VunglePub.getInstance().init(context.getApplicationContext(), appId, appIdStrs, new VungleInitListener() {
                @Override
                public void onSuccess() {
                    initialized = true;
                    Logger.log("vunglePub init success");
                }

                @Override
                public void onFailure(Throwable throwable) {
                    initialized = false;
                    Logger.log("vunglePub init failure: ");
                }
            });
        } catch (Exception e) {
            // An exception during set-up is logged and resets the flag instead of reaching the
            // caller.
            initialized = false;
            Logger.log("Vungle seup error", e);
        }
    }
}
