// Stand-in for com.aiming.mdt.sdk.common.network.NetworkExecutor of the ad-mediation SDK (not
// served): runs a NetworkInfo request off the caller's thread with HttpURLConnection.
package com.aiming.mdt.sdk.common.network;

import android.content.Context;

import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NetworkExecutor {

    private static final NetworkExecutor INSTANCE = new NetworkExecutor();

    public static NetworkExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * The callback may be null; then the answer is not observed.
     */
    public void doNetRequest(Context context, final NetworkInfo info, final NetCallback callback) {
        LoadExecutor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(info.url).openConnection();
                conn.setRequestMethod(info.method);
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(60000);
                if (info.headers != null) {
                    for (Map.Entry<String, String> header : info.headers.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (info.reqContent != null) {
                    conn.setDoOutput(true);
                    OutputStream out = conn.getOutputStream();
                    out.write(info.reqContent);
                    out.close();
                }
                info.responseCode = conn.getResponseCode();
                info.respMsg = conn.getResponseMessage();
                if (callback != null) {
                    callback.onResp(info);
                }
            } catch (Exception e) {
                info.respMsg = e.toString();
                if (callback != null) {
                    callback.onFail(info, e);
                }
            } finally {
                IOUtil.close(conn);
            }
        });
    }
}
