/*
 * Connects CoinsFragment's view fields to the views in its inflated layout and later disconnects
 * them. The constructor looks up each id under source and assigns it to the matching field with
 * the declared type, while unbind sets every field back to null so the fragment's null checks skip
 * work after teardown.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class CoinsFragment_ViewBinding<T extends CoinsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CoinsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or has another type, and the
    // quoted field description is used in that error message.
    target.btnUseCoins = Utils.findRequiredViewAsType(source, R.id.btn_use_coins, "field 'btnUseCoins'", Button.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
    target.btnTap = Utils.findRequiredViewAsType(source, R.id.btn_tap_get, "field 'btnTap'", Button.class);
    target.btnWatchVideo = Utils.findRequiredViewAsType(source, R.id.btn_watch_video, "field 'btnWatchVideo'", Button.class);
    target.btnRateStar = Utils.findRequiredViewAsType(source, R.id.btn_rate_star, "field 'btnRateStar'", Button.class);
    target.tvCurrentCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCurrentCoins'", TextView.class);
    target.tvTodayRec = Utils.findRequiredViewAsType(source, R.id.tv_coins_received, "field 'tvTodayRec'", TextView.class);
    target.vHumorOrVip = Utils.findRequiredViewAsType(source, R.id.ll_vip_or_humor, "field 'vHumorOrVip'", LinearLayout.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_seconds, "field 'tvVipTime'", TextView.class);
    target.tvHumorTime = Utils.findRequiredViewAsType(source, R.id.tv_humor_seconds, "field 'tvHumorTime'", TextView.class);
    // rateView and dividerRate are declared as plain View, so they are looked up without a type
    // check.
    target.rateView = Utils.findRequiredView(source, R.id.ll_rate_star, "field 'rateView'");
    target.dividerRate = Utils.findRequiredView(source, R.id.divide_rate, "field 'dividerRate'");
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btnInvite'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnUseCoins = null;
    target.btnCheck = null;
    target.btnTap = null;
    target.btnWatchVideo = null;
    target.btnRateStar = null;
    target.tvCurrentCoins = null;
    target.tvTodayRec = null;
    target.vHumorOrVip = null;
    target.tvVipTime = null;
    target.tvHumorTime = null;
    target.rateView = null;
    target.dividerRate = null;
    target.tvInvite = null;
    target.btnInvite = null;

    // Dropping the fragment reference here also lets the fragment be released while this binding
    // object is still held.
    this.target = null;
  }
}
