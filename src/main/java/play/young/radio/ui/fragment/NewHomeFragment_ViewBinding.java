/*
 * Binds a NewHomeFragment to its layout. Five views are looked up by id into the fragment's
 * fields, and two buttons get debounced click listeners that call onGetVipClick and retryClick
 * without arguments. The two clickable views are also kept here, so unbind can detach their
 * listeners after it nulls the fragment's fields and before it clears target.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.irecyclerview.IRecyclerView;

public class NewHomeFragment_ViewBinding<T extends NewHomeFragment> implements Unbinder {
  protected T target;

  private View viewBtnGetvip;

  private View viewBtnRetry;

  @UiThread
  public NewHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, makes the constructor throw.
    target.listView = Utils.findRequiredViewAsType(source, R.id.new_home_list_view, "field 'listView'", IRecyclerView.class);
    target.vGetVip = Utils.findRequiredView(source, R.id.ll_get_root, "field 'vGetVip'");
    target.tvTipVip = Utils.findRequiredViewAsType(source, R.id.tv_tip_vip, "field 'tvTipVip'", TextView.class);
    // One lookup serves both the tvGetVip field and its listener; the clicked view is not passed
    // on to the fragment.
    view = Utils.findRequiredView(source, R.id.btn_getvip, "field 'tvGetVip' and method 'onGetVipClick'");
    target.tvGetVip = Utils.castView(view, R.id.btn_getvip, "field 'tvGetVip'", TextView.class);
    viewBtnGetvip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.vGetVip = null;
    target.tvTipVip = null;
    target.tvGetVip = null;
    target.btnRetry = null;

    viewBtnGetvip.setOnClickListener(null);
    viewBtnGetvip = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;

    this.target = null;
  }
}
