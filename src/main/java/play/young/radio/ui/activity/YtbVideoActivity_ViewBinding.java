/*
 * Binds the views of the YouTube video screen to the fields of a YtbVideoActivity and wires their
 * clicks back to its methods. The constructor looks up each view once under the given root and
 * stores it in the target. It keeps the three clickable views so that unbind can detach their
 * listeners. unbind then nulls every bound field. Calls must follow the order construct, then
 * unbind once; a second unbind throws.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.oldplayer.YoutubePlayerView;
import play.young.radio.ui.irecyclerview.IRecyclerView;

public class YtbVideoActivity_ViewBinding<T extends YtbVideoActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the views that got click listeners, because unbind must reach them
     * again to remove those listeners after the target's fields are nulled.
     */
    private View view2131820992;

    private View view2131820993;

    private View view2131820929;

    @UiThread
    public YtbVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw if the id is absent under source or the view has
        // another type, so a layout change breaks here rather than later with a null field.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.ytb_player, "field 'playerView'", YoutubePlayerView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.l_bottom_seek_progress, "field 'seekBar'", SeekBar.class);
        View view;
        // A single lookup serves both the field and the click handler; the description string
        // names both so a failure message points at each use.
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onPlayingClick'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        view2131820992 = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been let through, so fast double taps reach the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The cover image and the play button both call onPlayingClick and pass the
                // clicked view, so the activity can tell which one was tapped.
                target.onPlayingClick(p0);
            }
        });
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.l_current, "field 'tvCurrent'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.l_total, "field 'tvTotal'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onPlayingClick'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageButton.class);
        view2131820993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayingClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view2, "field 'listView'", IRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_go_web, "field 'ivGoWeb' and method 'onClickListener'");
        target.ivGoWeb = Utils.castView(view, R.id.iv_go_web, "field 'ivGoWeb'", ImageView.class);
        view2131820929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other two handlers, this one passes no view to the target.
                target.onClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; calling it again fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.playerView = null;
        target.seekBar = null;
        target.ivCover = null;
        target.tvCurrent = null;
        target.tvTotal = null;
        target.progressBar = null;
        target.ivPlay = null;
        target.toolbar = null;
        target.listView = null;
        target.ivGoWeb = null;

        // Removing the listeners matters because each anonymous listener holds the target, so
        // leaving them attached would keep the activity reachable through its views.
        view2131820992.setOnClickListener(null);
        view2131820992 = null;
        view2131820993.setOnClickListener(null);
        view2131820993 = null;
        view2131820929.setOnClickListener(null);
        view2131820929 = null;

        // Clearing the target last is what makes a repeated unbind throw.
        this.target = null;
    }
}
