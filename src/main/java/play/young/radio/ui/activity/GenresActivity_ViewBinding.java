/*
 * Binds GenresActivity's toolbar, IRecyclerView list and right-hand image into the target's fields
 * and sends taps on that image to onViewClicked. unbind() nulls them again. Binding happens once
 * in the constructor on the UI thread, and unbind() may be called only once, after which the
 * target's fields are null.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.irecyclerview.IRecyclerView;

public class GenresActivity_ViewBinding<T extends GenresActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind() can detach the click listener from that exact view.
   */
  private View view_imvRight;

  @UiThread
  public GenresActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", IRecyclerView.class);
    // The same view is both stored as ivPlaying and made clickable; the description string names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.imv_right, "field 'ivPlaying' and method 'onViewClicked'");
    target.ivPlaying = Utils.castView(view, R.id.imv_right, "field 'ivPlaying'", ImageView.class);
    view_imvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed to doClick is dropped, since onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.listView = null;
    target.ivPlaying = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view_imvRight.setOnClickListener(null);
    view_imvRight = null;

    this.target = null;
  }
}
