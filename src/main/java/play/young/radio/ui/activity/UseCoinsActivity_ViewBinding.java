/*
 * Binds the five UseCoinsActivity view fields to views found by id in the given root, and clears
 * them again in unbind. Each lookup is required, so a missing view or a wrong type throws while
 * binding. unbind may run only once.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class UseCoinsActivity_ViewBinding<T extends UseCoinsActivity> implements Unbinder {
  /**
   * Set to null by unbind and checked there to refuse a second call.
   */
  protected T target;

  @UiThread
  public UseCoinsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the id is missing or the view has
    // the wrong type.
    target.btn24Vip = Utils.findRequiredViewAsType(source, R.id.btn_get24vip, "field 'btn24Vip'", Button.class);
    target.btnHumor = Utils.findRequiredViewAsType(source, R.id.btn_humor, "field 'btnHumor'", Button.class);
    target.btnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btnDown'", Button.class);
    target.vDownTip = Utils.findRequiredView(source, R.id.ll_down_tip, "field 'vDownTip'");
    target.vDowntip3 = Utils.findRequiredView(source, R.id.ll_down, "field 'vDowntip3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn24Vip = null;
    target.btnHumor = null;
    target.btnDown = null;
    target.vDownTip = null;
    target.vDowntip3 = null;
  }
}
