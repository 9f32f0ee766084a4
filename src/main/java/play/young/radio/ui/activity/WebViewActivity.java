/*
 * Shows a web page in a WebView, taking the URL and title from intent extras under WEB_URL and
 * WEB_TITLE. onCreate sets up focus, settings and a plain WebViewClient so navigation stays in
 * this view. It sets the toolbar title, falling back to the app name, and loads the URL when one
 * is given. The back key steps through web history before it leaves the screen.
 */
package play.young.radio.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.util.UiUtils;

public class WebViewActivity extends BaseActivity {
    /**
     * Extra keys that callers use to pass the URL and toolbar title.
     */
    public static final String WEB_URL = "WEB_URL";
    public static final String WEB_TITLE = "WEB_TITLE";

    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String webUrl = getIntent().getStringExtra(WEB_URL);

        String webTitle = getIntent().getStringExtra(WEB_TITLE);

        webView.requestFocus();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.requestFocusFromTouch();
        // A plain WebViewClient makes followed links load inside this WebView instead of an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());

        WebSettings webSettings = webView.getSettings();

        // The mixed content setting exists only from API 21; older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // This is replaced by the SINGLE_COLUMN call below, which is the value in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);            //自适应屏幕
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片


        // A null or empty title falls back to the app name.
        if (!TextUtils.isEmpty(webTitle)) {
            initToolBar(webTitle);
        } else {
            initToolBar(UiUtils.getString(R.string.app_name));
        }

        // With a null or empty URL nothing is loaded, and the page stays blank.
        if (!TextUtils.isEmpty(webUrl))
            webView.loadUrl(webUrl);
    }

    /**
     * 设置返回键动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back in web history while there is one; with no history, or for other
        // keys, the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

}
