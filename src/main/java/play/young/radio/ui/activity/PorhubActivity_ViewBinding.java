/*
 * Binds PorhubActivity's views from the source view into its fields and sends taps on rl_right to
 * onViewClicked. The constructor looks up each required view. If one is missing or has the wrong
 * type, ButterKnife fails with a message that names the field. unbind is to be called once, later:
 * it nulls those fields and removes the click listener, and a second call throws.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.irecyclerview.IRecyclerView;

public class PorhubActivity_ViewBinding<T extends PorhubActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View view_rlRight;

  @UiThread
  public PorhubActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivPlaying = Utils.findRequiredViewAsType(source, R.id.imv_right, "field 'ivPlaying'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", IRecyclerView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    // rl_right is both a field and a click target, so it is fetched once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    view_rlRight = view;
    // DebouncingOnClickListener drops extra clicks that come in quick succession, so onViewClicked
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target as its last step, so this check is what makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPlaying = null;
    target.rlRight = null;
    target.listView = null;
    target.tvPoint = null;

    view_rlRight.setOnClickListener(null);
    view_rlRight = null;

    this.target = null;
  }
}
