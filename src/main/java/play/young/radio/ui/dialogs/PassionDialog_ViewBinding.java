/*
 * Connects PassionDialog to its inflated layout: the more row and the divider are assigned to its
 * fields, and the down, like, report and more rows each get a DebouncingOnClickListener that
 * forwards to onPassionListener. Every clickable view is also kept in a field so that unbind can
 * detach its listener and drop the reference.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class PassionDialog_ViewBinding<T extends PassionDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear this view's click listener later.
   */
  private View view2131820909;

  private View view2131821549;

  private View view2131821552;

  private View view2131821472;

  @UiThread
  public PassionDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType checks the view both exists and has the RelativeLayout type before
    // assigning it.
    target.more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'more'", RelativeLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    View view;
    view = Utils.findRequiredView(source, R.id.ll_down, "method 'onPassionListener'");
    view2131820909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassionListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onPassionListener'");
    view2131821549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassionListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onPassionListener'");
    view2131821552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassionListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onPassionListener'");
    view2131821472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassionListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.more = null;
    target.divider = null;

    view2131820909.setOnClickListener(null);
    view2131820909 = null;
    view2131821549.setOnClickListener(null);
    view2131821549 = null;
    view2131821552.setOnClickListener(null);
    view2131821552 = null;
    view2131821472.setOnClickListener(null);
    view2131821472 = null;

    // Clearing target last lets the guard above detect a repeated call.
    this.target = null;
  }
}
