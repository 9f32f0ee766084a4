/*
 * Butter Knife binding for Enough150Dialog. The constructor looks up the cancel and consume
 * buttons and the ll_down view in the dialog's root and stores them in its fields. unbind nulls
 * all three and then the target, so it can run only once.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class Enough150Dialog_ViewBinding<T extends Enough150Dialog> implements Unbinder {
  protected T target;

  @UiThread
  public Enough150Dialog_ViewBinding(T target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConsume = Utils.findRequiredViewAsType(source, R.id.btn_consume, "field 'btnConsume'", Button.class);
    // Bound as a plain View, so any widget type under ll_down is accepted.
    target.down = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'down'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCancel = null;
    target.btnConsume = null;
    target.down = null;

    this.target = null;
  }
}
