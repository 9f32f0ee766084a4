/*
 * Wires a ReportDialog to its inflated layout. The constructor looks up three radio buttons and a
 * report text view and stores them on the dialog. It routes clicks on the report view, three rows
 * and a cancel view to the dialog's single onClickListeners method, which must tell them apart by
 * view id. unbind reverses this by clearing the dialog's fields and detaching every listener, and
 * it may run only once per binding.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class ReportDialog_ViewBinding<T extends ReportDialog> implements Unbinder {
  protected T target;

  /**
   * These views are kept here only so unbind can detach their listeners. Four of the five are not
   * stored on the dialog, so this is the only reference to them.
   */
  private View tvReportView;
  private View ll1View;
  private View ll2View;
  private View ll3View;
  private View tvCancelView;

  @UiThread
  public ReportDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a wrong widget type makes the lookup throw during construction, so the
    // layout must contain all three radio buttons.
    target.rdbt1 = Utils.findRequiredViewAsType(source, R.id.rdbt_1, "field 'rdbt1'", RadioButton.class);
    target.rdbt2 = Utils.findRequiredViewAsType(source, R.id.rdbt_2, "field 'rdbt2'", RadioButton.class);
    target.rdbt3 = Utils.findRequiredViewAsType(source, R.id.rdbt_3, "field 'rdbt3'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClickListeners'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // dispatching, so a quick double tap reaches onClickListeners once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClickListeners'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onClickListeners'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onClickListeners'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickListeners'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rdbt1 = null;
    target.rdbt2 = null;
    target.rdbt3 = null;
    target.tvReport = null;

    tvReportView.setOnClickListener(null);
    tvReportView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
