/*
 * Keeps a placement's raw campaign response as a file named "P-<placementId>" in the SDK root
 * folder and turns it back into AdInfo3 objects. saveCampaigns writes that file, getCachedCampaign
 * reads it as UTF-8 and parses it with parseCampaignList, and deleteCampaigns removes it. All
 * three build the same file name, so a read finds data only after a save for that id. getCidsByPid
 * works apart from the file, on per-day impression counters in the "c_cache" preferences, and
 * prunes counters of other days.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aiming.mdt.sdk.util.FileUtil;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignCache {

    /**
     * Writes the raw campaign response of a placement to the SDK root folder.
     */
    void saveCampaigns(Context context, String placementId, ByteArrayOutputStream bytes) {
        Logger.debug("save campaigns");
        // An empty id or null bytes skip the write, so no file is created.
        if (TextUtils.isEmpty(placementId) || bytes == null) {
            return;
        }
        File file = new File(FileUtil.getRootFile(context), String.format("P-%s", placementId));
        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates an existing file, so a new response replaces the old one
            // rather than appending; an IOException is only logged and the caller gets no signal.
            fos = new FileOutputStream(file);
            bytes.writeTo(fos);
        } catch (IOException e) {
            Logger.debug("write bytes error", e);
        } finally {
            IOUtil.close(fos);
        }
    }

    /**
     * Removes the file written by saveCampaigns for the same placement id; a null context or empty
     * id leaves the disk untouched.
     */
    public void deleteCampaigns(Context context, String placementId) {
        Logger.debug("delete campaigns");
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(placementId)) {
            File file = new File(FileUtil.getRootFile(context), String.format("P-%s", placementId));
            if (file.exists()) {
                // The log records whether File.delete reported success.
                Logger.debug(String.format("delete cache campaigns %s", Boolean.valueOf(file.delete())));
            }
        }
    }

    /**
     * Reads the cached response of a placement and returns its first campaign, or null.
     */
    AdInfo3 getCachedCampaign(Context context, String placementId) {
        Logger.debug("get cached campaigns");
        String content = IOUtil.toString(new File(FileUtil.getRootFile(context), String.format("P-%s", placementId)), "UTF-8");
        // A null read result ends the lookup with null before any parsing.
        if (content == null) {
            return null;
        }
        CampaignConfig campaignConfig;
        // Any parse failure, such as malformed JSON, is logged and treated the same as an empty
        // cache.
        try {
            campaignConfig = parseCampaignList(content);
        } catch (Exception e) {
            Logger.debug("convertCampaignList error ", e);
            campaignConfig = null;
        }
        if (campaignConfig == null || campaignConfig.getCampaigns().size() <= 0) {
            return null;
        }
        // pop removes and returns the head of the list, which is the first entry of the
        // "campaigns" array; the other entries are dropped with the config, and the file stays on
        // disk.
        AdInfo3 campaign = (AdInfo3) campaignConfig.getCampaigns().pop();
        if (campaign == null) {
            return null;
        }
        Logger.debug("cached campaign:" + campaign.getCampaignId());
        return campaign;
    }

    CampaignConfig parseCampaignList(String config) throws Exception {
        // Malformed JSON throws here and propagates to the caller.
        JSONObject ads = new JSONObject(config);
        CampaignConfig campaignConfig = new CampaignConfig();
        LinkedList<AdInfo3> campaigns = new LinkedList<>();
        JSONArray jsonArray = ads.optJSONArray("campaigns");
        // A missing or non-array "campaigns" field still yields a config, with an empty list.
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // A non-object element gives null here, so the next line throws and the whole
                // parse fails.
                JSONObject optJSONObject = jsonArray.optJSONObject(i);
                AdInfo3 adInfo = new AdInfo3();
                // The full JSON text of the entry is kept alongside the extracted fields.
                adInfo.setSource(optJSONObject.toString());
                adInfo.setCampaignId(optJSONObject.optString("campaign_id"));
                adInfo.setAdId(optJSONObject.optString("ad_id"));
                adInfo.setApkUrl(optJSONObject.optString("apk_url"));
                adInfo.setTitle(optJSONObject.optString("title"));
                adInfo.setDescription(optJSONObject.optString("description"));
                adInfo.setAdUrl(optJSONObject.optString("ad_url"));
                // Absent keys fall back to the org.json defaults: "" for strings, 0 for ints and
                // longs, and false as given for booleans.
                adInfo.setCacheVideo(optJSONObject.optBoolean("cache_video", false));
                adInfo.setIconUrl(optJSONObject.optString("icon_url"));
                adInfo.setCid(optJSONObject.optString("cid"));
                adInfo.setShowCount(optJSONObject.optInt("sc"));
                adInfo.setVideoUrl(optJSONObject.optString("video_url"));
                adInfo.setPlayUrl(optJSONObject.optString("play_url"));
                adInfo.setPackageName(optJSONObject.optString("app_id"));
                adInfo.setWebview(optJSONObject.optBoolean("is_webview", false));
                adInfo.setMainimgUrl(optJSONObject.optString("mainimg_url"));
                adInfo.setResourceMd5(optJSONObject.optString("resource_md5"));
                adInfo.setGooglePlayId(optJSONObject.optString("google_store_id"));
                // optDouble returns NaN when "rating" is absent or not numeric.
                adInfo.setRating(optJSONObject.optDouble("rating"));
                adInfo.setAdType(optJSONObject.optString("ad_type"));
                adInfo.setActionType(optJSONObject.optInt("action"));
                adInfo.setExpireAt(optJSONObject.optLong("expire_at"));

                // Empty tracker strings are skipped, and each list is set even when empty, so the
                // setters never receive null.
                ArrayList<String> imps = new ArrayList<>();
                JSONArray jsonTrackers = optJSONObject.optJSONArray("imptrackers");
                if (jsonTrackers != null) {
                    int trackerCount = jsonTrackers.length();
                    for (int j = 0; j < trackerCount; j++) {
                        String optString = jsonTrackers.optString(j);
                        if (!TextUtils.isEmpty(optString)) {
                            imps.add(optString);
                        }
                    }
                }
                adInfo.setImpTrackers(imps);

                ArrayList<String> tracks = new ArrayList<>();
                JSONArray jsonClickTrackers = optJSONObject.optJSONArray("clktrackers");
                if (jsonClickTrackers != null) {
                    int trackerCount = jsonClickTrackers.length();
                    for (int j = 0; j < trackerCount; j++) {
                        String optString = jsonClickTrackers.optString(j);
                        if (!TextUtils.isEmpty(optString)) {
                            tracks.add(optString);
                        }
                    }
                }
                adInfo.setClickTrackers(tracks);

                ArrayList<String> resources = new ArrayList<>();
                JSONArray jsonResources = optJSONObject.optJSONArray("resources");
                if (jsonResources != null) {
                    int resourceCount = jsonResources.length();
                    for (int j = 0; j < resourceCount; j++) {
                        String optString = jsonResources.optString(j);
                        if (!TextUtils.isEmpty(optString)) {
                            resources.add(optString);
                        }
                    }
                }
                adInfo.setResources(resources);

                campaigns.add(adInfo);
            }
        }
        campaignConfig.setCampaigns(campaigns);
        // A missing skip-seconds field becomes 0.
        campaignConfig.setPlacementConfAllowSkipSeconds(ads.optInt("placement_conf_allow_skip_seconds"));
        return campaignConfig;
    }

    /**
     * Collects the cids of the placement that reached their impression limit or were shown
     * within the impression interval today, and removes counters of earlier days.
     */
    JSONArray getCidsByPid(Context context, AdSpec placement) {
        JSONArray cidArray = new JSONArray();
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences cSp = context.getSharedPreferences("c_cache", 0);
            // This is an eight-digit day stamp in the device's default time zone; Locale.US only
            // fixes the digits.
            String nd = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            String idStr = nd + "_" + placement.getIdStr();
            Map<String, ?> ret = cSp.getAll();
            List<String> invalidCKeys = new ArrayList<>();
            for (Map.Entry<String, ?> entry : ret.entrySet()) {
                String key = entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // Keys from any other day, for any placement, are queued for removal; the removals
                // are applied together in one editor after the loop.
                if (!key.startsWith(nd)) {
                    invalidCKeys.add(key);
                    continue;
                }
                // Prefix match on "<day>_<idStr>", ending at the key end or a separator, selects
                // today's counters of this placement only.
                if (!key.startsWith(idStr) || (key.length() > idStr.length()
                        && Character.isLetterOrDigit(key.charAt(idStr.length())))) {
                    // With idStr "12", the key "<day>_12_x" passes because '_' follows the prefix,
                    // while "<day>_123_x" is skipped because '3' is a digit.
                    continue;
                }
                // A non-String value throws here and the outer catch ends the scan, so stale keys
                // are not pruned and only the cids gathered so far are returned.
                String value = (String) entry.getValue();
                JSONObject adjson = new JSONObject(value);
                int count = adjson.optInt("impr_count");
                long lastTime = adjson.optLong("last_impr");
                // The interval is in seconds and converted to milliseconds. With an interval of 60
                // and a last impression 30 s ago, 30000 < 60000, so the cid is listed; a count of
                // 3 with a maximum of 3 also lists it.
                if (count >= placement.getMaxImpr()
                        || System.currentTimeMillis() - lastTime < placement.getImprInterval() * 1000) {
                    // A missing "cid" adds 0.
                    cidArray.put(adjson.optLong("cid"));
                }
            }
            SharedPreferences.Editor editor = cSp.edit();
            for (String invalidKey : invalidCKeys) {
                editor.remove(invalidKey);
            }
            // apply commits the removals asynchronously.
            editor.apply();
        } catch (Throwable t) {
            Logger.debug("getCidsByPid error", t);
        }
        // The array is empty when nothing matches or when the first step fails.
        return cidArray;
    }

    /**
     * Callback with one failure path carrying a message and one success path carrying a single
     * AdInfo3.
     */
    public interface CampaignCallback {
        void onError(String message);

        void onLoaded(AdInfo3 info);
    }
}
