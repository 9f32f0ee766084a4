/*
 * Fills AlbumActivity's view fields from a source view and sends clicks on six views to the
 * activity's handlers; unbind undoes all of it. The constructor looks up every view once, so
 * source must already contain the full layout. Each view that gets a listener is also kept in a
 * field of this class, because unbind needs it after the target's fields are cleared. Call unbind
 * once only, since a second call throws.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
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

public class AlbumActivity_ViewBinding<T extends AlbumActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, and that null marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Views with click listeners, kept here so unbind can detach their listeners, including the back
   * button, which has no field in the target.
   */
  private View playAllView;

  private View imvRightView;

  private View editCheckView;

  private View addToPlaylistView;

  private View linearFavoriteView;

  private View backView;

  @UiThread
  public AlbumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mIvDrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'mIvDrop'", ImageView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.recommend_img, "field 'mIvCover'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.play_name, "field 'mTvDesc'", TextView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbarLayout'", AppBarLayout.class);
    // Found first as a plain View, then cast, because the same view also receives a listener
    // below.
    view = Utils.findRequiredView(source, R.id.ll_playall, "field 'mPlayAll' and method 'OnClickListener'");
    target.mPlayAll = Utils.castView(view, R.id.ll_playall, "field 'mPlayAll'", LinearLayout.class);
    playAllView = view;
    // Each click goes through a debouncing listener to target.OnClickListener with the clicked
    // view, which four other views share, so the handler must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.mRlCtn = Utils.findRequiredViewAsType(source, R.id.bkg_ctn, "field 'mRlCtn'", RelativeLayout.class);
    target.mCbExit = Utils.findRequiredViewAsType(source, R.id.cb_edit_title, "field 'mCbExit'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.imv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.imv_right, "field 'mIvRight'", ImageView.class);
    imvRightView = view;
    // This view alone calls onViewClicked, with no argument, instead of the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_check, "field 'mVEdit' and method 'OnClickListener'");
    // Kept as a plain View with no cast, so any view type with this id is accepted.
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
    linearFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.mTvEditAll = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEditAll'", TextView.class);
    // loading and error are stored as plain Views, so their layouts can be any view type.
    target.loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.layout_error, "field 'error'");
    target.mTvSongs = Utils.findRequiredViewAsType(source, R.id.tv_songnum, "field 'mTvSongs'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    // Only the listener is bound here; no target field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local so the null check and the clearing below use one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views; the activity must not use these fields after
    // unbind.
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

    // Removing listeners also releases the target, which each anonymous listener captured from the
    // constructor parameter.
    playAllView.setOnClickListener(null);
    playAllView = null;
    imvRightView.setOnClickListener(null);
    imvRightView = null;
    editCheckView.setOnClickListener(null);
    editCheckView = null;
    addToPlaylistView.setOnClickListener(null);
    addToPlaylistView = null;
    linearFavoriteView.setOnClickListener(null);
    linearFavoriteView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so a repeated unbind fails at the check above.
    this.target = null;
  }
}
