/*
 * Connects DownRewardDialog to the pandora_box layout it shares with DownRewardDialog2. The
 * constructor resolves the five text and progress views into the dialog's fields. It routes clicks
 * on ll_go_watch and iv_close through debouncing listeners to the dialog's two handlers. unbind
 * reverses this and may run only once.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class DownRewardDialog_ViewBinding<T extends DownRewardDialog> implements Unbinder {
  /**
   * A null target means unbind has already run.
   */
  protected T target;

  private View view2131821694;

  /**
   * Kept only so unbind can clear the close icon's listener.
   */
  private View view2131820809;

  @UiThread
  public DownRewardDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks one of these ids, or holds a view of another type, construction fails
    // with an error that names the field.
    target.tvGoWatch = Utils.findRequiredViewAsType(source, R.id.tv_gowatch, "field 'tvGoWatch'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvSubMsg = Utils.findRequiredViewAsType(source, R.id.tv_submsg, "field 'tvSubMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_watch, "method 'onWatchClickListener'");
    view2131821694 = view;
    // Quick repeated taps are debounced, so the watch handler does not run twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseclickListener'");
    view2131820809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseclickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double release: calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoWatch = null;
    target.progressBar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvSubMsg = null;

    // Clearing the listeners releases each view's hold on the target dialog.
    view2131821694.setOnClickListener(null);
    view2131821694 = null;
    view2131820809.setOnClickListener(null);
    view2131820809 = null;

    this.target = null;
  }
}
