/*
 * Connects a SearchRecListActivity to its layout. The constructor finds the toolbar, title and
 * list by id and stores them in the activity's fields. It also installs debounced click listeners
 * on the back and right buttons, and both route to onClicksListeners. The two clickable views are
 * kept so unbind can detach their listeners. unbind clears the fields and the target, so calling
 * it a second time throws IllegalStateException.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.irecyclerview.IRecyclerView;

public class SearchRecListActivity_ViewBinding<T extends SearchRecListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener it installed.
   */
  private View view2131820945;

  private View view2131820947;

  @UiThread
  public SearchRecListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing view fails here, and the field description goes into the error
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_1, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_1, "method 'onClicksListeners'");
    view2131820945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right_1, "method 'onClicksListeners'");
    view2131820947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksListeners(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, which is what makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvTitle = null;
    target.listView = null;

    view2131820945.setOnClickListener(null);
    view2131820945 = null;
    view2131820947.setOnClickListener(null);
    view2131820947 = null;

    this.target = null;
  }
}
