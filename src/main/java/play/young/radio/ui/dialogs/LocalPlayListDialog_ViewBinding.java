/*
 * Connects the dialog's listView and createPlayList fields to their views by id and routes clicks
 * on the create view to onCreateListener. unbind undoes this by clearing both fields, the click
 * listener and the target.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.irecyclerview.IRecyclerView;

public class LocalPlayListDialog_ViewBinding<T extends LocalPlayListDialog> implements Unbinder {
    protected T target;

    private View createPlayListView;

    @UiThread
    public LocalPlayListDialog_ViewBinding(final T target, View source) {
        this.target = target;
        target.listView=Utils.findRequiredViewAsType(source,R.id.list_local_playlist,"field 'listView'", IRecyclerView.class);

        // The error text names both the field and the method, because this one view fills a field
        // and also carries the click handler.
        View view=Utils.findRequiredView(source,R.id.create_playlist,"field 'createPlayList' and method 'onCreateListener'");
        target.createPlayList=view;
        createPlayListView=view;
        // ButterKnife's DebouncingOnClickListener drops extra clicks fired in quick succession, so
        // a fast double tap calls onCreateListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCreateListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView=null;
        target.createPlayList=null;

        // The listener is removed so the view no longer refers to the dialog.
        createPlayListView.setOnClickListener(null);
        createPlayListView=null;
        this.target = null;
    }
}
