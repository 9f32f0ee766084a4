/*
 * Butter Knife binding for TurnOffLockDialog. The constructor stores the cancel and turn-off
 * buttons found in the dialog's root. unbind nulls them and the target, and a repeat call throws.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class TurnOffLockDialog_ViewBinding<T extends TurnOffLockDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TurnOffLockDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    // Throws if btn_turn_off is absent or is not a Button.
    target.btnTurnOff = Utils.findRequiredViewAsType(source, R.id.btn_turn_off, "field 'btnTurnOff'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCancel = null;
    target.btnTurnOff = null;

    this.target = null;
  }
}
