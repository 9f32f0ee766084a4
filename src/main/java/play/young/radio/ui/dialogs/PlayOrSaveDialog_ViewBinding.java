/*
 * Connects PlayOrSaveDialog to its inflated layout. The title and ytb row are only assigned to
 * fields; the delete and rename rows are both fields and click targets, cast with castView; play
 * and save are click targets only. Every click target forwards to onFunction through a
 * DebouncingOnClickListener and is kept in a field for unbind.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class PlayOrSaveDialog_ViewBinding<T extends PlayOrSaveDialog> implements Unbinder {
  protected T target;

  private View view2131821563;

  private View view2131821627;

  private View view2131821628;

  private View view2131821629;

  @UiThread
  public PlayOrSaveDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvname = Utils.findRequiredViewAsType(source, R.id.tv_optitle, "field 'tvname'", TextView.class);
    target.vYtb = Utils.findRequiredViewAsType(source, R.id.ll_ytb, "field 'vYtb'", LinearLayout.class);
    View view;
    // Found once and used twice: castView checks the LinearLayout type for the field, and the same
    // view receives the click listener.
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'vDelete' and method 'onFunction'");
    target.vDelete = Utils.castView(view, R.id.ll_delete, "field 'vDelete'", LinearLayout.class);
    view2131821628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rename, "field 'vRename' and method 'onFunction'");
    target.vRename = Utils.castView(view, R.id.ll_rename, "field 'vRename'", LinearLayout.class);
    view2131821629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play, "method 'onFunction'");
    view2131821627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onFunction'");
    view2131821563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvname = null;
    target.vYtb = null;
    // Clearing all four fields drops every view reference the dialog got from the binding.
    target.vDelete = null;
    target.vRename = null;

    view2131821628.setOnClickListener(null);
    view2131821628 = null;
    view2131821629.setOnClickListener(null);
    view2131821629 = null;
    view2131821627.setOnClickListener(null);
    view2131821627 = null;
    view2131821563.setOnClickListener(null);
    view2131821563 = null;

    this.target = null;
  }
}
