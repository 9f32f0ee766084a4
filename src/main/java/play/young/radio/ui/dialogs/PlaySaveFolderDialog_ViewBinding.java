/*
 * Connects a PlaySaveFolderDialog to its inflated layout: the constructor stores the title
 * TextView into the dialog's tvname field and attaches debounced click listeners to the play and
 * save rows, both calling the dialog's single onFunction handler with the clicked view. unbind
 * reverses this and can succeed only once per binding.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class PlaySaveFolderDialog_ViewBinding<T extends PlaySaveFolderDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the play row's listener.
   */
  private View viewPlay;

  private View viewSave;

  @UiThread
  public PlaySaveFolderDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tv_optitle, "field 'tvname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_play, "method 'onFunction'");
    viewPlay = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap runs onFunction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onFunction'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvname = null;

    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
