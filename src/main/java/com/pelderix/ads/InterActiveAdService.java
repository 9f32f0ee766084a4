/*
 * Loads interactive ad campaigns for a placement through one shared service instance.
 * loadPlacement answers from the per-placement campaign cache inherited from CampaignCache while
 * the cached entry is unexpired. Otherwise it builds a JSON request of placement and device fields
 * and hands it to a PostRequestTask on LoadExecutor, which reports the result through the
 * callback. doPreload does the same for the last type-3 placement, but on the calling thread:
 * requestCampaign posts the request, saveCampaigns stores the raw response, and the campaign's
 * first resource is preloaded. Both paths first pass canLoad, which stops on missing config, a
 * disallowed VPN, no network or an empty host.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.DeviceStatus;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class InterActiveAdService extends CampaignCache {

    /**
     * Lazy holder: the instance is created when getInstance first touches this class, and class
     * initialization runs once even under concurrent first calls, so no locking is needed.
     */
    private static final class InstanceHolder {
        private static InterActiveAdService instance = new InterActiveAdService();
    }

    private InterActiveAdService() {}

    public static InterActiveAdService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns before any network result arrives; the callback, if non-null, later receives either
     * onLoaded with a campaign or onError with a reason.
     */
    public void loadPlacement(Context context, PlacementInfo aloadPlacement, CampaignCallback callback) {
        Logger.log(String.format("load placement : %s", aloadPlacement.toString()));
        SessionState initConfig = AdConfigHelper.getShellConfig(context);
        String sdkAddress = AdConfigHelper.getHost(context, ConfigKeys.sdk);
        // A true result means stop; canLoad has already passed the reason to the callback.
        if (this.canLoad(context, initConfig, sdkAddress, callback)) {
            return;
        }
        AdInfo3 config = this.getCachedCampaign(context, aloadPlacement.getPlacementId());
        // Expiry is compared in epoch milliseconds: with expireAt 1000, a time of 999 uses the
        // cache, while 1000 or later fetches again.
        if (config != null && System.currentTimeMillis() < config.getExpireAt()) {
            Logger.log("use cache campaign :" + config.getCampaignId());
            if (callback != null) {
                callback.onLoaded(config);
            }
            return;
        }
        // This path sends v=7, and PostRequestTask gzips the body before encrypting it;
        // requestCampaign sends v=6 and encrypts the plain JSON string.
        String host = sdkAddress + "/cl?v=7&plat=1&mv=127&sdkv=4.6.2";
        DeviceInfo2 device = DeviceInfo2.getInstance(context);
        Map<String, String> data = new HashMap<>();
        String placementId = aloadPlacement.getPlacementId();
        data.put("pid", placementId);
        data.put("width", Integer.toString(aloadPlacement.getWidth()));
        data.put("height", Integer.toString(aloadPlacement.getHeight()));
        data.put("device_id", device.getParam("gaid"));
        data.put("con_type", DeviceInfo2.getConnectionType(context));
        data.put("maker", device.getParam("device_manufacturer"));
        data.put("model", device.getParam("model"));
        data.put("brand", device.getParam("brand"));
        data.put("osv", device.getParam("os_version"));
        JSONObject json = new JSONObject(data);
        try {
            AdSpec item = initConfig.findItem(placementId);
            // cids is added only when the placement's max impression count is nonzero; a
            // JSONException drops cids but the request is still sent.
            if (item.getMaxImpr() != 0) {
                json.put("cids", getCidsByPid(context, item));
            }
        } catch (JSONException e) {
            Logger.log("cids error");
        }
        String userAgent = device.getParam("ua");
        Runnable loadRunnable = new PostRequestTask(this, json, callback, host, userAgent);
        try {
            LoadExecutor.execute(loadRunnable);
        } catch (Throwable t) {
            Logger.log("load execute error :", t);
            if (callback != null) {
                callback.onError("load execute error");
            }
        }
    }

    /**
     * The network request runs on the calling thread, so on Android this must not be called from
     * the main thread; exceptions from resource preloading propagate to the caller.
     */
    public void doPreload(Context context) throws Exception {
        Logger.log("InterActiveAdService start dopreload-----------");
        // Skips the whole preload while PreloadManager reports one pending, so two preloads do not
        // overlap.
        if (PreloadManager.getInstance().hasPending()) {
            return;
        }
        SessionState config = AdConfigHelper.getShellConfig(context);
        String sdkAddress = AdConfigHelper.getHost(context, ConfigKeys.sdk);
        if (this.canLoad(context, config, sdkAddress, null)) {
            return;
        }
        AdSpec appwall = null;
        // The loop never breaks, so which type-3 item counts as last depends on the iteration
        // order of the getItems() map.
        Iterator<AdSpec> iterator = config.getItems().values().iterator();
        while (iterator.hasNext()) {
            AdSpec item = iterator.next();
            // the last placement of type 3 is the one preloaded
            if (item.getType() == 3) {
                appwall = item;
            }
        }
        if (appwall != null) {
            Logger.log("preload appwall" + appwall.getIdStr());
            String pid = appwall.getIdStr();
            PlacementInfo info = new PlacementInfo();
            info.setPlacementId(pid);
            Logger.log(String.format("preload placement : %s", info.toString()));
            AdInfo3 cache = getCachedCampaign(context, pid);
            // Fetches again when there is no cache or the current time has reached expireAt, as
            // in loadPlacement.
            if (cache == null || System.currentTimeMillis() - cache.getExpireAt() >= 0L) {
                ByteArrayOutputStream outputStream = requestCampaign(context, info, sdkAddress);
                if (outputStream != null) {
                    // saveCampaigns stores the whole response body; the cache is read back so the
                    // resource step works on what was actually stored.
                    saveCampaigns(context, pid, outputStream);
                    cache = getCachedCampaign(context, pid);
                }
            } else {
                Logger.log("preload use cache campaign :" + cache.toString());
            }
            if (cache != null) {
                // Only the first resource is preloaded; a campaign without resources ends the
                // preload.
                if (cache.getResources() != null && !cache.getResources().isEmpty()) {
                    cacheCampaign(context, pid, (String) cache.getResources().get(0));
                } else {
                    Logger.log("empty resources stop preload");
                    return;
                }
            } else {
                Logger.log("preload loadCampaign error");
            }
        }
    }

    /**
     * Returns true when loading has to stop: no init config, a VPN that is not allowed,
     * no network or no host. The callback, if any, gets the reason.
     */
    private boolean canLoad(Context context, SessionState config, String defaultHost, CampaignCallback callback) {
        // The null check must come first because the VPN check below calls config.isEnabled().
        if (config == null) {
            if (callback != null) {
                callback.onError("empty init info");
            }
            Logger.log("initinfo is null return");
            return true;
        }
        // A VPN blocks loading only when the config is not enabled.
        if (!config.isEnabled() && DeviceStatus.isVpnUsed()) {
            if (callback != null) {
                callback.onError("vpn not allowed");
            }
            return true;
        }
        if (IOUtil.isNetworkUnavailable(context)) {
            if (callback != null) {
                callback.onError("network unavailable");
            }
            return true;
        }
        if (TextUtils.isEmpty(defaultHost)) {
            Logger.log("empty host");
            if (callback != null) {
                callback.onError("empty host");
            }
            return true;
        }
        return false;
    }

    /**
     * Delegates to CssPreloader with null as the final argument.
     */
    private void cacheCampaign(Context context, String adId, String adLoadMessageReceiver) throws Exception {
        CssPreloader.preloadResource(context, adId, adLoadMessageReceiver, null);
    }

    /**
     * Sends the preload request synchronously and returns the raw response buffer only when it
     * parses into at least one campaign; it returns null on encryption failure, a non-200 status,
     * an empty body, no campaign, or any thrown error.
     */
    private ByteArrayOutputStream requestCampaign(Context context, PlacementInfo placementInfo, String defaultHost) {
        HttpURLConnection conn = null;
        Logger.log(String.format("loadCampaign : %s", placementInfo.toString()));
        String host = defaultHost + "/cl?v=6&plat=1&mv=127&sdkv=4.6.2";

        DeviceInfo2 deviceInfo = DeviceInfo2.getInstance(context);
        Map<String, String> params = new HashMap<>();
        String placementId = placementInfo.getPlacementId();
        params.put("pid", placementId);
        params.put("width", Integer.toString(placementInfo.getWidth()));
        params.put("height", Integer.toString(placementInfo.getHeight()));
        params.put("device_id", deviceInfo.getParam("gaid"));
        params.put("con_type", DeviceInfo2.getConnectionType(context));
        params.put("maker", deviceInfo.getParam("device_manufacturer"));
        params.put("model", deviceInfo.getParam("model"));
        params.put("brand", deviceInfo.getParam("brand"));
        params.put("osv", deviceInfo.getParam("os_version"));

        JSONObject data = new JSONObject(params);

        try {
            AdSpec appWall = AdConfigHelper.getPById(placementId);
            if (appWall != null && appWall.getMaxImpr() != 0) {
                data.put("cids", this.getCidsByPid(context, appWall));
            }
        } catch (JSONException e) {
            Logger.log("cids error");
        }

        try {
            // A null result from encryption aborts before any connection is opened.
            byte[] reqData = AesCipher.encrypt(data.toString());
            Logger.log(data.toString());
            if (reqData == null) {
                Logger.log("build req data error");
                return null;
            }

            conn = (HttpURLConnection) new URL(host).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("User-Agent", DeviceInfo2.getInstance(context).getParam("ua"));
            // The connect timeout is 30 s and the read timeout 60 s, so a stalled server can block
            // the caller for up to about 90 s.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            conn.connect();

            OutputStream output = conn.getOutputStream();
            output.write(reqData);
            output.flush();
            output.close();

            if (conn.getResponseCode() == 200) {
                InputStream stream = conn.getInputStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
                IOUtil.copy(stream, outputStream);
                stream.close();
                conn.disconnect();

                String json = outputStream.toString("UTF-8");
                if (TextUtils.isEmpty(json)) {
                    Logger.log("empty body");
                    return null;
                }
                CampaignConfig loadAds = this.parseCampaignList(json);
                // The popped campaign is only checked and logged; the caller receives the full
                // buffer and parses it again through saveCampaigns.
                if (loadAds != null && loadAds.getCampaigns().size() > 0) {
                    AdInfo3 ad = loadAds.getCampaigns().pop();
                    if (ad != null) {
                        Logger.log("campaign:" + ad.getCampaignId());
                        return outputStream;
                    }
                }
                Logger.log("empty campaign");
                return null;
            }
            // A non-200 status is only logged and falls through to the final return null.
            String msg = conn.getResponseCode() + " " + conn.getResponseMessage();
            Logger.log("cl : " + msg);
        } catch (Throwable e) {
            Logger.log("cl error:", e);
        } finally {
            // This runs on every exit path; when the status was not 200, getInputStream can throw,
            // and that IOException is only logged.
            if (conn != null) {
                try {
                    conn.getInputStream().close();
                } catch (IOException e) {
                    Logger.log(" interactive loadAd: ", e);
                }
            }
            IOUtil.close(conn);
        }
        return null;
    }

    /**
     * Compresses the bytes with GZIP; package-private so PostRequestTask can compress request
     * bodies with it.
     */
    static byte[] gzipCompress(byte[] data) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzipOut = new GZIPOutputStream(output);
            gzipOut.write(data);
            // Closing writes the GZIP trailer, so it must happen before toByteArray; after an
            // IOException, whatever bytes were written so far are returned.
            gzipOut.close();
        } catch (IOException e) {
            Logger.log("gzip compress error.", e);
        }
        return output.toByteArray();
    }
}
