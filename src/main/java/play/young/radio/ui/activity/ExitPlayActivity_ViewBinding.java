/*
 * Binds the exit screen's three text actions and an ad container from a source view onto an
 * ExitPlayActivity, and sends all three clicks to its onClickListeners. The clickable views are
 * also kept privately, so unbind can remove their listeners after it nulls the target's fields.
 * unbind then clears target, so calling it twice throws.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class ExitPlayActivity_ViewBinding<T extends ExitPlayActivity> implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind relies on this.
     */
    protected T target;

    private View seeRewardsView;

    private View removeAdsView;

    private View closeView;

    /**
     * Each lookup throws if the id is missing from source or the view is not of the requested
     * type. The ad container is bound without a listener.
     */
    @UiThread
    public ExitPlayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_go_reward, "field 'tvSeeRewards' and method 'onClickListeners'");
        target.tvSeeRewards = Utils.castView(view, R.id.tv_go_reward, "field 'tvSeeRewards'", TextView.class);
        this.seeRewardsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListeners(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove_ads, "field 'tvRemoveAds' and method 'onClickListeners'");
        target.tvRemoveAds = Utils.castView(view, R.id.tv_remove_ads, "field 'tvRemoveAds'", TextView.class);
        this.removeAdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListeners(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClickListeners'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListeners(p0);
            }
        });
        target.adsholder = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'adsholder'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSeeRewards = null;
        target.tvRemoveAds = null;
        target.tvClose = null;
        target.adsholder = null;

        // Detaching the listeners releases the reference to target that each anonymous listener
        // holds.
        this.seeRewardsView.setOnClickListener(null);
        this.seeRewardsView = null;
        this.removeAdsView.setOnClickListener(null);
        this.removeAdsView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;

        this.target = null;
    }
}
