/*
 * Binds four views of a LocalEditAllActivity from a source view into its fields and sends taps on
 * the save row and on the right-hand text to the activity's onClickListener. It passes the tapped
 * view, so that method can tell the two apart by id. unbind clears the fields, removes both click
 * listeners and nulls target, so a second call throws.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class LocalEditAllActivity_ViewBinding<T extends LocalEditAllActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view to remove its
   * listener.
   */
  private View viewSavePlayList;

  private View viewRightText;

  @UiThread
  public LocalEditAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_save_to_playlist, "field 'savePlayList' and method 'onClickListener'");
    target.savePlayList = view;
    viewSavePlayList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onClickListener tells the two sources apart by its id.
        target.onClickListener(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_edit_title, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_righttext, "field 'tvRightText' and method 'onClickListener'");
    // castView checks that the view already found is a TextView before it goes into the field.
    target.tvRightText = Utils.castView(view, R.id.tv_righttext, "field 'tvRightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so calling again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.savePlayList = null;
    target.listView = null;
    target.checkBox = null;
    target.tvRightText = null;

    // Listeners are removed after the fields are cleared, using the retained view references.
    viewSavePlayList.setOnClickListener(null);
    viewSavePlayList = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;

    this.target = null;
  }
}
