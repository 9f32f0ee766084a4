/*
 * Binds the download screen's views from a source view onto fields of a DownVideoActivity, and
 * connects six clickable views to two of its handlers. The constructor looks up each id through
 * Utils, which throws when a required view is missing or has the wrong type. It also keeps the
 * clickable views in private fields so that unbind can remove their listeners. Download and back
 * clicks go to onClickListener, while the month, year, single and free rows go to
 * onVipOrSingleChoseListener. unbind clears everything and nulls target, so a second call throws.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class DownVideoActivity_ViewBinding<T extends DownVideoActivity> implements Unbinder {
    /**
     * Activity that receives the views. It becomes null after unbind, and that is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * The clickable views are held here as plain View references, so unbind can still detach their
     * listeners after the target's fields have been nulled.
     */
    private View downloadBtnView;

    private View backView;

    private View monthVipView;

    private View yearVipView;

    private View singleVipView;

    private View freeDownView;

    /**
     * Must run on the UI thread with a source that contains every listed id. The quoted strings
     * only describe the field or method in the error raised when a lookup fails.
     */
    @UiThread
    public DownVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.llAdCtn = Utils.findRequiredViewAsType(source, R.id.ad_down_ctn, "field 'llAdCtn'", LinearLayout.class);
        // One lookup serves both the field and the click listener, and castView then checks that
        // the view is a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.ll_download_btn, "field 'llDownload' and method 'onClickListener'");
        target.llDownload = Utils.castView(view, R.id.ll_download_btn, "field 'llDownload'", LinearLayout.class);
        this.downloadBtnView = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a burst
        // of rapid taps reaches onClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_d, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_d, "field 'ivBack' and method 'onClickListener'");
        target.ivBack = Utils.castView(view, R.id.iv_back_d, "field 'ivBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.spinner = Utils.findRequiredViewAsType(source, R.id.sp_video, "field 'spinner'", Spinner.class);
        target.videoButton = Utils.findRequiredViewAsType(source, R.id.video_button, "field 'videoButton'", RadioButton.class);
        target.audioButton = Utils.findRequiredViewAsType(source, R.id.audio_m4a, "field 'audioButton'", RadioButton.class);
        target.audioMp3 = Utils.findRequiredViewAsType(source, R.id.rdb_mp3, "field 'audioMp3'", RadioButton.class);
        // noVip and vLine are bound as plain View, so no type check is applied to them.
        target.noVip = Utils.findRequiredView(source, R.id.ll_vip, "field 'noVip'");
        target.vLine = Utils.findRequiredView(source, R.id.divide_line, "field 'vLine'");
        // The month, year and single rows share onVipOrSingleChoseListener, which receives the
        // clicked row as its argument.
        view = Utils.findRequiredView(source, R.id.ll_monthvip, "field 'monthView' and method 'onVipOrSingleChoseListener'");
        target.monthView = view;
        this.monthVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipOrSingleChoseListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yearvip, "field 'yearView' and method 'onVipOrSingleChoseListener'");
        target.yearView = view;
        this.yearVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipOrSingleChoseListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_single, "field 'singleView' and method 'onVipOrSingleChoseListener'");
        target.singleView = view;
        this.singleVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipOrSingleChoseListener(p0);
            }
        });
        target.monthBtn = Utils.findRequiredViewAsType(source, R.id.rdbt_month, "field 'monthBtn'", RadioButton.class);
        target.yearBtn = Utils.findRequiredViewAsType(source, R.id.rdbt_year, "field 'yearBtn'", RadioButton.class);
        target.singleBtn = Utils.findRequiredViewAsType(source, R.id.rdbt_single, "field 'singleBtn'", RadioButton.class);
        // The free-download row also goes to onVipOrSingleChoseListener, not to onClickListener.
        view = Utils.findRequiredView(source, R.id.ll_free_down, "field 'llFreeDown' and method 'onVipOrSingleChoseListener'");
        target.llFreeDown = Utils.castView(view, R.id.ll_free_down, "field 'llFreeDown'", LinearLayout.class);
        this.freeDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipOrSingleChoseListener(p0);
            }
        });
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
        target.rdbFree = Utils.findRequiredViewAsType(source, R.id.rdbt_free, "field 'rdbFree'", RadioButton.class);
    }

    /**
     * Nulls every bound field on the target, detaches and drops the six listeners, and clears
     * target last, so calling it again throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llAdCtn = null;
        target.llDownload = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.spinner = null;
        target.videoButton = null;
        target.audioButton = null;
        target.audioMp3 = null;
        target.noVip = null;
        target.vLine = null;
        target.monthView = null;
        target.yearView = null;
        target.singleView = null;
        target.monthBtn = null;
        target.yearBtn = null;
        target.singleBtn = null;
        target.llFreeDown = null;
        target.tvFree = null;
        target.rdbFree = null;

        // Removing the listeners drops the anonymous classes, which capture target, so the views
        // no longer hold a reference to the activity.
        this.downloadBtnView.setOnClickListener(null);
        this.downloadBtnView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.monthVipView.setOnClickListener(null);
        this.monthVipView = null;
        this.yearVipView.setOnClickListener(null);
        this.yearVipView = null;
        this.singleVipView.setOnClickListener(null);
        this.singleVipView = null;
        this.freeDownView.setOnClickListener(null);
        this.freeDownView = null;

        this.target = null;
    }
}
