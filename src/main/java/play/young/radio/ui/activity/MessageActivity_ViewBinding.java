/*
 * Binds three views of MessageActivity's layout into its fields by id, failing at construction if
 * any is missing or of the wrong type, and sets them back to null on unbind.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.widget.refreshrecyclerview.PullToRefreshRecyclerView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  /**
   * Held only from construction until unbind.
   */
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.imv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.title = null;
    target.ivRight = null;

    this.target = null;
  }
}
