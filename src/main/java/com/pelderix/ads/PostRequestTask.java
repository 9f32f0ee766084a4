/*
 * Performs one asynchronous campaign request built by InterActiveAdService.loadPlacement. The
 * constructor captures the JSON body, endpoint URL, user agent and callback, and run, executed by
 * LoadExecutor, gzips and encrypts the body, posts it and turns the response into a single
 * callback result. Parsing goes through the owning service's parseCampaignList, and the parsed
 * campaign reaches only the callback, since this class never calls saveCampaigns.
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

class PostRequestTask implements Runnable {
    /**
     * Used only to parse the response body.
     */
    final InterActiveAdService owner;

    final JSONObject object;
    final CampaignCache.CampaignCallback callback;
    final String url;
    final String userAgent;

    PostRequestTask(InterActiveAdService owner, JSONObject object, CampaignCache.CampaignCallback callback, String url, String userAgent) {
        this.owner = owner;
        this.object = object;
        this.callback = callback;
        this.url = url;
        this.userAgent = userAgent;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        // Each path below makes one callback call when callback is non-null; if onLoaded itself
        // throws, the catch block reports an error as well.
        try {
            // The JSON is encoded as UTF-8, then gzipped, then encrypted, in that order.
            byte[] reqData = AesCipher.encryptBytes(InterActiveAdService.gzipCompress(object.toString().getBytes(Constants.UTF_8)));
            Logger.log(object.toString());
            if (reqData == null) {
                if (callback != null) {
                    callback.onError("build req data error");
                }
                return;
            }

            URL url = new URL(this.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("User-Agent", userAgent);
            // addRequestProperty appends rather than replaces, so the Connection header carries
            // both close and Keep-Alive.
            conn.addRequestProperty("Connection", "Keep-Alive");
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            conn.connect();

            OutputStream output = conn.getOutputStream();
            output.write(reqData);
            output.flush();
            output.close();

            if (conn.getResponseCode() == 200) {
                InputStream stream2 = conn.getInputStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
                IOUtil.copy(stream2, outputStream);
                stream2.close();
                conn.disconnect();

                String json = outputStream.toString("UTF-8");
                if (TextUtils.isEmpty(json)) {
                    if (callback != null) {
                        callback.onError("empty body");
                    }
                    return;
                }
                CampaignConfig ads = owner.parseCampaignList(json);
                if (ads != null && ads.getCampaigns().size() > 0) {
                    // Only the popped campaign is delivered; any other campaigns in the response
                    // are dropped.
                    AdInfo3 campaign = ads.getCampaigns().pop();
                    if (campaign != null) {
                        Logger.log("campaign:" + campaign.getCampaignId());
                        if (callback != null) {
                            callback.onLoaded(campaign);
                        }
                        return;
                    }
                }
                if (callback != null) {
                    callback.onError("empty campaign");
                }
                return;
            }
            // A non-200 status and a thrown error both report "empty campaign", so the callback
            // cannot tell them apart from an empty response.
            String msg = conn.getResponseCode() + " " + conn.getResponseMessage();
            Logger.log("cl : " + msg);
            if (callback != null) {
                callback.onError("empty campaign");
            }
        } catch (Throwable t) {
            Logger.log("cl error:", t);
            if (callback != null) {
                callback.onError("empty campaign");
            }
        } finally {
            // Runs after every outcome; an IOException from getInputStream after an error status
            // is only logged.
            if (conn != null) {
                try {
                    conn.getInputStream().close();
                } catch (IOException e) {
                    Logger.log(" interactive loadAd: ", e);
                }
            }
            IOUtil.close(conn);
        }
    }
}
