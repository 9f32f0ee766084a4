/*
 * Binds DeviceStorageFrag's list, empty label and two header views, and routes clicks on both
 * header views to onRescan. The clickable views are also kept in fields of their own, so unbind
 * can remove their click listeners after the fragment's fields are cleared.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.irecyclerview.IRecyclerView;

public class DeviceStorageFrag_ViewBinding<T extends DeviceStorageFrag> implements Unbinder {
  protected T target;

  /**
   * Holds the shuffle-all view so unbind can detach its listener even though target.shuffleAll is
   * nulled first.
   */
  private View view2131821408;

  private View view2131821409;

  @UiThread
  public DeviceStorageFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listDevice = Utils.findRequiredViewAsType(source, R.id.list_device_playlist, "field 'listDevice'", IRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shuffle_all, "field 'shuffleAll' and method 'onRescan'");
    target.shuffleAll = view;
    view2131821408 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onRescan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view that was clicked is passed on, so onRescan can switch on its id.
        target.onRescan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_all, "field 'editAll' and method 'onRescan'");
    target.editAll = view;
    view2131821409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listDevice = null;
    target.tvEmpty = null;
    target.shuffleAll = null;
    target.editAll = null;

    // Removing the listeners ends the views' references to the fragment through the anonymous
    // click classes.
    view2131821408.setOnClickListener(null);
    view2131821408 = null;
    view2131821409.setOnClickListener(null);
    view2131821409 = null;

    this.target = null;
  }
}
