/*
 * Binds LocalActivity's video list, summary label and icon, error views and three clickable areas
 * (back, ll_sus, ll_emptied) into the target. Every click goes to the same onClick, which receives
 * the tapped view. unbind() reverses the binding on the UI thread's side. It nulls the seven
 * fields, removes the three listeners and can run only once.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class LocalActivity_ViewBinding<T extends LocalActivity> implements Unbinder {
  protected T target;

  /**
   * The back arrow has no field on the target, so this is the only reference unbind() has to it.
   */
  private View view_ivBack;

  /**
   * Holds the ll_sus view so its listener can be removed in unbind().
   */
  private View view_llSus;

  private View view_llEmptied;

  @UiThread
  public LocalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is of another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.local_videos, "field 'mListView'", RecyclerView.class);
    target.mTvSus = Utils.findRequiredViewAsType(source, R.id.tv_all_sus, "field 'mTvSus'", TextView.class);
    target.ivSus = Utils.findRequiredViewAsType(source, R.id.iv_sus, "field 'ivSus'", ImageView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'error'", View.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // The back arrow is only clickable here; no target field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_sus is both a field and a click source, so findRequiredView and castView are used instead
    // of a single typed lookup.
    view = Utils.findRequiredView(source, R.id.ll_sus, "field 'll_sus' and method 'onClick'");
    target.ll_sus = Utils.castView(view, R.id.ll_sus, "field 'll_sus'", View.class);
    view_llSus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_emptied, like ll_sus, feeds onClick, which must tell the taps apart from the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.ll_emptied, "field 'll_emptied' and method 'onClick'");
    target.ll_emptied = Utils.castView(view, R.id.ll_emptied, "field 'll_emptied'", View.class);
    view_llEmptied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind(), so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.ll_sus = null;
    target.mTvSus = null;
    target.ivSus = null;
    target.ll_emptied = null;
    target.error = null;
    target.tvError = null;

    // Listeners are removed before their views are dropped so none keeps the activity reachable.
    view_ivBack.setOnClickListener(null);
    view_ivBack = null;
    view_llSus.setOnClickListener(null);
    view_llSus = null;
    view_llEmptied.setOnClickListener(null);
    view_llEmptied = null;

    this.target = null;
  }
}
