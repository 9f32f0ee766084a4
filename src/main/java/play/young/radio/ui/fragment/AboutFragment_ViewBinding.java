/*
 * Connects AboutFragment to its inflated view. The constructor looks up each required view, stores
 * it into the fragment's fields, and installs debouncing click listeners that forward to
 * onClickAction or onOpenBackGroundPlay. The views are also kept here so that unbind can detach
 * those listeners and null the fragment's fields. Unbind works once only: a second call finds
 * target null and throws.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  protected T target;

  private View privacyView;

  private View checkUpdateView;

  private View imgLogoView;

  private View tvView;

  @UiThread
  public AboutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.privacy, "field 'policy' and method 'onClickAction'");
    target.policy = view;
    privacyView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so very fast taps
    // may not all reach the fragment's counters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkupdate, "field 'mUpdate' and method 'onClickAction'");
    target.mUpdate = view;
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'onOpenBackGroundPlay'");
    target.imgLogo = Utils.castView(view, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    imgLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBackGroundPlay(p0);
      }
    });
    // The tv view has no field in the fragment and is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv, "method 'onOpenBackGroundPlay'");
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBackGroundPlay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a repeat unbind, because target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_version = null;
    target.policy = null;
    target.mUpdate = null;
    target.imgLogo = null;

    // Each listener refers to target, so removing the listeners drops the views' hold on the
    // fragment.
    privacyView.setOnClickListener(null);
    privacyView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    tvView.setOnClickListener(null);
    tvView = null;

    this.target = null;
  }
}
