/*
 * Connects the settings fragment to its layout. The constructor finds each required view by id,
 * stores the two switches in the fragment's fields and gives six views a debouncing click listener
 * that forwards to onAction. It keeps those six views so unbind can detach their listeners and
 * drop every reference. A second unbind throws, because the target has already been cleared.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.widget.SwitchButton;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * Each field is set in the constructor and kept only so unbind can remove that view's click
   * listener.
   */
  private View switchActivateView;
  private View rateUsView;
  private View aboutView;
  private View faqView;
  private View feedbackView;
  private View facebookView;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.switch_Activate, "field 'mSwitchActivate' and method 'onAction'");
    target.mSwitchActivate = Utils.castView(view, R.id.switch_Activate, "field 'mSwitchActivate'", SwitchCompat.class);
    switchActivateView = view;
    // With ButterKnife's debouncing listener, a quick double tap on any of these views reaches
    // onAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    // This view gets no click listener here; the fragment attaches its change listener itself.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_rate_us, "method 'onAction'");
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_About, "method 'onAction'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'onAction'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onAction'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_like_facebook, "method 'onAction'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks bindings that were already cleared, so unbinding twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the fragment from holding views after its view is destroyed.
    target.mSwitchActivate = null;
    target.switchButton = null;

    switchActivateView.setOnClickListener(null);
    switchActivateView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;

    this.target = null;
  }
}
