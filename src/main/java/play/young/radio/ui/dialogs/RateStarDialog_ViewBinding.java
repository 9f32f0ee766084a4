/*
 * Fills the RateStarDialog fields with the rating bar, title, message and the two buttons found in
 * the inflated layout, and unbind nulls them all once; it attaches no listeners, as the dialog
 * subscribes to button clicks itself.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.widget.ratingbar.MaterialRatingBar;

public class RateStarDialog_ViewBinding<T extends RateStarDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RateStarDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not of the given class.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", MaterialRatingBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_rate_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.btn_rate, "field 'btnRate'", Button.class);
    target.btnNotNow = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNotNow'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingBar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.btnRate = null;
    target.btnNotNow = null;

    this.target = null;
  }
}
