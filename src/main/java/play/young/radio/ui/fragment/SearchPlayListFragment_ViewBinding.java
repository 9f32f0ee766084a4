/*
 * Binds the playlist search page's list, loading layout, swipe-to-refresh layout and error layout,
 * and nulls them on unbind. The ids and field types match those of the other search pages, so
 * their layouts must provide the same four views.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class SearchPlayListFragment_ViewBinding<T extends SearchPlayListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchPlayListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // The loading layout must be a RelativeLayout in the layout file, or the lookup throws with
    // the quoted field text.
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mLayoutLoading'", RelativeLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // Bound as a plain View, so the error layout's root may be any widget.
    target.error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'error'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mLayoutLoading = null;
    target.mSwipeLayout = null;
    target.error = null;

    this.target = null;
  }
}
