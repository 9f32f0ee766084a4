/*
 * Butter Knife binding for InviteActiveDialog. The constructor finds the code input box and the
 * verify text in the dialog's root and stores them in the dialog's fields. unbind nulls both
 * fields and the target, after which any further unbind throws.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class InviteActiveDialog_ViewBinding<T extends InviteActiveDialog> implements Unbinder {
  protected T target;

  @UiThread
  public InviteActiveDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming edtCode, if edt_code is absent or is not an EditText.
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.tvverify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvverify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtCode = null;
    target.tvverify = null;

    this.target = null;
  }
}
