/*
 * Butter Knife binding for GenresMoodsActivity: the constructor finds each required view in
 * source, casts it and stores it on the target, and gives the back button a debounced click
 * listener that forwards to onClicksListener. unbind clears those fields, removes the listener and
 * drops the target, so calling it twice throws IllegalStateException.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class GenresMoodsActivity_ViewBinding<T extends GenresMoodsActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back button so that unbind can detach its click listener.
     */
    private View view2131821474;

    @UiThread
    public GenresMoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent from the inflated layout or has a
        // different view type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_2, "field 'ivBack' and method 'onClicksListener'");
        target.ivBack = Utils.castView(view, R.id.iv_back_2, "field 'ivBack'", ImageView.class);
        view2131821474 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so finish is not triggered more
        // than once by a burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicksListener(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'listView'", RecyclerView.class);
        target.loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'loading'");
        target.error = Utils.findRequiredView(source, R.id.layout_error, "field 'error'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ivBack = null;
        target.listView = null;
        target.loading = null;
        target.error = null;

        view2131821474.setOnClickListener(null);
        view2131821474 = null;

        this.target = null;
    }
}
