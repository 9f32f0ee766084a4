/*
 * Butter Knife binding for GetVipDialog. The constructor stores the buy, cancel and tip text views
 * found in the dialog's root, and unbind clears them and the target. A missing view or a wrong
 * type throws at construction.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class GetVipDialog_ViewBinding<T extends GetVipDialog> implements Unbinder {
  protected T target;

  @UiThread
  public GetVipDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The tvBuy field is bound to the tv_get_free view. The field name and the id differ, so
    // searching for one name will not find the other.
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_get_free, "field 'tvBuy'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBuy = null;
    target.tvCancel = null;
    target.tvTip = null;

    this.target = null;
  }
}
