/*
 * Binds a NewSearchFragment's view fields and click handling to views in an inflated layout, and
 * later undoes that binding. The constructor looks up each view by id in source and stores it in
 * the target's field. Eight clickable views get a DebouncingOnClickListener that forwards to
 * target.onClickListener, and those eight are also kept in private fields so unbind can detach
 * them. unbind is meant to run once after construction: it nulls the target's view fields, removes
 * the listeners and drops the target.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import play.young.radio.R;

/**
 * Bounding T by NewSearchFragment lets one binding class fill the fields of that fragment or any
 * subclass of it.
 */
public class NewSearchFragment_ViewBinding<T extends NewSearchFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these eight View fields exists only so unbind can reach the same view again to remove
   * the click listener set on it.
   */
  private View view2131821539;

  private View view2131821540;

  private View view2131821541;

  private View view2131821544;

  private View view2131821542;

  private View view2131821530;

  private View view2131821533;

  private View view2131821536;

  @UiThread
  public NewSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivRecommend_1 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_1, "field 'ivRecommend_1'", ImageView.class);
    target.tvRecommend_1 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_1, "field 'tvRecommend_1'", TextView.class);
    target.ivRecommend_2 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_2, "field 'ivRecommend_2'", ImageView.class);
    target.tvRecommend_2 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_2, "field 'tvRecommend_2'", TextView.class);
    target.ivRecommend_3 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_3, "field 'ivRecommend_3'", ImageView.class);
    target.tvRecommend_3 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_3, "field 'tvRecommend_3'", TextView.class);
    // A single lookup serves both the field assignment and the click binding, so tvTrend1 and its
    // listener always refer to the same view.
    View view = Utils.findRequiredView(source, R.id.tv_trend_1, "field 'tvTrend1' and method 'onClickListener'");
    target.tvTrend1 = Utils.castView(view, R.id.tv_trend_1, "field 'tvTrend1'", TextView.class);
    view2131821539 = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs; the anonymous
    // class captures the final target parameter, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trend_2, "field 'tvTrend2' and method 'onClickListener'");
    target.tvTrend2 = Utils.castView(view, R.id.tv_trend_2, "field 'tvTrend2'", TextView.class);
    view2131821540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trend_3, "field 'tvTrend3' and method 'onClickListener'");
    target.tvTrend3 = Utils.castView(view, R.id.tv_trend_3, "field 'tvTrend3'", TextView.class);
    view2131821541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_genres_mood, "field 'rlGenresMood' and method 'onClickListener'");
    target.rlGenresMood = Utils.castView(view, R.id.rl_genres_mood, "field 'rlGenresMood'", RelativeLayout.class);
    view2131821544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // tv_clears and the three ll_recommend views are bound for clicks only, with no target field,
    // so they live solely in this class's private fields.
    view = Utils.findRequiredView(source, R.id.tv_clears, "method 'onClickListener'");
    view2131821542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_1, "method 'onClickListener'");
    view2131821530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_2, "method 'onClickListener'");
    view2131821533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_3, "method 'onClickListener'");
    view2131821536 = view;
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
    // A second unbind call finds target already null and throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRecommend_1 = null;
    target.tvRecommend_1 = null;
    target.ivRecommend_2 = null;
    target.tvRecommend_2 = null;
    target.ivRecommend_3 = null;
    target.tvRecommend_3 = null;
    target.tvTrend1 = null;
    target.tvTrend2 = null;
    target.tvTrend3 = null;
    target.flowLayout = null;
    target.llHistory = null;
    target.rlGenresMood = null;

    // Removing each listener drops the anonymous class, and with it the captured target reference,
    // from views that may outlive the fragment.
    view2131821539.setOnClickListener(null);
    view2131821539 = null;
    view2131821540.setOnClickListener(null);
    view2131821540 = null;
    view2131821541.setOnClickListener(null);
    view2131821541 = null;
    view2131821544.setOnClickListener(null);
    view2131821544 = null;
    view2131821542.setOnClickListener(null);
    view2131821542 = null;
    view2131821530.setOnClickListener(null);
    view2131821530 = null;
    view2131821533.setOnClickListener(null);
    view2131821533 = null;
    view2131821536.setOnClickListener(null);
    view2131821536 = null;

    // Clearing the field last marks the binding as spent, so a repeated unbind call fails at the
    // check above.
    this.target = null;
  }
}
