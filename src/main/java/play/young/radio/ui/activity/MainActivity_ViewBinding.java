/*
 * Binds the views of MainActivity's layout into the activity's fields and attaches click listeners
 * that forward taps to the activity's handler methods. The constructor does every lookup and every
 * listener in one pass, and keeps each view that received a listener in a field of its own. unbind
 * later uses those fields to detach the listeners, nulls each bound field on the activity and
 * finally drops the target. The calls must come in that order, and unbind works only once.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.widget.ClearEditText;

/**
 * The type parameter lets the same binding fill the fields of MainActivity or of any subclass of
 * it.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind; a null value means the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Each of these view fields holds a view that got a click listener, so that unbind can remove
   * that listener again.
   */
  private View view2131821780;

  private View view2131821781;

  private View view2131821779;

  private View view2131821055;

  private View view2131821058;

  private View view2131821061;

  private View view2131820801;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // A view that backs both a field and a click method is found once as a plain View and then
    // cast, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_gosearch, "field 'mTvGoSearch' and method 'goSearch'");
    target.mTvGoSearch = Utils.castView(view, R.id.tv_gosearch, "field 'mTvGoSearch'", TextView.class);
    view2131821780 = view;
    // Butter Knife's debouncing listener ignores further clicks until its posted reset has run, so
    // quick repeated taps do not reach goSearch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.action_home, "field 'home'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.action_search, "field 'search'", ImageView.class);
    target.me = Utils.findRequiredViewAsType(source, R.id.action_me, "field 'me'", ImageView.class);
    target.iv_noise = Utils.findRequiredViewAsType(source, R.id.action_noise, "field 'iv_noise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_play, "field 'mIvIconPlay' and method 'onViewClicked'");
    target.mIvIconPlay = Utils.castView(view, R.id.iv_icon_play, "field 'mIvIconPlay'", ImageView.class);
    view2131821781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvMsgBox = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgBox'", TextView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.tv_sounds = Utils.findRequiredViewAsType(source, R.id.tv_sounds, "field 'tv_sounds'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'ivMine' and method 'onClickListener'");
    target.ivMine = Utils.castView(view, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    view2131821779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike goSearch and onViewClicked, this handler receives the clicked view.
        target.onClickListener(p0);
      }
    });
    target.tvMeDowned = Utils.findRequiredViewAsType(source, R.id.tv_has_complate_home, "field 'tvMeDowned'", TextView.class);
    // ll_home, ll_searchs and ll_me get no field, only a listener. All three forward to the same
    // onAction, which receives the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onAction'");
    view2131821055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_searchs, "method 'onAction'");
    view2131821058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me, "method 'onAction'");
    view2131821061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    // iv_share likewise gets only a listener, which forwards to onMainClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onMainClick'");
    view2131820801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the last step nulls target, a second call lands here and throws instead of
    // dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to views of a layout that is being torn
    // down.
    target.title = null;
    target.mTvGoSearch = null;
    target.mViewPager = null;
    target.home = null;
    target.search = null;
    target.me = null;
    target.iv_noise = null;
    target.mIvIconPlay = null;
    target.mTvMsgBox = null;
    target.mLlSearch = null;
    target.mRlRight = null;
    target.tv_home = null;
    target.tv_search = null;
    target.tv_mine = null;
    target.tv_sounds = null;
    target.mEtSearch = null;
    target.ivMine = null;
    target.tvMeDowned = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which itself
    // holds the activity as target.
    view2131821780.setOnClickListener(null);
    view2131821780 = null;
    view2131821781.setOnClickListener(null);
    view2131821781 = null;
    view2131821779.setOnClickListener(null);
    view2131821779 = null;
    view2131821055.setOnClickListener(null);
    view2131821055 = null;
    view2131821058.setOnClickListener(null);
    view2131821058 = null;
    view2131821061.setOnClickListener(null);
    view2131821061 = null;
    view2131820801.setOnClickListener(null);
    view2131820801 = null;

    // Done last, so a failure in an earlier step leaves the binding still marked as bound.
    this.target = null;
  }
}
