/*
 * Binds DownLoadActivity's fields to views found by id in source, and sends clicks on the back,
 * cancel, download and three quality-row views to target.onClickListener. The constructor fills
 * the fields and keeps each clicked view so that unbind can remove its listener later. unbind
 * nulls every bound field, detaches those listeners and drops the target; a second call throws.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class DownLoadActivity_ViewBinding<T extends DownLoadActivity> implements Unbinder {
  /**
   * Set to null by unbind, which then marks the binding as released.
   */
  protected T target;

  /**
   * Each clickable view is held only so unbind can detach its listener.
   */
  private View ivBackView;

  private View llOridView;

  private View llMidView;

  private View llHighView;

  private View tvDownloadView;

  private View tvCancelView;

  @UiThread
  public DownLoadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout,
    // so a missing view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClickListener'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view on;
    // onClickListener then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.mLlAdCtn = Utils.findRequiredViewAsType(source, R.id.native_ad_ctn, "field 'mLlAdCtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_orid, "field 'mLlOrdinary' and method 'onClickListener'");
    target.mLlOrdinary = Utils.castView(view, R.id.ll_orid, "field 'mLlOrdinary'", LinearLayout.class);
    llOridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mTvOri = Utils.findRequiredViewAsType(source, R.id.tv_orid, "field 'mTvOri'", TextView.class);
    target.mCkbOri = Utils.findRequiredViewAsType(source, R.id.cb_orid, "field 'mCkbOri'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_mid, "field 'mMedium' and method 'onClickListener'");
    target.mMedium = Utils.castView(view, R.id.ll_mid, "field 'mMedium'", LinearLayout.class);
    llMidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mTvMedium = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'mTvMedium'", TextView.class);
    target.mCkbMedum = Utils.findRequiredViewAsType(source, R.id.cb_mid, "field 'mCkbMedum'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_high, "field 'mHeigher' and method 'onClickListener'");
    target.mHeigher = Utils.castView(view, R.id.ll_high, "field 'mHeigher'", LinearLayout.class);
    llHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mTvHeigher = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'mTvHeigher'", TextView.class);
    target.mCkbHigh = Utils.findRequiredViewAsType(source, R.id.cb_high, "field 'mCkbHigh'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'mTvDownLoad' and method 'onClickListener'");
    target.mTvDownLoad = Utils.castView(view, R.id.tv_download, "field 'mTvDownLoad'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClickListener'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Bound as a plain View, matching the field's declared type.
    target.downctn = Utils.findRequiredView(source, R.id.ll_downmv_ctn, "field 'downctn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.mBack = null;
    target.mTitle = null;
    target.toolBar = null;
    target.mLlAdCtn = null;
    target.mLlOrdinary = null;
    target.mTvOri = null;
    target.mCkbOri = null;
    target.mMedium = null;
    target.mTvMedium = null;
    target.mCkbMedum = null;
    target.mHeigher = null;
    target.mTvHeigher = null;
    target.mCkbHigh = null;
    target.mTvDownLoad = null;
    target.mTvCancel = null;
    target.downctn = null;

    // Removing the listeners drops the views' references to the target held by the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llOridView.setOnClickListener(null);
    llOridView = null;
    llMidView.setOnClickListener(null);
    llMidView = null;
    llHighView.setOnClickListener(null);
    llHighView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
