/*
 * Finds the views of an InterestActivity inside a source view, stores them in the activity's
 * fields, and sends taps on the continue and skip views to the activity's clickContinue and
 * skipChoose methods. The constructor does all of the binding at once. unbind undoes it by
 * clearing the fields and both click listeners, then nulling target, so it works only once.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class InterestActivity_ViewBinding<T extends InterestActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, since tv_continue is both a bound field and a
   * click target.
   */
  private View viewContinue;

  /**
   * No activity field holds the skip view, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View viewSkipChoose;

  @UiThread
  public InterestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'clickContinue'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    viewContinue = view;
    // The debouncing listener filters rapid repeat taps and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContinue();
      }
    });
    target.rdgCountry = Utils.findRequiredViewAsType(source, R.id.rdg_country, "field 'rdgCountry'", RadioGroup.class);
    target.rdbEn = Utils.findRequiredViewAsType(source, R.id.rdb_en, "field 'rdbEn'", RadioButton.class);
    target.rdbIndian = Utils.findRequiredViewAsType(source, R.id.rdb_indian, "field 'rdbIndian'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_skip_choose, "method 'skipChoose'");
    viewSkipChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipChoose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContinue = null;
    target.rdgCountry = null;
    target.rdbEn = null;
    target.rdbIndian = null;

    // Listeners are detached so the views no longer reach back into the activity after unbinding.
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewSkipChoose.setOnClickListener(null);
    viewSkipChoose = null;

    this.target = null;
  }
}
