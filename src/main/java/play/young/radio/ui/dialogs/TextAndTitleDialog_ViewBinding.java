/*
 * Butter Knife binding for TextAndTitleDialog. It fills the title, content, close-icon and
 * go-button fields, and routes clicks on the close icon and the go button to the dialog's
 * onclickListener, which receives the clicked view. The two clickable views are also kept in this
 * binding so that unbind can remove their listeners after clearing the fields.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class TextAndTitleDialog_ViewBinding<T extends TextAndTitleDialog> implements Unbinder {
  protected T target;

  private View view_ivClose;

  private View view_tvGo;

  @UiThread
  public TextAndTitleDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The view is fetched once as a plain View and then cast. The same reference serves both the
    // field and the listener, and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onclickListener'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view_ivClose = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread has handled
    // the current one, so a quick double tap reaches onclickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onclickListener'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    view_tvGo = view;
    // Shares the handler with the close icon. The dialog tells the two apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivClose = null;
    target.tvContent = null;
    target.tvGo = null;

    // The listeners are removed so the views no longer reach the dialog through them once the
    // binding is released.
    view_ivClose.setOnClickListener(null);
    view_ivClose = null;
    view_tvGo.setOnClickListener(null);
    view_tvGo = null;

    this.target = null;
  }
}
