/*
 * Connects a PlayerMoreDialog to its layout: it stores the title TextView in tvTitle and attaches
 * a debounced click listener to each of the six action rows, all of them calling the dialog's
 * onMoreListener, which branches on the view id. Each row view is kept in a field so unbind can
 * remove its listener.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class PlayerMoreDialog_ViewBinding<T extends PlayerMoreDialog> implements Unbinder {
  protected T target;

  private View viewSave;

  private View viewShare;

  private View viewLrc;

  private View viewTimer;

  private View viewAbout;

  private View viewHifi;

  @UiThread
  public PlayerMoreDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_optitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onMoreListener'");
    viewSave = view;
    // A repeat tap within the debounce window is dropped, so one tap cannot open two follow-up
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onMoreListener'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lrc, "method 'onMoreListener'");
    viewLrc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timer, "method 'onMoreListener'");
    viewTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onMoreListener'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hifi, "method 'onMoreListener'");
    viewHifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
  }

  /**
   * Clears tvTitle, removes each row's listener and drops its reference, then nulls target so a
   * later call throws.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against double unbinding, which would otherwise fail on the already-nulled row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewLrc.setOnClickListener(null);
    viewLrc = null;
    viewTimer.setOnClickListener(null);
    viewTimer = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewHifi.setOnClickListener(null);
    viewHifi = null;

    this.target = null;
  }
}
