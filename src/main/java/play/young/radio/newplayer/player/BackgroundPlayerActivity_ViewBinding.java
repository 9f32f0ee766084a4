/*
 * Wires the activity's get-VIP button to onGetVipClick and later undoes it; the constructor
 * attaches a debounced click listener, and unbind detaches it and drops references.
 */
package play.young.radio.newplayer.player;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public final class BackgroundPlayerActivity_ViewBinding implements Unbinder {
  private BackgroundPlayerActivity target;

  private View btnGetVip;

  @UiThread
  public BackgroundPlayerActivity_ViewBinding(final BackgroundPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming this binding if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.btn_getvip, "method 'onGetVipClick'");
    btnGetVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVipClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks an earlier unbind, so a repeated call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnGetVip.setOnClickListener(null);
    btnGetVip = null;

    target = null;
  }
}
