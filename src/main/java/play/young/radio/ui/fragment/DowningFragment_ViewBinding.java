/*
 * Connects DowningFragment's fields to views looked up by id in the inflated layout, and sends
 * clicks on the cancel-all button to cancelAllClick through a debouncing listener. unbind clears
 * the fields and the listener, and it may run only once.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class DowningFragment_ViewBinding<T extends DowningFragment> implements Unbinder {
  protected T target;

  private View cancelAllView;

  @UiThread
  public DowningFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so layout changes fail at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.expand_listview_ing, "field 'listView'", ExpandableListView.class);
    target.tvFreeSize = Utils.findRequiredViewAsType(source, R.id.tv_free_size_ing, "field 'tvFreeSize'", TextView.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size_ing, "field 'tvTotalSize'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel_all_ing, "method 'cancelAllClick'");
    // The button is kept so that unbind can detach its listener later.
    cancelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAllClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because `target` was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tvFreeSize = null;
    target.tvTotalSize = null;

    cancelAllView.setOnClickListener(null);
    cancelAllView = null;

    this.target = null;
  }
}
