/*
 * Builds a placement request from device details and posts it to a host taken from the stored
 * config, either to fetch a campaign or to send a report whose reply is ignored. loadPlacement
 * runs a chain of early exits (no shell config, VPN not permitted, no network, no host), each
 * reported through the callback, then assembles a JSON body and hands a LoadTask to LoadExecutor.
 * sendLrRequest runs the same checks except the VPN one, with no callback, and posts from an
 * inline Runnable. Both paths gzip the body with gzipCompress and then pass it through
 * AesCipher.encryptBytes.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.DeviceStatus;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLoader3 extends CampaignCache {
    /**
     * Created eagerly, so getInstance always returns this one object and every caller shares a
     * single AdLoader3.
     */
    private static final AdLoader3 INSTANCE = new AdLoader3();

    public static AdLoader3 getInstance() {
        return INSTANCE;
    }

    /**
     * Results arrive through callback, which may be null; an early exit calls onError on the
     * caller's thread and schedules nothing.
     */
    public void loadPlacement(Context context, PlacementInfo placementInfo, CampaignCache.CampaignCallback callback) {
        Logger.log(String.format("load placement : %s", new Object[]{placementInfo.toString()}));
        SessionState shellConfig = AdConfigHelper.getShellConfig(context);
        if (shellConfig == null) {
            if (callback != null) {
                callback.onError("empty init info");
            }
            Logger.log("initinfo is null return");
            return;
        }
        // the VPN check only applies when the config does not allow it
        if (!shellConfig.isEnabled() && DeviceStatus.isVpnUsed()) {
            if (callback != null) {
                callback.onError("vpn not allowed");
            }
            return;
        }
        if (IOUtil.isNetworkUnavailable(context)) {
            if (callback != null) {
                callback.onError("network unavailable");
            }
            return;
        }
        String host = AdConfigHelper.getHost(context, ConfigKeys.sdk);
        if (TextUtils.isEmpty(host)) {
            Logger.log("empty host");
            if (callback != null) {
                callback.onError("empty host");
            }
            return;
        }
        // The query string is fixed, so only the stored host changes between requests.
        String url = host + "/cl?v=7&plat=1&mv=127&sdkv=4.6.2";
        DeviceInfo2 deviceInfo2 = DeviceInfo2.getInstance(context);
        Map<String, Object> data = new HashMap<>();
        String pid = placementInfo.getPlacementId();
        data.put("pid", pid);
        // Width and height are sent as strings, so a 320 by 50 placement sends "320" and "50".
        data.put("width", Integer.toString(placementInfo.getWidth()));
        data.put("height", Integer.toString(placementInfo.getHeight()));
        data.put("device_id", deviceInfo2.getParam("gaid"));
        data.put("con_type", DeviceInfo2.getConnectionType(context));
        data.put("maker", deviceInfo2.getParam("device_manufacturer"));
        data.put("model", deviceInfo2.getParam("model"));
        data.put("brand", deviceInfo2.getParam("brand"));
        data.put("osv", deviceInfo2.getParam("os_version"));
        JSONObject rootObj = new JSONObject(data);

        // cids is added only when getMaxImpr() of the placement's AdSpec is nonzero; a
        // JSONException while adding it is logged and the request still goes out without cids.
        try {
            AdSpec adPlacement = shellConfig.findItem(pid);
            if (adPlacement.getMaxImpr() != 0) {
                rootObj.put("cids", getCidsByPid(context, adPlacement));
            }
        } catch (JSONException e) {
            Logger.log("cids error");
        }

        // The user agent is read here on the caller's thread and passed in, so LoadTask needs no
        // Context.
        String ua = deviceInfo2.getParam("ua");
        LoadTask task = new LoadTask(this, rootObj, callback, url, ua);

        // A throw from execute is caught, so the caller still gets an error callback instead of an
        // exception.
        try {
            LoadExecutor.execute(task);
        } catch (Throwable e) {
            Logger.log("load execute error :", e);
            if (callback != null) {
                callback.onError("load execute error");
            }
        }
    }

    /**
     * There is no callback here, so every failure below is only logged.
     */
    public void sendLrRequest(final Context context, PlacementInfo placementInfo, String mapp, String timestamp) {
        Logger.log(String.format("callLR placement : %s", new Object[]{placementInfo.toString()}));
        if (AdConfigHelper.getShellConfig(context) == null) {
            Logger.log("initinfo is null return");
            return;
        }
        if (IOUtil.isNetworkUnavailable(context)) {
            Logger.log("network unavailable");
            return;
        }
        String host = AdConfigHelper.getHost(context, ConfigKeys.sdk);
        if (TextUtils.isEmpty(host)) {
            Logger.log("empty host");
            return;
        }
        // timestamp is appended to the query exactly as given, with no escaping.
        final String url = host + "/lr?v=2&plat=1&mv=127&sdkv=4.6.2&t=" + timestamp;
        DeviceInfo2 deviceInfo2 = DeviceInfo2.getInstance(context);
        final Map<String, Object> data = new HashMap<>();
        data.put("pid", placementInfo.getPlacementId());
        data.put("width", Integer.toString(placementInfo.getWidth()));
        data.put("height", Integer.toString(placementInfo.getHeight()));
        data.put("device_id", deviceInfo2.getParam("gaid"));
        data.put("con_type", DeviceInfo2.getConnectionType(context));
        data.put("maker", deviceInfo2.getParam("device_manufacturer"));
        data.put("model", deviceInfo2.getParam("model"));
        data.put("brand", deviceInfo2.getParam("brand"));
        data.put("osv", deviceInfo2.getParam("os_version"));
        // The key is added only for a non-empty mapp, so null and "" both leave it out.
        if (!TextUtils.isEmpty(mapp)) {
            data.put("mapp", mapp);
        }

        // data and url are final so the anonymous task can capture them; context is captured too,
        // and the user agent is read when the task runs.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpConn = null;
                try {
                    // request body is gzipped, then encrypted
                    byte[] encryptedData = AesCipher.encryptBytes(
                            gzipCompress(new JSONObject(data).toString().getBytes(Constants.UTF_8)));
                    if (encryptedData == null) {
                        Logger.log("build req data error");
                        return;
                    }

                    httpConn = (HttpURLConnection) new URL(url).openConnection();
                    httpConn.setDoInput(true);
                    httpConn.setDoOutput(true);
                    httpConn.setUseCaches(false);
                    httpConn.setRequestProperty("Connection", "close");
                    httpConn.setRequestProperty("Content-Type", "application/octet-stream");
                    httpConn.setRequestProperty("User-Agent", DeviceInfo2.getInstance(context).getParam("ua"));
                    httpConn.setConnectTimeout(30000);
                    httpConn.setReadTimeout(60000);
                    httpConn.connect();
                    OutputStream outputStream = httpConn.getOutputStream();
                    outputStream.write(encryptedData);
                    outputStream.flush();
                    outputStream.close();
                    // A non-200 status is only logged, and the response body is never read on
                    // success either.
                    if (httpConn.getResponseCode() != 200) {
                        String errMsg = httpConn.getResponseCode() + " " + httpConn.getResponseMessage();
                        Logger.log("callLR : " + errMsg);
                    }
                } catch (Throwable e) {
                    Logger.log("callLR error :", e);
                } finally {
                    if (httpConn != null) {
                        try {
                            httpConn.getInputStream().close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    IOUtil.close(httpConn);
                }
            }
        };

        // Scheduling failures are logged and swallowed, so the caller never learns whether the
        // report was sent.
        try {
            LoadExecutor.execute(task);
        } catch (Throwable e) {
            Logger.log("m load execute error :", e);
        }
    }

    static byte[] gzipCompress(byte[] data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // gos must be closed before toByteArray, because close writes the remaining compressed
            // data and the GZIP trailer into bos.
            GZIPOutputStream gos = new GZIPOutputStream(bos);
            gos.write(data);
            gos.close();
        } catch (IOException e) {
            Logger.log("gzip compress error.", e);
        }

        return bos.toByteArray();
    }
}
