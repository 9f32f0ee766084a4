/*
 * Connects VipFragment's fields and clicks to its layout with ButterKnife. The constructor finds
 * each required view under the given root, casts it into the matching fragment field, and sends
 * clicks from six views to onClicks through debouncing listeners. It keeps its own references to
 * those clickable views, so unbind can remove their listeners and clear both the fragment's fields
 * and its own. Calling unbind a second time throws.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class VipFragment_ViewBinding<T extends VipFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View tvOneMonthView;

  private View tvForeverView;

  private View tvOneYearView;

  private View tvRateView;

  private View ivGobuyView;

  private View tvInviteView;

  @UiThread
  public VipFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_one_month, "field 'tvOneMonth' and method 'onClicks'");
    target.tvOneMonth = Utils.castView(view, R.id.tv_one_month, "field 'tvOneMonth'", Button.class);
    tvOneMonthView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call onClicks
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forever, "field 'tvForever' and method 'onClicks'");
    target.tvForever = Utils.castView(view, R.id.tv_forever, "field 'tvForever'", Button.class);
    tvForeverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_year, "field 'btnOneYear' and method 'onClicks'");
    target.btnOneYear = Utils.castView(view, R.id.tv_one_year, "field 'btnOneYear'", Button.class);
    tvOneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate, "field 'btnRate' and method 'onClicks'");
    target.btnRate = Utils.castView(view, R.id.tv_rate, "field 'btnRate'", Button.class);
    tvRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // These views take no clicks, so they are looked up and cast in one step.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_gobuy, "field 'ivGobuy' and method 'onClicks'");
    target.ivGobuy = Utils.castView(view, R.id.iv_gobuy, "field 'ivGobuy'", ImageView.class);
    ivGobuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The invite view has no field in the fragment. It only gets a click listener.
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClicks'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // Utils.listOf wraps the single bound image into the list that refreshImage iterates.
    target.ivHaves = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_have_1, "field 'ivHaves'", ImageView.class)
        );
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOneMonth = null;
    target.tvForever = null;
    target.btnOneYear = null;
    target.btnRate = null;
    target.ivVip = null;
    target.tvCountDown = null;
    target.ivGobuy = null;
    target.ivHaves = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through
    // target.
    tvOneMonthView.setOnClickListener(null);
    tvOneMonthView = null;
    tvForeverView.setOnClickListener(null);
    tvForeverView = null;
    tvOneYearView.setOnClickListener(null);
    tvOneYearView = null;
    tvRateView.setOnClickListener(null);
    tvRateView = null;
    ivGobuyView.setOnClickListener(null);
    ivGobuyView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
