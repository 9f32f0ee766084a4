/*
 * Binds FilterTypeActivity's toolbar, title, type list, loading and error views from the source
 * view into the target's fields and routes two clicks to its onBackClick. unbind() undoes this.
 * The constructor must run on the UI thread before the activity reads those fields. unbind() nulls
 * the fields, detaches both click listeners and may run only once.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class FilterTypeActivity_ViewBinding<T extends FilterTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the listener from the same view it was set on.
   */
  private View view_ivBack;

  private View view_layoutError;

  @UiThread
  public FilterTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no such id or the view has another type, so
    // a layout change fails here rather than later with a null field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view_type, "field 'mListView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'loading'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view_ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // The error layout shares onBackClick with the back arrow, so tapping the error screen leaves
    // the page the same way.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'error' and method 'onBackClick'");
    target.error = Utils.castView(view, R.id.layout_error, "field 'error'", View.class);
    view_layoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mIvBack = null;
    target.mTitle = null;
    target.mListView = null;
    target.loading = null;
    target.error = null;

    // The listeners hold the target through their anonymous classes, so they are cleared before
    // the references are dropped.
    view_ivBack.setOnClickListener(null);
    view_ivBack = null;
    view_layoutError.setOnClickListener(null);
    view_layoutError = null;

    this.target = null;
  }
}
