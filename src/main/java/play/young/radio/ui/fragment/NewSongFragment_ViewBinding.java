/*
 * Binds NewSongFragment's view fields to views found under a source view and connects five of them
 * to click handlers; unbind() reverses this. The constructor looks up each required id, casts it
 * where the field has a specific type and stores it on the target. Each clickable view is also
 * kept in a private field so unbind() can detach its listener. unbind() may run only once per
 * binding, because it clears target and a second call throws.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class NewSongFragment_ViewBinding<T extends NewSongFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks it to tell whether the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Together with the four fields below, holds a view that received a click listener, so unbind()
   * can remove the listener after the target's own fields are set to null.
   */
  private View playAllView;

  private View selView;

  private View type1View;

  private View type2View;

  private View type3View;

  @UiThread
  public NewSongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception that is thrown when the id is missing
    // from source, so a layout without this view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.ll_playall, "field 'mLlPlayAll' and method 'onClickListeners'");
    target.mLlPlayAll = Utils.castView(view, R.id.ll_playall, "field 'mLlPlayAll'", LinearLayout.class);
    playAllView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // rapid double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one fragment method serves play-all and the three type
        // tabs and must tell them apart by view.
        target.onClickListeners(p0);
      }
    });
    target.mTvSongnum = Utils.findRequiredViewAsType(source, R.id.tv_songnum, "field 'mTvSongnum'", TextView.class);
    target.mLlChooseAll = Utils.findRequiredViewAsType(source, R.id.ll_chooseall, "field 'mLlChooseAll'", LinearLayout.class);
    target.mCkbAll = Utils.findRequiredViewAsType(source, R.id.chb_all, "field 'mCkbAll'", CheckBox.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.edit_check, "field 'mLlEdit'", LinearLayout.class);
    target.mIvEdtIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvEdtIcon'", ImageView.class);
    target.mTvEdts = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdts'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.adHeadCtn = Utils.findRequiredViewAsType(source, R.id.ad_head, "field 'adHeadCtn'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    // Bound as plain View with no cast, so any widget type in the layout satisfies these three
    // fields.
    target.loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.layout_error, "field 'error'");
    target.mMainView = Utils.findRequiredView(source, R.id.main_content, "field 'mMainView'");
    view = Utils.findRequiredView(source, R.id.ll_sel, "field 'mLlSel' and method 'onSelClick'");
    target.mLlSel = Utils.castView(view, R.id.ll_sel, "field 'mLlSel'", LinearLayout.class);
    selView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one takes no argument, so the clicked view is not passed
        // on.
        target.onSelClick();
      }
    });
    target.mTvSel = Utils.findRequiredViewAsType(source, R.id.tv_sel, "field 'mTvSel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'mTvType1' and method 'onClickListeners'");
    target.mTvType1 = Utils.castView(view, R.id.tv_type1, "field 'mTvType1'", TextView.class);
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type2, "field 'mTvType2' and method 'onClickListeners'");
    target.mTvType2 = Utils.castView(view, R.id.tv_type2, "field 'mTvType2'", TextView.class);
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type3, "field 'mTvType3' and method 'onClickListeners'");
    target.mTvType3 = Utils.castView(view, R.id.tv_type3, "field 'mTvType3'", TextView.class);
    type3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    target.vline1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vline1'");
    target.vline2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vline2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which would otherwise fail on the already-nulled listener
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLlPlayAll = null;
    target.mTvSongnum = null;
    target.mLlChooseAll = null;
    target.mCkbAll = null;
    target.mLlEdit = null;
    target.mIvEdtIcon = null;
    target.mTvEdts = null;
    target.mIvHead = null;
    target.adHeadCtn = null;
    target.mListView = null;
    target.loading = null;
    target.error = null;
    target.mMainView = null;
    target.mLlSel = null;
    target.mTvSel = null;
    target.mTvType1 = null;
    target.mTvType2 = null;
    target.mTvType3 = null;
    target.vline1 = null;
    target.vline2 = null;

    // Clearing the listener stops a click after unbinding from calling into the fragment through
    // the anonymous listener that captured target.
    playAllView.setOnClickListener(null);
    playAllView = null;
    selView.setOnClickListener(null);
    selView = null;
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
    type3View.setOnClickListener(null);
    type3View = null;

    // Cleared last, so any later unbind() call stops at the guard above.
    this.target = null;
  }
}
