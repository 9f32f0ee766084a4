/*
 * Connects LocalVideoLockScreenActivity's fields to views in its layout and routes their clicks to
 * its handler methods. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it. For the five clickable views, it also keeps the view in a private field and
 * installs a DebouncingOnClickListener that forwards to onMoreClickListener or onClickController.
 * unbind reverses this: it nulls the activity's fields, removes each stored listener and clears
 * the target, so a second call throws.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class LocalVideoLockScreenActivity_ViewBinding<T extends LocalVideoLockScreenActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the four view fields below hold the clickable views, so unbind can still remove their
   * listeners after the activity's own fields are nulled.
   */
  private View view2131820828;

  private View view2131820830;

  private View view2131820832;

  private View view2131820833;

  private View view2131820829;

  @UiThread
  public LocalVideoLockScreenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup: findRequiredView fetches the view, castView checks its
    // type for the field, and the same object gets the listener.
    View view;
    target.ivBkg = Utils.findRequiredViewAsType(source, R.id.iv_bkg, "field 'ivBkg'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'mTime'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.lock_date, "field 'mDate'", TextView.class);
    target.llLockTime = Utils.findRequiredViewAsType(source, R.id.ll_lock_time, "field 'llLockTime'", LinearLayout.class);
    // iv_more is the only view routed to onMoreClickListener. The other four clickable views all
    // call onClickController with the tapped view, which switches on its id.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMoreClickListener'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131820828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre_music, "field 'ivPreMusic' and method 'onClickController'");
    target.ivPreMusic = Utils.castView(view, R.id.iv_pre_music, "field 'ivPreMusic'", ImageView.class);
    view2131820830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickController(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.control_progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_pause_music, "field 'ivPauseMusic' and method 'onClickController'");
    target.ivPauseMusic = Utils.castView(view, R.id.iv_pause_music, "field 'ivPauseMusic'", ImageView.class);
    view2131820832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickController(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_music, "field 'ivNextMusic' and method 'onClickController'");
    target.ivNextMusic = Utils.castView(view, R.id.iv_next_music, "field 'ivNextMusic'", ImageView.class);
    view2131820833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickController(p0);
      }
    });
    // rl_control is bound the same way, so its taps reach onClickController as well.
    view = Utils.findRequiredView(source, R.id.rl_control, "field 'rlControl' and method 'onClickController'");
    target.rlControl = Utils.castView(view, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    view2131820829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickController(p0);
      }
    });
    target.mediaViewPlaceholder = Utils.findRequiredViewAsType(source, R.id.mediaViewPlaceholder, "field 'mediaViewPlaceholder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBkg = null;
    target.mTime = null;
    target.mDate = null;
    target.llLockTime = null;
    target.ivMore = null;
    target.ivPreMusic = null;
    target.progressBar = null;
    target.ivPauseMusic = null;
    target.ivNextMusic = null;
    target.rlControl = null;
    target.mediaViewPlaceholder = null;

    // Listeners are removed through the stored view references, which are still set even though
    // the activity fields were just nulled.
    view2131820828.setOnClickListener(null);
    view2131820828 = null;
    view2131820830.setOnClickListener(null);
    view2131820830 = null;
    view2131820832.setOnClickListener(null);
    view2131820832 = null;
    view2131820833.setOnClickListener(null);
    view2131820833 = null;
    view2131820829.setOnClickListener(null);
    view2131820829 = null;

    this.target = null;
  }
}
