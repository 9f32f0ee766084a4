/*
 * Butter Knife binding for NeedCoinsDialog. The constructor looks up the get-free and cancel
 * buttons in the dialog's root view and stores them in its fields. unbind clears them and the
 * target, and a repeat call throws.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class NeedCoinsDialog_ViewBinding<T extends NeedCoinsDialog> implements Unbinder {
  protected T target;

  @UiThread
  public NeedCoinsDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the view is missing or is not a Button.
    target.btnGetFree = Utils.findRequiredViewAsType(source, R.id.btn_get_free, "field 'btnGetFree'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnGetFree = null;
    target.btnCancel = null;

    this.target = null;
  }
}
