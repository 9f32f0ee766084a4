/*
 * Fetches video ad campaigns for placements, caches them with their images and first resource, and
 * downloads their video files. loadPlacement and preload both gate on the shell config, the VPN
 * rule, network state and the SDK host, then reuse an unexpired cached campaign or call
 * requestCampaign. requestCampaign posts encrypted device and placement data and returns the raw
 * response only when it holds at least one campaign. loadVideoAd posts a separate encrypted
 * request to the vpc endpoint, and addVideoEvent sends tracking GETs built from a VAST URL's
 * query.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.common.network.NetworkExecutor;
import com.aiming.mdt.sdk.common.network.NetworkInfo;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.DeviceStatus;
import com.aiming.mdt.sdk.util.FileUtil;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoService extends CampaignCache {

    /**
     * Created eagerly when the class loads, so every getInstance call returns this one object and
     * shares its campaign cache.
     */
    private static final VideoService instance = new VideoService();

    public static VideoService getInstance() {
        return instance;
    }

    /**
     * Receives a local file path on success, which is the already cached path when downloadVideo
     * finds one, or an error message.
     */
    public interface VideoCallback {
        void onSuccess(String videoPath);

        void onError(String message);
    }

    /**
     * Each failed check reports one distinct message through the callback, which may be null, and
     * stops. Only the network fetch runs off the calling thread.
     */
    public void loadPlacement(final Context context, final PlacementInfo placementInfo, final CampaignCallback placementCallback) {
        Logger.log(String.format("load placement : %s", placementInfo.toString()));

        final SessionState shellConfig = AdConfigHelper.getShellConfig(context);
        if (shellConfig == null) {
            if (placementCallback != null) {
                placementCallback.onError("empty init info");
            }
            Logger.log("initinfo is null return");
            return;
        }

        // A VPN blocks loading only when the shell config is not enabled; an enabled config skips
        // the VPN check.
        if (!shellConfig.isEnabled() && DeviceStatus.isVpnUsed()) {
            if (placementCallback != null) {
                placementCallback.onError("vpn not allowed");
            }
            return;
        }

        if (IOUtil.isNetworkUnavailable(context)) {
            if (placementCallback != null) {
                placementCallback.onError("network unavailable");
            }
            return;
        }

        final AdInfo3 adInfo3 = getCachedCampaign(context, placementInfo.getPlacementId());
        if (adInfo3 != null) {
            long l = System.currentTimeMillis();
            // A campaign is fresh only while now is before its expiry. For example, with now at
            // 1000 and expireAt at 1500 the difference is -500, so the cache is used. At 1500 or
            // later it is refetched.
            if ((l - adInfo3.getExpireAt()) < 0) {
                Logger.log("use cache campaign :" + adInfo3.getCampaignId());
                if (placementCallback != null) {
                    placementCallback.onLoaded(adInfo3);
                }
                return;
            }
        }

        final String host = AdConfigHelper.getHost(context, ConfigKeys.sdk);
        if (TextUtils.isEmpty(host)) {
            Logger.log("empty host");
            if (placementCallback != null) {
                placementCallback.onError("empty host");
            }
            return;
        }
        try {
            // requestCampaign reports through placementCallback, and the buffer it returns is
            // discarded here.
            LoadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    requestCampaign(context, placementInfo, host, placementCallback);
                }
            });
        } catch (Exception execption) {
            // Reached when the executor rejects the task, so the caller still gets an error.
            Logger.log("load execute error " + execption.toString());
            if (placementCallback != null) {
                placementCallback.onError("execute error");
            }
        }
    }

    /**
     * Runs each network request on the calling thread, one placement after another, and reports
     * nothing back; outcomes only go to the log.
     */
    public void preload(final Context rawContext) throws MalformedURLException {
        Logger.log("VideoService start dopreload-----------");
        final SessionState shellConfig = AdConfigHelper.getShellConfig(rawContext);
        if (shellConfig == null) {
            Logger.log("initinfo is null return");
            return;
        }
        if (!shellConfig.isEnabled() && DeviceStatus.isVpnUsed()) {
            Logger.log("dopreload vpn not allowed");
            return;
        }
        if (IOUtil.isNetworkUnavailable(rawContext)) {
            Logger.log("dopreload network unavailable");
            return;
        }
        final String host = AdConfigHelper.getHost(rawContext, ConfigKeys.sdk);
        if (TextUtils.isEmpty(host)) {
            Logger.log("dopreload empty host");
            return;
        }
        List<String> idList = new ArrayList<String>();
        // Only items whose type equals 2 are preloaded; the rest of the config is ignored.
        for (AdSpec adSpec : shellConfig.getItems().values()) {
            if (adSpec.getType() == 2) {
                idList.add(adSpec.getIdStr());
            }
        }
        Logger.log("preload idList size:" + idList.size());
        for (String pid : idList) {
            PlacementInfo placementInfo = new PlacementInfo();
            placementInfo.setPlacementId(pid);
            Logger.log(String.format("preload placement : %s", placementInfo.toString()));

            final String placementId = pid;
            final Context context = rawContext;
            AdInfo3 adInfo3 = getCachedCampaign(rawContext, placementId);
            // no cached campaign or an expired one is fetched again
            if (adInfo3 != null && (System.currentTimeMillis() - adInfo3.getExpireAt()) < 0) {
                Logger.log("preload use cache campaign :" + adInfo3.getCampaignId());
            } else {
                // Passing a null callback means failures come back only as a null buffer.
                ByteArrayOutputStream byteArrayOutputStream = requestCampaign(rawContext, placementInfo, host, null);
                if (byteArrayOutputStream != null) {
                    saveCampaigns(context, placementId, byteArrayOutputStream);
                    // Reading back from the cache after saving makes adInfo3 the stored campaign,
                    // or null if saving produced none.
                    adInfo3 = getCachedCampaign(context, placementId);
                }
            }
            if (adInfo3 != null) {
                // Images and the first resource are cached for fresh and newly fetched campaigns
                // alike, before the video check.
                cacheCampaignAssets(context, adInfo3);
                cacheVideoRes(context, placementId, adInfo3);
                String url = adInfo3.getVideoUrl();
                String path = FileUtil.getCachePath(rawContext, url);
                if (TextUtils.isEmpty(path)) {
                    // The file is stored under the root cache directory, named by
                    // DigestUtil.md5Hex of the URL; the callbacks only log.
                    DownloadCache.getInstance().download(url, FileUtil.getRootFile(context), DigestUtil.md5Hex(url), new DownloadCache.DownloadCallback() {
                        @Override
                        public void onSuccess(File file) {
                            Logger.log("download preloadVideo file success");
                        }

                        @Override
                        public void onFailure(String s) {
                            Logger.log("download preloadVideo file error : " + s);
                        }
                    });
                } else {
                    Logger.log("use old Video path :" + path);
                }
            } else {
                Logger.log("preload loadCampaign error");
            }
        }
    }

    /**
     * Runs on TaskExecutor so preload does not wait for it. Any exception is caught and logged.
     */
    private void cacheVideoRes(final Context context, final String placement, final AdInfo3 adInfo3) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> s = new ArrayList<String>();
                    // Only the first resource is preloaded; an empty list is passed when the
                    // campaign has none.
                    if (!adInfo3.getResources().isEmpty()) {
                        s.add(adInfo3.getResources().get(0));
                    }
                    CssPreloader.preloadPlacement(context, placement, s, null);
                } catch (Exception e) {
                    Logger.log("load video res error : ", e);
                }
            }
        });
    }

    /**
     * Null-safe; each URL is loaded only when non-empty, with no completion callback.
     */
    private void cacheCampaignAssets(Context con, AdInfo3 info) {
        if (info == null) {
            return;
        }

        String img = info.getMainimgUrl();
        if (!TextUtils.isEmpty(img)) {
            ResourceLoader.getInstance().load(con, img, null);
        }

        String icon = info.getIconUrl();
        if (!TextUtils.isEmpty(icon)) {
            ResourceLoader.getInstance().load(con, icon, null);
        }
    }

    /**
     * A cached path is returned synchronously through the callback; otherwise the download happens
     * on LoadExecutor.
     */
    public void downloadVideo(Context context, String url, VideoCallback videoCallback) {
        Logger.log(String.format("check video url : %s", url));
        try {
            String path = FileUtil.getCachePath(context, url);
            if (TextUtils.isEmpty(path)) {
                downloadInBackground(context, url, videoCallback);
            } else {
                Logger.log(String.format("use cache video path : %s", path));
                if (videoCallback != null) {
                    videoCallback.onSuccess(path);
                }
            }
        } catch (Throwable throwable) {
            if (videoCallback != null) {
                videoCallback.onError(throwable.getMessage());
            }
            Logger.log("downloadVideo error", throwable);
        }
    }

    private void downloadInBackground(Context context, String url, final VideoCallback resourceCallback) {
        DownloadRunnable downloadRunnable = new DownloadRunnable(this, url, context, resourceCallback);
        try {
            LoadExecutor.execute(downloadRunnable);
        } catch (Exception e) {
            Logger.log("execute error " + e);
        }
    }

    /**
     * Returns the raw response buffer only when the status is 200, the body is non-empty and
     * parsing yields a non-null first campaign. Every other path returns null and reports an error
     * through the callback when one is given.
     */
    private ByteArrayOutputStream requestCampaign(Context context, PlacementInfo placementInfo, String host, CampaignCallback placementCallback) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        HttpURLConnection httpURLConnection = null;
        Logger.log(String.format("loadCampaign : %s", placementInfo.toString()));

        String cl = host + "/cl?v=6&plat=1&mv=127&sdkv=4.6.2";

        DeviceInfo2 deviceInfo = DeviceInfo2.getInstance(context);

        Map<String, String> map = new HashMap<String, String>();
        String pid = placementInfo.getPlacementId();
        map.put("pid", pid);
        map.put("width", Integer.toString(placementInfo.getWidth()));
        map.put("height", Integer.toString(placementInfo.getHeight()));
        // Device fields come from DeviceInfo2 parameters keyed by name, and all are sent as
        // strings in one JSON object.
        map.put("device_id", deviceInfo.getParam("gaid"));
        map.put("con_type", DeviceInfo2.getConnectionType(context));
        map.put("maker", deviceInfo.getParam("device_manufacturer"));
        map.put("model", deviceInfo.getParam("model"));
        map.put("brand", deviceInfo.getParam("brand"));
        map.put("osv", deviceInfo.getParam("os_version"));

        JSONObject jsonObject = new JSONObject(map);
        try {
            AdSpec adSpec = AdConfigHelper.getPById(pid);
            // cids are sent only when the placement spec exists and its max impression count is
            // non-zero. A JSONException is logged and the request goes ahead without cids.
            if (adSpec != null && adSpec.getMaxImpr() != 0) {
                jsonObject.put("cids", this.getCidsByPid(context, adSpec));
            }
        } catch (JSONException jsonException) {
            Logger.log("cids error");
        }
        try {
            byte[] requestBody = AesCipher.encryptString(jsonObject.toString());

            Logger.log(jsonObject.toString());

            // A null encryption result stops the request before any connection is opened.
            if (requestBody == null) {
                if (placementCallback != null) {
                    placementCallback.onError("build req data error");
                }
                Logger.log("build req data error");
                IOUtil.close(httpURLConnection);
                return null;
            }

            URL url = new URL(cl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Connection", "close");
            httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
            httpURLConnection.setRequestProperty("User-Agent", DeviceInfo2.getInstance(context).getParam("ua"));
            httpURLConnection.setConnectTimeout(30 * 1000); // milliseconds
            httpURLConnection.setReadTimeout(60 * 1000); // milliseconds

            // The encrypted body must be written and the stream closed before getResponseCode,
            // which completes the request.
            httpURLConnection.connect();

            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(requestBody);
            outputStream.flush();
            outputStream.close();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream(1024);
                IOUtil.copy(inputStream, byteArrayOutputStream);

                inputStream.close();
                httpURLConnection.disconnect();
                // The body is decoded as UTF-8 only to check emptiness and parse it; the bytes
                // themselves stay in the buffer that is returned.
                String reponseStr = byteArrayOutputStream.toString("UTF-8");
                if (TextUtils.isEmpty(reponseStr)) {
                    if (placementCallback != null) {
                        placementCallback.onError("empty body");
                    }
                    Logger.log("empty body");
                    closeInput(httpURLConnection);
                    IOUtil.close(httpURLConnection);
                    byteArrayOutputStream = null;
                    return byteArrayOutputStream;
                }

                CampaignConfig config = parseCampaignList(reponseStr);
                if (config != null && config.getCampaigns().size() > 0) {
                    // pop takes one campaign off the parsed list for the callback; the caller
                    // still receives the full response buffer.
                    AdInfo3 info = config.getCampaigns().pop();
                    if (info != null) {
                        Logger.log("campaign:" + info.toString());

                        if (placementCallback != null) {
                            placementCallback.onLoaded(info);
                        }
                        closeInput(httpURLConnection);
                        IOUtil.close(httpURLConnection);
                        return byteArrayOutputStream;
                    }
                }
                if (placementCallback != null) {
                    placementCallback.onError("empty campaign");
                }
                Logger.log("empty campaign");
                closeInput(httpURLConnection);
                IOUtil.close(httpURLConnection);
                byteArrayOutputStream = null;
                return byteArrayOutputStream;
            }
            // Any non-200 status is reported as the code and message, for example "404 Not Found".
            String res = httpURLConnection.getResponseCode() + " " + httpURLConnection.getResponseMessage();
            Logger.log("cl : " + res);
            if (placementCallback != null) {
                placementCallback.onError(res);
            }
            closeInput(httpURLConnection);
            IOUtil.close(httpURLConnection);
            byteArrayOutputStream = null;
            return byteArrayOutputStream;

        } catch (Throwable throwable) {
            try {
                Logger.log("cl error:", throwable);
                if (placementCallback != null) {
                    placementCallback.onError("cl error");
                }
            } finally {
                closeInput(httpURLConnection);
                IOUtil.close(httpURLConnection);
            }
            byteArrayOutputStream = null;
            return byteArrayOutputStream;
        }
    }

    /**
     * Ignores a null connection. An IOException from getInputStream, as on error responses, is
     * printed rather than rethrown.
     */
    private static void closeInput(HttpURLConnection httpURLConnection) {
        if (httpURLConnection == null) {
            return;
        }
        try {
            httpURLConnection.getInputStream().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each validation or build failure reports "2016" to the listener and returns before any
     * request is sent.
     */
    public void loadVideoAd(Context context, String placementId, String extId, VideoAdListener listener, boolean cache) {
        if (TextUtils.isEmpty(placementId)) {
            Logger.log("placementId is empty");
            if (listener != null) {
                listener.onADFail("2016");
            }
            return;
        }

        if (TextUtils.isEmpty(extId)) {
            Logger.log("extId is empty");
            if (listener != null) {
                listener.onADFail("2016");
            }
            return;
        }
        NetworkInfo networkInfo;
        try {
            Map<String, String> special = new HashMap<String, String>();
            // The body carries the current time in milliseconds, the placement id and extId under
            // keys t, p and content.
            special.put("t", Long.toString(System.currentTimeMillis()));
            special.put("p", placementId);
            special.put("content", extId);

            String url = buildVpcUrl(context);

            // buildVpcUrl returns an empty string when no host is configured, which lands here.
            if (TextUtils.isEmpty(url)) {
                Logger.log("empty url");
                if (listener != null) {
                    listener.onADFail("2016");
                }
                return;
            }

            DeviceInfo2 deviceInfo = DeviceInfo2.getInstance(context);
            networkInfo = NetworkInfo.buildPostInfo(url, deviceInfo.getBinaryHeaders(context), null);

            String reqContent = new JSONObject(special).toString();
            byte[] reqBytes = AesCipher.encryptString(reqContent);
            networkInfo.setReqContent(reqBytes);
        } catch (Throwable throwable) {
            Logger.log("networkInfo build error", throwable);
            if (listener != null) {
                listener.onADFail("2016");
            }
            return;
        }
        // Response handling and the cache flag are passed to AdDownloadCallback along with this
        // service and the listener.
        NetworkExecutor.getInstance().doNetRequest(context, networkInfo, new AdDownloadCallback(this, listener, placementId, cache));
    }

    private String buildVpcUrl(Context context) {
        String vpc = "";
        String host = AdConfigHelper.getHost(context, ConfigKeys.sdk);
        if (!TextUtils.isEmpty(host)) {
            // The app key from AdtAds is appended as k alongside fixed query parameters.
            vpc = host + "/vpc?v=4&plat=1&sdkv=4.6.2&k=" + AdtAds.getAppKey(context) + "&mv=127";
        }
        return vpc;
    }

    /**
     * Does nothing when the tracking host is empty or the VAST URL has no query string, and logs
     * any exception instead of throwing.
     */
    public void addVideoEvent(Context con, String step, String vasturl) {
        try {
            String host = AdConfigHelper.getHost(con, ConfigKeys.tk);
            if (TextUtils.isEmpty(host)) {
                return;
            }
            if (TextUtils.isEmpty(vasturl) || !vasturl.contains("?")) {
                return;
            }
            // The query is kept including its question mark. For example, "a/b?c=1" with step
            // "start" gives host + "/videotr?c=1&event=start".
            String trackParams = vasturl.substring(vasturl.indexOf("?"));
            String url = host + "/videotr" + trackParams + "&event=" + step;
            Logger.log(String.format("video event url %s", url));

            NetworkInfo networkInfo = NetworkInfo.buildGetInfo(url, null, null);
            // A null callback makes this a fire-and-forget request whose result is ignored.
            NetworkExecutor.getInstance().doNetRequest(con, networkInfo, null);

        } catch (Exception e) {
            Logger.log("addVideoEvent error", e);
        }

    }
}
