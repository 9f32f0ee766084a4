package com.pelderix.ads;

import android.webkit.ValueCallback;

import com.unity3d.ads.webview.WebViewApp;

/**
 * Task for evaluating js
 */
final class WebViewJsTask implements Runnable {
    final String script;
    final ValueCallback callback;

    WebViewJsTask(String script, ValueCallback callback) {
        this.script = script;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The callback receives the script's result as a JSON-encoded string, on the UI thread.
        WebViewApp.getCurrentApp().getWebView().evaluateJavascript(script, callback);
    }
}
