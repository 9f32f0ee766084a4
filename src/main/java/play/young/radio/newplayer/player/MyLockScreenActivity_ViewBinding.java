/*
 * Looks up the lock screen's views in a source view, stores them in the activity's fields and
 * sends clicks on the four control views and the more button to the activity's handlers. unbind
 * reverses this and may run only once per binding.
 */
package play.young.radio.newplayer.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class MyLockScreenActivity_ViewBinding<T extends MyLockScreenActivity> implements Unbinder {
    protected T target;
    /**
     * References to the clickable views are kept so unbind can detach their listeners.
     */
    private View preMusicView;
    private View pauseMusicView;
    private View controlView;
    private View nextMusicView;
    private View moreView;

    @UiThread
    public MyLockScreenActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted text names the field in that error.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'mTime'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.lock_date, "field 'mDate'", TextView.class);
        target.ivBkg = Utils.findRequiredViewAsType(source, R.id.iv_bkg, "field 'ivBkg'", ImageView.class);
        View view;
        // The view is found once and then cast, so the same instance becomes both the field and
        // the click target.
        view = Utils.findRequiredView(source, R.id.iv_pre_music, "field 'ivPreMusic' and method 'onClickController'");
        target.ivPreMusic = Utils.castView(view, R.id.iv_pre_music, "field 'ivPreMusic'", ImageView.class);
        preMusicView = view;
        // DebouncingOnClickListener ignores further clicks until it is re-enabled on the next
        // main-thread pass, so a double tap triggers the control only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickController(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next_music, "field 'ivNextMusic' and method 'onClickController'");
        target.ivNextMusic = Utils.castView(view, R.id.iv_next_music, "field 'ivNextMusic'", ImageView.class);
        nextMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickController(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pause_music, "field 'ivPauseMusic' and method 'onClickController'");
        target.ivPauseMusic = Utils.castView(view, R.id.iv_pause_music, "field 'ivPauseMusic'", ImageView.class);
        pauseMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickController(p0);
            }
        });
        // rl_control shares onClickController with the three music buttons.
        view = Utils.findRequiredView(source, R.id.rl_control, "field 'rlControl' and method 'onClickController'");
        target.rlControl = Utils.castView(view, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
        controlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickController(p0);
            }
        });
        // The more button calls the no-argument handler, so the clicked view is not passed.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMoreClickListener'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreClickListener();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.control_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTime = null;
        target.mDate = null;
        target.ivBkg = null;
        target.ivPreMusic = null;
        target.ivNextMusic = null;
        target.ivPauseMusic = null;
        target.rlControl = null;
        target.ivMore = null;
        target.progressBar = null;

        // Detaching each listener drops the anonymous listeners that hold the activity.
        preMusicView.setOnClickListener(null);
        preMusicView = null;
        nextMusicView.setOnClickListener(null);
        nextMusicView = null;
        pauseMusicView.setOnClickListener(null);
        pauseMusicView = null;
        controlView.setOnClickListener(null);
        controlView = null;
        moreView.setOnClickListener(null);
        moreView = null;

        // Cleared last; a null target is what marks this binding as already unbound.
        this.target = null;
    }
}
