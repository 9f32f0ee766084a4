/*
 * Butter Knife binding: the constructor looks up the container in the dialog's root view and
 * stores it in llCtn. unbind nulls the field and the target.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

/**
 * Wires the ad dialog's container, which the dialog loads its native ad into.
 */
public class AdDialog_ViewBinding<T extends AdDialog> implements Unbinder {
  protected T target;

  @UiThread
  public AdDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field in its message, if the layout has no ad_ctn_dialog view or that
    // view is not a LinearLayout.
    target.llCtn = Utils.findRequiredViewAsType(source, R.id.ad_ctn_dialog, "field 'llCtn'", LinearLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCtn = null;

    this.target = null;
  }
}
