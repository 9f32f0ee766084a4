/*
 * Holds the ButterKnife binding for AdExitDialog. The constructor assigns the container, exit and
 * close fields from the dialog's view and wires those two controls to onExitClick and
 * onCloseClick. unbind() reverses this and may run only once.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class AdExitDialog_ViewBinding<T extends AdExitDialog> implements Unbinder {
  protected T target;

  private View tvExitView;
  private View rlCloseView;

  @UiThread
  public AdExitDialog_ViewBinding(final T target, View source) {
    this.target = target;
    // Each required lookup throws when the id is missing from the layout, so layout_ad_exit_ctn
    // must contain all three ids.
    target.llCtn = Utils.findRequiredViewAsType(source, R.id.dlg_exit_ad_ctn, "field 'llCtn'", LinearLayout.class);
      View view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onExitClick'");
      target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
      tvExitView = view;
      // The debouncing listener filters repeated clicks in quick succession before they reach
      // onExitClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
              target.onExitClick();
          }
      });
      view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlclose' and method 'onCloseClick'");
      target.rlclose = Utils.castView(view, R.id.rl_close, "field 'rlclose'", RelativeLayout.class);
      rlCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
              target.onCloseClick();
          }
      });
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second call throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCtn = null;
    target.tvExit = null;
    target.rlclose = null;

      // Clearing the listeners stops these views from calling back into the dialog after
      // unbinding.
      tvExitView.setOnClickListener(null);
      tvExitView = null;
      rlCloseView.setOnClickListener(null);
      rlCloseView = null;

    this.target = null;
  }
}
