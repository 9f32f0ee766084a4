/*
 * Connects a LocalListPop to views inside an inflated source view. It looks up six ids, casts them
 * into the target's fields, and attaches click listeners on the play-type, clear and close views
 * that forward to onPopClick. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once.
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

public class LocalListPop_ViewBinding<T extends LocalListPop> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View llPlayTypeView;

  private View llClearView;

  private View tvCloseView;

  @UiThread
  public LocalListPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // absent from source, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.ll_play_type, "field 'mLlPlayTypeCtn' and method 'onPopClick'");
    target.mLlPlayTypeCtn = Utils.castView(view, R.id.ll_play_type, "field 'mLlPlayTypeCtn'", LinearLayout.class);
    llPlayTypeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap calls onPopClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopClick(p0);
      }
    });
    target.mIvPlayList = Utils.findRequiredViewAsType(source, R.id.iv_play_types, "field 'mIvPlayList'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_ctn, "field 'mLlClearCtn' and method 'onPopClick'");
    target.mLlClearCtn = Utils.castView(view, R.id.ll_clear_ctn, "field 'mLlClearCtn'", LinearLayout.class);
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopClick(p0);
      }
    });
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.list_play, "field 'mRlList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onPopClick'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPlayTypeCtn = null;
    target.mIvPlayList = null;
    target.mTvType = null;
    target.mLlClearCtn = null;
    target.mRlList = null;
    target.mTvClose = null;

    // Listeners are removed from the kept views so that those views stop referencing the target
    // after unbinding.
    llPlayTypeView.setOnClickListener(null);
    llPlayTypeView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;

    this.target = null;
  }
}
