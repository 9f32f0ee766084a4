/*
 * Binds the video favourites fragment's list and its empty-state layout rl_emp, and nulls both on
 * unbind. Each lookup throws with the quoted field text if the id is missing or the class differs.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class VideofavFragment_ViewBinding<T extends VideofavFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideofavFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.rl_emp = Utils.findRequiredViewAsType(source, R.id.rl_emp, "field 'rl_emp'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run once only; afterwards target is null and a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.rl_emp = null;

    this.target = null;
  }
}
