// Stand-in for com.aiming.mdt.sdk.common.network.NetworkInfo of the ad-mediation SDK (not served):
// one HTTP request and, once NetworkExecutor has run it, its answer.
package com.aiming.mdt.sdk.common.network;

import java.util.Map;

public class NetworkInfo {

    final String url;
    final String method;
    final Map<String, String> headers;
    byte[] reqContent;
    int responseCode;
    String respMsg;

    private NetworkInfo(String url, String method, Map<String, String> headers) {
        this.url = url;
        this.method = method;
        this.headers = headers;
    }

    public static NetworkInfo buildPostInfo(String url, Map<String, String> headers, Map<String, String> params) {
        return new NetworkInfo(url, "POST", headers);
    }

    public static NetworkInfo buildGetInfo(String url, Map<String, String> headers, Map<String, String> params) {
        return new NetworkInfo(url, "GET", headers);
    }

    public void setReqContent(byte[] reqContent) {
        this.reqContent = reqContent;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getRespMsg() {
        return respMsg;
    }
}
