/*
 * Connects DownloadFragment's four fields to views looked up by id, and wires three of them to
 * click handlers through debouncing listeners. Both the edit button and the shuffle container call
 * onClickEditAll and pass the clicked view, which that method uses to branch on its id; the delete
 * button calls onClickDeleteChoose. The list view is bound without a listener, because the
 * fragment sets its own child click listener. unbind nulls every bound field, detaches the three
 * listeners and forgets the views, and throws if called a second time.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class DownloadFragment_ViewBinding<T extends DownloadFragment> implements Unbinder {
  protected T target;

  private View btnEditAllView;

  private View btnDeleteChooseView;

  private View shuffleAllView;

  @UiThread
  public DownloadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'listView'", ExpandableListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_edit_all, "field 'btnEditAll' and method 'onClickEditAll'");
    // castView checks that the found view is a TextView, so a layout that changes this widget's
    // type fails at bind time.
    target.btnEditAll = Utils.castView(view, R.id.btn_edit_all, "field 'btnEditAll'", TextView.class);
    btnEditAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_choose, "field 'btnDeleteChoose' and method 'onClickDeleteChoose'");
    target.btnDeleteChoose = Utils.castView(view, R.id.btn_delete_choose, "field 'btnDeleteChoose'", TextView.class);
    btnDeleteChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shuffle_all, "field 'shuffleAll' and method 'onClickEditAll'");
    // The shuffle container is stored as a plain View, so no cast is needed.
    target.shuffleAll = view;
    shuffleAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view is what lets the shared handler tell the shuffle tap apart from
        // the edit tap.
        target.onClickEditAll(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets `target` to null, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.btnEditAll = null;
    target.btnDeleteChoose = null;
    target.shuffleAll = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // into the fragment.
    btnEditAllView.setOnClickListener(null);
    btnEditAllView = null;
    btnDeleteChooseView.setOnClickListener(null);
    btnDeleteChooseView = null;
    shuffleAllView.setOnClickListener(null);
    shuffleAllView = null;

    this.target = null;
  }
}
