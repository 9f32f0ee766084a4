// Stand-in for Unity Ads (com.unity3d.ads.webview.WebViewApp), not served: the SDK never
// initialises, so there is no current web view app.
package com.unity3d.ads.webview;

import android.webkit.WebView;

public class WebViewApp {

    private WebView webView;

    public static WebViewApp getCurrentApp() {
        return null;
    }

    public WebView getWebView() {
        return webView;
    }
}
