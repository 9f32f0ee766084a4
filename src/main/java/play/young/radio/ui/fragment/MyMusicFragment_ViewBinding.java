/*
 * Wires a MyMusicFragment to the views of its layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and attaches click listeners that forward to the fragment's
 * onClickAction. The seven clickable views are also kept in private fields here, because three of
 * them have no field on the fragment and unbind needs each one to detach its listener. unbind must
 * be called once, after the constructor, and reverses that work so the fragment no longer holds
 * the views.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;
import play.young.radio.ui.widget.MyListView;

/**
 * The type parameter lets a subclass of MyMusicFragment be bound by the same code; target is the
 * fragment being filled, and it is null once unbind has run.
 */
public class MyMusicFragment_ViewBinding<T extends MyMusicFragment> implements Unbinder {
  protected T target;

  /**
   * Each private View below holds one view that received a click listener, so unbind can remove
   * that listener even where the fragment has no field for the view.
   */
  private View viewImgSign;

  private View viewRelativeRecently;

  private View viewRelativeFavorite;

  private View viewRelativeDownload;

  private View viewTvSetting;

  private View viewRelativeFavoriteWeb;

  private View viewCreatePlaylistWeb;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout missing any of these ids
   * makes the constructor throw and leaves the fragment only partly bound.
   */
  @UiThread
  public MyMusicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method that need this view, and it is used only
    // in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.img_sign, "field 'mImgSign' and method 'onClickAction'");
    // One lookup serves both the field and the listener; castView throws if the found view is not
    // a TextView.
    target.mImgSign = Utils.castView(view, R.id.img_sign, "field 'mImgSign'", TextView.class);
    viewImgSign = view;
    // Every clickable view calls the same onClickAction with the clicked view, so the fragment
    // must tell them apart by view id. The debouncing listener drops a repeat click that arrives
    // before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTip'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_recently, "field 'recentView' and method 'onClickAction'");
    target.recentView = view;
    viewRelativeRecently = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_favorite, "field 'favoriteView' and method 'onClickAction'");
    target.favoriteView = view;
    viewRelativeFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    // create_playlist is bound only as a field and gets no listener here, unlike
    // create_playlist_web further down.
    target.create = Utils.findRequiredView(source, R.id.create_playlist, "field 'create'");
    target.recent_size = Utils.findRequiredViewAsType(source, R.id.recent_size, "field 'recent_size'", TextView.class);
    target.favorite_size = Utils.findRequiredViewAsType(source, R.id.favorite_size, "field 'favorite_size'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.playlistView, "field 'listView'", MyListView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head_me, "field 'mRlHead'", RelativeLayout.class);
    target.mWlistView = Utils.findRequiredViewAsType(source, R.id.playlistView_web, "field 'mWlistView'", MyListView.class);
    target.mLocal = Utils.findRequiredView(source, R.id.ll_local, "field 'mLocal'");
    target.mWeb = Utils.findRequiredView(source, R.id.ll_web, "field 'mWeb'");
    target.favorite_size_web = Utils.findRequiredViewAsType(source, R.id.favorite_size_web, "field 'favorite_size_web'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_download, "field 'vDownload' and method 'onClickAction'");
    target.vDownload = view;
    viewRelativeDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    target.tvDownsize = Utils.findRequiredViewAsType(source, R.id.download_size, "field 'tvDownsize'", TextView.class);
    target.tv_complate = Utils.findRequiredViewAsType(source, R.id.tv_has_complate, "field 'tv_complate'", TextView.class);
    target.tvFavRed = Utils.findRequiredViewAsType(source, R.id.tv_red_fav_local, "field 'tvFavRed'", TextView.class);
    target.tvFavWebRed = Utils.findRequiredViewAsType(source, R.id.tv_red_fav_web, "field 'tvFavWebRed'", TextView.class);
    target.mYtbPlList = Utils.findRequiredViewAsType(source, R.id.playlistView_playlist, "field 'mYtbPlList'", MyListView.class);
    target.mYtbChList = Utils.findRequiredViewAsType(source, R.id.playlistView_channel, "field 'mYtbChList'", MyListView.class);
    target.divide1 = Utils.findRequiredView(source, R.id.divide_1, "field 'divide1'");
    target.divide2 = Utils.findRequiredView(source, R.id.divide_2, "field 'divide2'");
    // The last three views get listeners but no fragment field, so these private fields are their
    // only references for unbind.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClickAction'");
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_favorite_web, "method 'onClickAction'");
    viewRelativeFavoriteWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_playlist_web, "method 'onClickAction'");
    viewCreatePlaylistWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
  }

  /**
   * Undoes the constructor: the fragment's view fields are nulled first, then the listeners are
   * removed, and target is cleared last, which is what makes a second call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgSign = null;
    target.mTvTip = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.recentView = null;
    target.favoriteView = null;
    target.create = null;
    target.recent_size = null;
    target.favorite_size = null;
    target.listView = null;
    target.mRlHead = null;
    target.mWlistView = null;
    target.mLocal = null;
    target.mWeb = null;
    target.favorite_size_web = null;
    target.vDownload = null;
    target.tvDownsize = null;
    target.tv_complate = null;
    target.tvFavRed = null;
    target.tvFavWebRed = null;
    target.mYtbPlList = null;
    target.mYtbChList = null;
    target.divide1 = null;
    target.divide2 = null;

    // Removing the listeners drops each view's reference to an anonymous listener that captures
    // target, so a view that outlives the binding does not keep the fragment reachable.
    viewImgSign.setOnClickListener(null);
    viewImgSign = null;
    viewRelativeRecently.setOnClickListener(null);
    viewRelativeRecently = null;
    viewRelativeFavorite.setOnClickListener(null);
    viewRelativeFavorite = null;
    viewRelativeDownload.setOnClickListener(null);
    viewRelativeDownload = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewRelativeFavoriteWeb.setOnClickListener(null);
    viewRelativeFavoriteWeb = null;
    viewCreatePlaylistWeb.setOnClickListener(null);
    viewCreatePlaylistWeb = null;

    this.target = null;
  }
}
