/*
 * Binds YtbAlbumActivity's view fields to views found by id in the given root and wires five of
 * them to click handlers. Each lookup is required, so a missing id or a wrong view type throws
 * while the screen is being bound. The clickable views are the play-all row, the right toolbar
 * icon, the edit check, the add-to-playlist row and the favorite row. Four of them forward the
 * clicked view to target.OnClickListener, so that one method serves them all. The right icon calls
 * target.onViewClicked with no argument. Each listener is a DebouncingOnClickListener, which
 * ignores a repeat click that arrives before the earlier one has been let through. The binding
 * keeps its own reference to each clickable view in a private field. unbind uses those references
 * to detach the listeners after it has cleared every target field, and it clears target last. A
 * second unbind call throws.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.irecyclerview.IRecyclerView;

public class YtbAlbumActivity_ViewBinding<T extends YtbAlbumActivity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind.
   */
  protected T target;

  /**
   * The clickable views are held here because the target fields are already null by the time
   * unbind removes the listeners.
   */
  private View playAllView;

  private View rightView;

  private View editCheckView;

  private View addToPlaylistView;

  private View favoriteView;

  @UiThread
  public YtbAlbumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", IRecyclerView.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mIvDrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'mIvDrop'", ImageView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.recommend_img, "field 'mIvCover'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.play_name, "field 'mTvDesc'", TextView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbarLayout'", AppBarLayout.class);
    // One lookup serves both the typed field and the listener; the description string names both
    // for the error message.
    View view = Utils.findRequiredView(source, R.id.ll_playall, "field 'mPlayAll' and method 'OnClickListener'");
    target.mPlayAll = Utils.castView(view, R.id.ll_playall, "field 'mPlayAll'", LinearLayout.class);
    playAllView = view;
    // Debouncing drops a quick second tap, so a double tap does not start play-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the shared handler tell the four views apart.
        target.OnClickListener(p0);
      }
    });
    target.mRlCtn = Utils.findRequiredViewAsType(source, R.id.bkg_ctn, "field 'mRlCtn'", RelativeLayout.class);
    target.mCbExit = Utils.findRequiredViewAsType(source, R.id.cb_edit_title, "field 'mCbExit'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.imv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.imv_right, "field 'mIvRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The right icon has its own handler, which takes no view.
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    // mVEdit is a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.edit_check, "field 'mVEdit' and method 'OnClickListener'");
    target.mVEdit = view;
    editCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_to_playlist, "field 'mVAddToplaylist' and method 'OnClickListener'");
    target.mVAddToplaylist = view;
    addToPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.imageView_favorite, "field 'mIvSave'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_favorite, "field 'favParent' and method 'OnClickListener'");
    target.favParent = view;
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.mTvEditAll = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEditAll'", TextView.class);
    // loading and error are plain Views, bound without a type check.
    target.loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.layout_error, "field 'error'");
    target.mTvSongs = Utils.findRequiredViewAsType(source, R.id.tv_songnum, "field 'mTvSongs'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mListView = null;
    target.mCollapsingToolbar = null;
    target.mIvDrop = null;
    target.mIvCover = null;
    target.mTvDesc = null;
    target.mAppbarLayout = null;
    target.mPlayAll = null;
    target.mRlCtn = null;
    target.mCbExit = null;
    target.mIvRight = null;
    target.mTvTitle = null;
    target.mVEdit = null;
    target.mVAddToplaylist = null;
    target.mIvSave = null;
    target.mTvSave = null;
    target.favParent = null;
    target.mTvEditAll = null;
    target.loading = null;
    target.error = null;
    target.mTvSongs = null;
    target.adContainer = null;

    // Listeners are detached through the binding's own references, because the target fields were
    // nulled above.
    playAllView.setOnClickListener(null);
    playAllView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    editCheckView.setOnClickListener(null);
    editCheckView = null;
    addToPlaylistView.setOnClickListener(null);
    addToPlaylistView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;

    // Cleared last; any later unbind then hits the guard.
    this.target = null;
  }
}
