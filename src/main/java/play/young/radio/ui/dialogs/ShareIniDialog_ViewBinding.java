/*
 * Butter Knife binding for ShareIniDialog. The constructor finds three text views in the dialog's
 * root (the action link, the message and the title) and stores them in the dialog's fields. unbind
 * nulls them and the target, so later use of the fields sees null.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class ShareIniDialog_ViewBinding<T extends ShareIniDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ShareIniDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, with the field name in the message, if tv_go_ini is absent or is not a TextView.
    target.tvGoIni = Utils.findRequiredViewAsType(source, R.id.tv_go_ini, "field 'tvGoIni'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoIni = null;
    target.tvMsg = null;
    target.tvTitle = null;

    this.target = null;
  }
}
