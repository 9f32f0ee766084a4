/*
 * Butter Knife binding for FaqFragment. The constructor looks up the web view in the fragment's
 * root and stores it in mWebview. unbind nulls it and the target, and a second unbind throws.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class FaqFragment_ViewBinding<T extends FaqFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FaqFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the webview id is missing or the view is not a WebView.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebview = null;

    this.target = null;
  }
}
