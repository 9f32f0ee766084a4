/*
 * Wires the views of a PlayListPop layout into its fields and sends clicks on four of them to its
 * onPopClick method. The constructor looks up each view by id in the source view and stores it on
 * the target. It also keeps the four clickable views in private fields. unbind later uses those
 * fields to detach the listeners, then clears every target field and drops the target. A binding
 * can be unbound only once: a second call finds the target null and throws.
 */
package play.young.radio.ui.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class PlayListPop_ViewBinding<T extends PlayListPop> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener. The next three view fields serve
   * the same purpose for the other clickable views.
   */
  private View view2131821630;

  private View view2131821632;

  private View view2131821633;

  private View view2131820764;

  @UiThread
  public PlayListPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string is
    // what that error names.
    view = Utils.findRequiredView(source, R.id.ll_play_type, "field 'mLlPlayTypeCtn' and method 'onPopClick'");
    target.mLlPlayTypeCtn = Utils.castView(view, R.id.ll_play_type, "field 'mLlPlayTypeCtn'", LinearLayout.class);
    view2131821630 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // rapid taps reach onPopClick once. All four clickable views use this same listener type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.mIvPlayList = Utils.findRequiredViewAsType(source, R.id.iv_play_types, "field 'mIvPlayList'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fav_ctn, "field 'mLlFavCtn' and method 'onPopClick'");
    target.mLlFavCtn = Utils.castView(view, R.id.ll_fav_ctn, "field 'mLlFavCtn'", LinearLayout.class);
    view2131821632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_ctn, "field 'mLlClearCtn' and method 'onPopClick'");
    target.mLlClearCtn = Utils.castView(view, R.id.ll_clear_ctn, "field 'mLlClearCtn'", LinearLayout.class);
    view2131821633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopClick(p0);
      }
    });
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.list_play, "field 'mRlList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onPopClick'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    view2131820764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The binding is single-use: once target has been cleared, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPlayTypeCtn = null;
    target.mIvPlayList = null;
    target.mTvType = null;
    target.mLlFavCtn = null;
    target.mLlClearCtn = null;
    target.mRlList = null;
    target.mTvClose = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the target.
    view2131821630.setOnClickListener(null);
    view2131821630 = null;
    view2131821632.setOnClickListener(null);
    view2131821632 = null;
    view2131821633.setOnClickListener(null);
    view2131821633 = null;
    view2131820764.setOnClickListener(null);
    view2131820764 = null;

    this.target = null;
  }
}
