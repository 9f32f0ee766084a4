/*
 * Binds DialogWithEdit's title, edit field and both buttons from the dialog's view. Both button
 * clicks go to onRenameClick, which tells them apart by view id. unbind() clears the fields and
 * listeners and may run only once.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class DialogWithEdit_ViewBinding<T extends DialogWithEdit> implements Unbinder {
  protected T target;

  private View tvPositiveView;
  private View tvNegativeView;

  @UiThread
  public DialogWithEdit_ViewBinding(final T target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edtText'", EditText.class);
    // Each required lookup throws if layout_rename lacks the id, so a missing view fails at bind
    // time rather than on first use.
    View view = Utils.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'onRenameClick'");
    target.tvPositive = Utils.castView(view, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    tvPositiveView = view;
    // The debouncing listener filters rapid repeated taps before they reach onRenameClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRenameClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_negative, "field 'tvNegative' and method 'onRenameClick'");
    target.tvNegative = Utils.castView(view, R.id.tv_negative, "field 'tvNegative'", TextView.class);
    tvNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRenameClick(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.edtText = null;
    target.tvPositive = null;
    target.tvNegative = null;

    // Removing the listeners stops the buttons from calling back into the dialog after unbinding.
    tvPositiveView.setOnClickListener(null);
    tvPositiveView = null;
    tvNegativeView.setOnClickListener(null);
    tvNegativeView = null;

    this.target = null;
  }
}
