/*
 * ButterKnife view binding for the lock-screen activity. The constructor looks up each required
 * view in the given root, stores it in the target's field and attaches debounced click listeners.
 * The more icon calls onMoreClickListener, and the previous, pause and next icons and the control
 * row each call onClickController with the clicked view. unbind is the reverse step: it clears the
 * target's fields, detaches those listeners and then drops the target, so it can run only once per
 * binding.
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

public class MyLocalLockScreenActivity_ViewBinding<T extends MyLocalLockScreenActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, which uses a null value here to detect
   * a second unbind.
   */
  protected T target;

  /**
   * The views that get listeners are also kept in this binding's own fields, so unbind can still
   * detach their listeners after the target's fields are nulled.
   */
  private View ivMoreView;

  private View ivPreMusicView;

  private View ivPauseMusicView;

  private View ivNextMusicView;

  private View rlControlView;

  @UiThread
  public MyLocalLockScreenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has the wrong type, so the activity never gets a null here.
    target.ivBkg = Utils.findRequiredViewAsType(source, R.id.iv_bkg, "field 'ivBkg'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'mTime'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.lock_date, "field 'mDate'", TextView.class);
    target.llLockTime = Utils.findRequiredViewAsType(source, R.id.ll_lock_time, "field 'llLockTime'", LinearLayout.class);
    // Found once and then cast, so the same view object is stored in the field, remembered for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMoreClickListener'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // The debouncing listener drops a click that arrives too soon after a previous debounced
    // click, so a quick double tap triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMoreClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre_music, "field 'ivPreMusic' and method 'onClickController'");
    target.ivPreMusic = Utils.castView(view, R.id.iv_pre_music, "field 'ivPreMusic'", ImageView.class);
    ivPreMusicView = view;
    // The four controls share onClickController and pass in the clicked view, so the activity must
    // tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickController(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.control_progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_pause_music, "field 'ivPauseMusic' and method 'onClickController'");
    target.ivPauseMusic = Utils.castView(view, R.id.iv_pause_music, "field 'ivPauseMusic'", ImageView.class);
    ivPauseMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickController(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_music, "field 'ivNextMusic' and method 'onClickController'");
    target.ivNextMusic = Utils.castView(view, R.id.iv_next_music, "field 'ivNextMusic'", ImageView.class);
    ivNextMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickController(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_control, "field 'rlControl' and method 'onClickController'");
    target.rlControl = Utils.castView(view, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    rlControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickController(clickedView);
      }
    });
    target.mediaViewPlaceholder = Utils.findRequiredViewAsType(source, R.id.mediaViewPlaceholder, "field 'mediaViewPlaceholder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the check so the check and the field clearing below work on the
    // same reference.
    T target = this.target;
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

    // Removing the listeners ends the views' references to the anonymous listeners, which in turn
    // refer to the target activity.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivPreMusicView.setOnClickListener(null);
    ivPreMusicView = null;
    ivPauseMusicView.setOnClickListener(null);
    ivPauseMusicView = null;
    ivNextMusicView.setOnClickListener(null);
    ivNextMusicView = null;
    rlControlView.setOnClickListener(null);
    rlControlView = null;

    this.target = null;
  }
}
