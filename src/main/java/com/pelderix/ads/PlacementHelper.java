/*
 * Looks up ad items from the shell config and picks their creatives by weight. Each creative's
 * weight is its height, creatives with height 0 are left out, and a null key takes part with the
 * item's own weight. The Facebook app's presence is checked only for creatives titled "2".
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.util.CheckApkExist;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlacementHelper {
    /**
     * Returns null when no shell config is available; otherwise the item comes from findItem.
     */
    public static AdSpec getPlacement(Context context, String id) {

        SessionState config = AdConfigHelper.getShellConfig(context);
        if (null == config) {
            return null;
        }
        return config.findItem(id);
    }

    /**
     * Returns the weighted list of creatives. Creatives titled "2" are dropped before the draw
     * when Facebook is not installed. Any exception, including a null item, makes it return null.
     */
    public static List<AdCreative> getSourcesByWeight(Context context, AdSpec item) {
        List<AdCreative> list = null;
        try {
            Logger.log(String.format("run placement weight :%s", item.toString()));
            Map<AdCreative, Integer> map = new HashMap<>();
            // The null key is given the item's weights value and is drawn together with the real
            // creatives.
            map.put(null, item.getWeights());
            for (AdCreative mp : item.getPlacements().values()) {

                if (mp.getTitle().equals("2") && !CheckApkExist.checkFacebookExist(context)) {
                    //facebook not found
                    Logger.log("facebook not found");
                    continue;
                }

                if (mp.getHeight() != 0) {
                    map.put(mp, mp.getHeight());
                }
            }
            list = DeviceInfo2.pickWeightedItems(map);
        } catch (Exception e) {
            Logger.log("getMpsByWeight error", e);
        }
        return list;
    }

    public static void callLoadRequest(Context context, PlacementInfo placementInfo, String placementId, String type) {
        Logger.log("callLR key : " + placementId + " t : " + type);
        AdLoader3.getInstance().sendLrRequest(context, placementInfo, placementId, type);
    }

    /**
     * Draws one creative by weight, returning null for a null draw, an error or a null item.
     */
    public static AdCreative pickSourceByWeight(Context context, AdSpec item) {
        AdCreative mp = null;
        try {
            Logger.log(String.format("run placement weight :%s", item.toString()));
            Map<AdCreative, Integer> map = new HashMap<>();
            map.put(null, item.getWeights());
            for (AdCreative obj : item.getPlacements().values()) {
                if (obj.getHeight() != 0) {
                    map.put(obj, obj.getHeight());
                }
            }
            mp = DeviceInfo2.pickWeightedRandomKey(map);
            if (null != mp) {

                // Unlike getSourcesByWeight, the Facebook check happens after the draw, so drawing
                // a creative titled "2" without Facebook gives null rather than a second draw.
                if (mp.getTitle().equals("2") && !CheckApkExist.checkFacebookExist(context)) {
                    //facebook not found
                    Logger.log("facebook not found");
                    mp = null;
                }
            }
        } catch (Exception e) {
            Logger.log("getMPByWeight error", e);
            mp = null;
        }
        return mp;
    }
}
