/*
 * Connects LocalYtbEditActivity's addTo, delete and listView fields to their layout views. Taps on
 * the two buttons go through a DebouncingOnClickListener to onClickListener, which switches on the
 * view id. unbind nulls the fields, removes both listeners through view2131820797 and
 * view2131820798, and clears the target, so a second unbind throws IllegalStateException.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class LocalYtbEditActivity_ViewBinding<T extends LocalYtbEditActivity> implements Unbinder {
  protected T target;

  private View view2131820797;

  private View view2131820798;

  @UiThread
  public LocalYtbEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_addt, "field 'addTo' and method 'onClickListener'");
    target.addTo = view;
    view2131820797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delt, "field 'delete' and method 'onClickListener'");
    target.delete = view;
    view2131820798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // listView is only looked up and cast here. The activity attaches its adapter and child click
    // listener itself in onCreate.
    target.listView = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addTo = null;
    target.delete = null;
    target.listView = null;

    view2131820797.setOnClickListener(null);
    view2131820797 = null;
    view2131820798.setOnClickListener(null);
    view2131820798 = null;

    this.target = null;
  }
}
