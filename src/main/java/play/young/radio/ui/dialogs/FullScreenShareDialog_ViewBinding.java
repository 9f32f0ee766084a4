/*
 * Wires the share dialog's seven clickable views to its onClickListeners method and later detaches
 * them. The constructor looks up each view by id in the source view, keeps a reference to it and
 * sets a debouncing listener that forwards the clicked view to the target. unbind reverses this
 * for each view and clears the target, and may run only once per binding.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class FullScreenShareDialog_ViewBinding<T extends FullScreenShareDialog> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    protected T target;

    private View facebookView;
    private View messengerView;
    private View instagramView;
    private View emailView;
    private View messageView;
    private View moreView;
    private View closeView;

    @UiThread
    public FullScreenShareDialog_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the method that needed the view, for the error message.
        View view = Utils.findRequiredView(source, R.id.ll_facebook, "method 'onClickListeners'");
        facebookView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a fast double tap does not share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListeners(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_messenger, "method 'onClickListeners'");
        messengerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListeners(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_instagram, "method 'onClickListeners'");
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListeners(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_email, "method 'onClickListeners'");
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListeners(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClickListeners'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListeners(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClickListeners'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListeners(p0);
            }
        });
        // The close icon goes through the same method as the share buttons, which dismisses the
        // dialog for this id.
        view = Utils.findRequiredView(source, R.id.iv_close2, "method 'onClickListeners'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListeners(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of failing on the views that were nulled the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the dialog.
        facebookView.setOnClickListener(null);
        facebookView = null;
        messengerView.setOnClickListener(null);
        messengerView = null;
        instagramView.setOnClickListener(null);
        instagramView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
