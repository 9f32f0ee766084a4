/*
 * Connects HomeChartsFragment's three view fields to views in the inflated layout: list_hot as a
 * RecyclerView, and the loading and error layouts as plain Views. unbind clears those fields and
 * drops the stored target.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class HomeChartsFragment_ViewBinding<T extends HomeChartsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeChartsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw, naming the field, if the id is not in the layout.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_hot, "field 'mListView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.layout_error, "field 'error'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.loading = null;
    target.error = null;
  }
}
