/*
 * Runs the network half of AdLoader3.loadPlacement on an executor thread. It encodes the prepared
 * JSON, posts it to url with the given user agent, parses the reply through the outer loader's
 * parseCampaignList and reports the result through callback.
 */
package com.pelderix.ads;

import android.text.TextUtils;

import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class LoadTask implements Runnable {
    /**
     * Only used to call parseCampaignList on the response text.
     */
    final AdLoader3 outer;
    final JSONObject json;
    final CampaignCache.CampaignCallback callback;
    final String url;
    final String userAgent;

    LoadTask(AdLoader3 outer, JSONObject json, CampaignCache.CampaignCallback callback, String url, String userAgent) {
        this.outer = outer;
        this.json = json;
        this.callback = callback;
        this.url = url;
        this.userAgent = userAgent;
    }

    @Override
    public void run() {
        HttpURLConnection httpConn = null;
        try {
            // request body is gzipped, then encrypted
            byte[] reqData = AesCipher.encryptBytes(
                    AdLoader3.gzipCompress(json.toString().getBytes(Constants.UTF_8)));
            // The plain JSON is logged before the null check, so it appears in the log even when
            // encryption returns null.
            Logger.log(json.toString());
            if (reqData == null) {
                if (callback != null) {
                    callback.onError("build req data error");
                }
                return;
            }

            httpConn = (HttpURLConnection) new URL(url).openConnection();
            httpConn.setDoInput(true);
            httpConn.setDoOutput(true);
            httpConn.setUseCaches(false);
            httpConn.setRequestProperty("Connection", "close");
            httpConn.setRequestProperty("Content-Type", "application/octet-stream");
            httpConn.setRequestProperty("User-Agent", userAgent);
            httpConn.setConnectTimeout(30000);
            httpConn.setReadTimeout(60000);
            httpConn.connect();
            OutputStream os = httpConn.getOutputStream();
            os.write(reqData);
            os.flush();
            os.close();
            // Only status 200 reads the body; another status, an empty campaign list or any
            // exception all end in the same "empty campaign" error, so callers cannot tell them
            // apart.
            if (httpConn.getResponseCode() == 200) {
                InputStream is = httpConn.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
                IOUtil.copy(is, bos);
                is.close();
                httpConn.disconnect();
                // An empty body gets its own "empty body" error and is never passed to the parser.
                String resp = bos.toString("UTF-8");
                if (TextUtils.isEmpty(resp)) {
                    if (callback != null) {
                        callback.onError("empty body");
                    }
                    return;
                }
                CampaignConfig config = outer.parseCampaignList(resp);
                // Only the campaign returned by pop() is delivered and any others are dropped; a
                // null result from pop() falls through to the "empty campaign" error.
                if (config != null && config.getCampaigns().size() > 0) {
                    AdInfo3 adInfo3 = (AdInfo3) config.getCampaigns().pop();
                    if (adInfo3 != null) {
                        Logger.log("campaign:" + adInfo3.getCampaignId());
                        if (callback != null) {
                            callback.onLoaded(adInfo3);
                        }
                        return;
                    }
                }
                if (callback != null) {
                    callback.onError("empty campaign");
                }
            } else {
                String errMsg = httpConn.getResponseCode() + " " + httpConn.getResponseMessage();
                Logger.log("cl : " + errMsg);
                if (callback != null) {
                    callback.onError("empty campaign");
                }
            }
        } catch (Throwable e) {
            Logger.log("cl error:", e);
            if (callback != null) {
                callback.onError("empty campaign");
            }
        } finally {
            // httpConn is null only when failure came before openConnection, such as a null
            // encryption result.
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
}
