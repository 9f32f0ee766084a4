/*
 * Connects MyDownloadActivity to its layout: the constructor looks up seven required views by id,
 * assigns them to the activity's fields, and wires the back button and task row to onBackClick and
 * onclickToTask through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching both listeners. A second call throws, because target is cleared at the end of the
 * first.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class MyDownloadActivity_ViewBinding<T extends MyDownloadActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the back button's listener; the field itself is cleared on the
   * activity.
   */
  private View viewIvBack;

  private View viewRlCbCtn;

  /**
   * findRequired* calls throw if the layout lacks an id, so every view used by the activity must
   * exist in its layout.
   */
  @UiThread
  public MyDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_down, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so finish() is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_down, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_down, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_down, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_cb_ctn, "field 'rlDoing' and method 'onclickToTask'");
    target.rlDoing = Utils.castView(view, R.id.rl_cb_ctn, "field 'rlDoing'", RelativeLayout.class);
    viewRlCbCtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickToTask();
      }
    });
    target.tvDoingNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvDoingNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is nulled as the last step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlDoing = null;
    target.tvDoingNum = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlCbCtn.setOnClickListener(null);
    viewRlCbCtn = null;

    this.target = null;
  }
}
