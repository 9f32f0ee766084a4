/*
 * Butter Knife binding for FeedbackFragment. It stores the description and email inputs in the
 * fragment's fields and sends submit taps to onViewClicked. tv_submit is not stored in a fragment
 * field, only here, so that unbind can detach its listener.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class FeedbackFragment_ViewBinding<T extends FeedbackFragment> implements Unbinder {
  protected T target;

  private View view_tvSubmit;

  @UiThread
  public FeedbackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    // The submit view is looked up only to attach the click. Butter Knife's debouncing listener
    // drops repeat taps until the current one has been handled, which keeps a double tap from
    // submitting twice.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view_tvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtDesc = null;
    target.mEtEmail = null;

    // The listener is removed before the reference is dropped, so later taps no longer call into
    // the fragment.
    view_tvSubmit.setOnClickListener(null);
    view_tvSubmit = null;

    this.target = null;
  }
}
