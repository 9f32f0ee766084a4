/*
 * Sends blocking HTTP GET and POST requests through HttpURLConnection and hands the outcome to a
 * ResponseCallback as JSON. Both send methods set timeouts and add Client-SDK and Authorization
 * headers only for a config whose getMid() is 2. They copy the request headers before connecting,
 * read the body as UTF-8 and pass a buildReport object to the callback. A thrown exception becomes
 * an onError object keyed "request error", and the connection is closed in finally. getContentType
 * turns the POST type id into the Content-Type header value.
 */
package com.pelderix.ads;

import android.text.TextUtils;

import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends GET and POST requests and reports request and response data to a callback
 */
class HttpRequester {

    /**
     * request result callback
     */
    public interface ResponseCallback {

        /**
         * called with the request/response report when a response body was read
         *
         * @param msg report of the request and the response
         */
        void onSuccess(JSONObject msg);

        /**
         * called when the request failed
         *
         * @param msg error report
         */
        void onError(JSONObject msg);
    }


    /**
     * sends a POST request
     *
     * @param urlString     target url
     * @param type          content type id (0 json, 1 form, 2 octet-stream)
     * @param content       request body
     * @param callback      result callback, may be null
     * @param conf          config providing the Client-SDK header, may be null
     * @param authorization Authorization header value, may be empty
     */
    static void sendPost(final String urlString, final int type, final String content, final ResponseCallback callback, AdConfig conf, String authorization) {
        // Declared outside the try so that the finally block can reach it whichever step fails.
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestProperty("Content-Type", getContentType(type));
            // Both extra headers depend on a non-null config with getMid() equal to 2, and
            // Authorization is added only when it is non-empty.
            if (conf != null && conf.getMid() == 2) {
                conn.setRequestProperty("Client-SDK", conf.getClientSdk());
                if (!TextUtils.isEmpty(authorization)) {
                    conn.setRequestProperty("Authorization", authorization);
                }
            }
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Copied before connect() because HttpURLConnection throws IllegalStateException if
            // request properties are read after connecting, and the report needs them.
            Map<String, List<String>> requestProperties = conn.getRequestProperties();
            conn.connect();

            // 获取URLConnection对象对应的输出流
            OutputStream out = conn.getOutputStream();
            // A null content throws NullPointerException here, which the catch below turns into an
            // onError call.
            out.write(content.getBytes(Constants.UTF_8));
            out.close();
            int code = conn.getResponseCode();
            DebugLogger.logDebug("code:" + code);
            DebugLogger.logDebug("url:" + url);
            DebugLogger.logDebug("content:" + content);
            // Only status 200 counts as success, and a 500 is handled only in the case below. Any
            // other status, including other 2xx codes, ends without any callback call.
            if (code == 200) {
                // The body is read only when someone will receive it.
                if (callback != null) {
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bao = new ByteArrayOutputStream(1024);
                    IOUtil.copy(in, bao);
                    String body = bao.toString("UTF-8");
                    bao.close();
                    in.close();
                    callback.onSuccess(buildReport(urlString, content, conn, requestProperties, body));
                }
            } else if (code == 500) {
                // session requests report the server error body as a regular response
                if (conf != null && conf.getMid() == 2 && urlString.contains("session")) {
                    // The body comes from the error stream, because for a 500 response
                    // getInputStream would throw instead of returning the body.
                    if (callback != null) {
                        InputStream in = conn.getErrorStream();
                        ByteArrayOutputStream bao = new ByteArrayOutputStream(1024);
                        IOUtil.copy(in, bao);
                        String body = bao.toString("UTF-8");
                        bao.close();
                        in.close();
                        callback.onSuccess(buildReport(urlString, content, conn, requestProperties, body));
                    }
                }
            }
        } catch (Throwable e) {
            // Catches Throwable, so Errors are reported too. If getMessage() is null, org.json's
            // put removes the key and the callback gets an empty object.
            if (callback != null) {
                try {
                    callback.onError(new JSONObject().put("request error", e.getMessage()));
                } catch (JSONException e1) {
                    DebugLogger.logError("json error", e1);
                }
            }
        } finally {
            // Runs on every path, including after an exception or a non-200 status.
            IOUtil.close(conn);
        }
    }

    /**
     * sends a GET request
     *
     * @param urlString     target url
     * @param callback      result callback, may be null
     * @param conf          config providing the Client-SDK header, may be null
     * @param authorization Authorization header value, may be empty
     */
    static void sendGet(final String urlString, final ResponseCallback callback, AdConfig conf, String authorization) {

        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            // Asks the server to close the connection after the response instead of keeping it
            // alive for reuse.
            conn.setRequestProperty("Connection", "close");
            conn.setUseCaches(false);
            if (conf != null && conf.getMid() == 2) {
                conn.setRequestProperty("Client-SDK", conf.getClientSdk());
                if (!TextUtils.isEmpty(authorization)) {
                    conn.setRequestProperty("Authorization", authorization);
                }
            }
            Map<String, List<String>> requestProperties = conn.getRequestProperties();
            conn.connect();
            // Unlike sendPost, the body is read even when callback is null.
            if (conn.getResponseCode() == 200) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream bao = new ByteArrayOutputStream(1024);
                IOUtil.copy(in, bao);
                String body = bao.toString("UTF-8");
                bao.close();
                in.close();
                if (callback != null) {
                    callback.onSuccess(buildReport(urlString, "", conn, requestProperties, body));
                }
            } else if (callback != null) {
                // Every non-200 status is reported through onError, with the status message
                // standing in for the response body. For example, a 404 usually gives "Not Found".
                callback.onError(buildReport(urlString, "", conn, requestProperties, conn.getResponseMessage()));
            }
        } catch (Throwable e) {
            // Prints the stack trace first, then still notifies the callback.
            e.printStackTrace();
            if (callback != null) {
                try {
                    callback.onError(new JSONObject().put("request error", e.getMessage()));
                } catch (JSONException e1) {
                    DebugLogger.logError("json error", e1);
                }
            }
        } finally {
            IOUtil.close(conn);
        }
    }

    /**
     * Builds {"req":{"url","headers","content"},"resp":{"headers","content"}}. sendGet passes ""
     * as content. The response headers are stored as the map's toString text, while the request
     * headers are stored as the map itself. If a put fails, the partly filled report is still
     * returned.
     */
    private static JSONObject buildReport(final String urlString, final String content, HttpURLConnection conn, Map<String, List<String>> requestProperties, String body) {
        JSONObject report = new JSONObject();
        JSONObject req = new JSONObject();
        JSONObject resp = new JSONObject();
        try {
            req.put("url", urlString);
            req.put("headers", requestProperties);
            req.put("content", content);

            resp.put("headers", conn.getHeaderFields().toString());
            resp.put("content", body);

            report.put("req", req);
            report.put("resp", resp);
        } catch (JSONException e) {
            // The exception is only logged, so callers always receive a non-null object.
            DebugLogger.logDebug("report errpr");
        }

        return report;
    }


    /**
     * Maps 0 to JSON, 1 to form encoding and 2 to octet-stream. Any other value, such as 5 or -1,
     * falls back to application/json, the same as 0.
     */
    private static String getContentType(int type) {
        String ret;
        switch (type) {
            case 0:
                ret = "application/json";
                break;
            case 1:
                ret = "application/x-www-form-urlencoded";
                break;
            case 2:
                ret = "application/octet-stream";
                break;
            default:
                ret = "application/json";
                break;
        }
        return ret;
    }

}
