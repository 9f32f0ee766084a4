/*
 * Connects a LocalPlayListFrag to its layout by finding the playlist list by id and storing it in
 * mLocalList. unbind sets that field and the target to null.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.irecyclerview.IRecyclerView;

public class LocalPlayListFrag_ViewBinding<T extends LocalPlayListFrag> implements Unbinder {
  protected T target;

  @UiThread
  public LocalPlayListFrag_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming mLocalList if the id is absent or the view is not an
    // IRecyclerView.
    target.mLocalList = Utils.findRequiredViewAsType(source, R.id.list_local_playlist, "field 'mLocalList'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLocalList = null;

    this.target = null;
  }
}
