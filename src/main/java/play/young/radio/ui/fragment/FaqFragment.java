/*
 * Loads a bundled FAQ HTML page from the app assets into a WebView once the view is created. The
 * Japanese page is chosen only when the language code equals "ja"; every other language gets the
 * English page.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import play.young.radio.R;
import play.young.radio.base.BaseFragment;
import play.young.radio.util.VersionUtil;

public class FaqFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView mWebview;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_faq_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (VersionUtil.getLang().equals("ja"))
            mWebview.loadUrl("file:///android_asset/faq_ja.html");
        else
            mWebview.loadUrl("file:///android_asset/faq_en.html");
    }
}
