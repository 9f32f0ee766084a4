/*
 * Shows one online playlist passed in through the intent: its cover, title and favourite state at
 * the top, and its videos in a list that loads page by page. onCreate reads the playlist bean,
 * builds the header, subscribes to the saved favourites to set the save button, then asks the
 * presenter for the first page; the presenter answers through onLoadDataFinish or
 * onLoadDataFailed, which fill the adapter and set the footer from the next-page token. Play-all,
 * a row tap and the toolbar button each refill the shared playListcache from the adapter rows
 * before opening a player. An edit mode lets rows be checked and added to a local playlist through
 * a dialog.
 */
package play.young.radio.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerManager;

import com.facebook.CallbackManager;
import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.FavYtbPlayList;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SearchPlayListBean;
import play.young.radio.data.bean.SearchPlayListItems;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.event.PlayListUpdatedEvent;
import play.young.radio.localplayer.PlayerCache;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.YtbAlbumPresenter;
import play.young.radio.mvp.views.IYtbAlbumView;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.adapter.YtbAlbumAdapter;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.irecyclerview.OnLoadMoreListener;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;
import play.young.radio.ui.popwindow.FavAndListsDialog;
import play.young.radio.ui.popwindow.PlayListsDialog;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ServiceUtils;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SyncUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YtbAlbumActivity extends MvpActivity<YtbAlbumPresenter> implements IYtbAlbumView, OnItemClickListener<SearchPlayListItems.ItemsBean>, LoadMoreFooterView.OnRetryListener, OnLoadMoreListener, IRecyclerView.IShowClickLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEditAll;
    @BindView(R.id.cb_edit_title)
    CheckBox mCbExit;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_songnum)
    TextView mTvSongs;
    @BindView(R.id.appbar)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.backdrop)
    ImageView mIvDrop;
    @BindView(R.id.recommend_img)
    ImageView mIvCover;
    @BindView(R.id.play_name)
    TextView mTvDesc;
    @BindView(R.id.ll_playall)
    LinearLayout mPlayAll;
    @BindView(R.id.edit_check)
    View mVEdit;
    @BindView(R.id.rl_add_to_playlist)
    View mVAddToplaylist;
    @BindView(R.id.imv_right)
    ImageView mIvRight;
    @BindView(R.id.imageView_favorite)
    ImageView mIvSave;
    @BindView(R.id.linear_favorite)
    View favParent;
    @BindView(R.id.list_view)
    IRecyclerView mListView;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.bkg_ctn)
    RelativeLayout mRlCtn;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;
    @BindView(R.id.layout_error)
    View error;
    @BindView(R.id.layout_loading)
    View loading;
    /**
     * Updated on every app bar offset change; nothing in this class reads it back.
     */
    private CollapsingToolbarLayoutState state;
    YtbAlbumAdapter mAdapter;
    /**
     * Reused queue handed to the player screens; each play action clears and refills it from the
     * adapter rows, so it always mirrors the rows loaded so far.
     */
    private PlayList playListcache;
    /**
     * Page counter: it stays 1 for the first request and for retries, and onLoadMore raises it, so
     * onLoadDataFinish replaces the rows on page 1 and appends them after that.
     */
    private int page = 1;
    LoadMoreFooterView loadMoreFooterView;
    /**
     * List given to the adapter at creation; later results go through setDatas and addDatas on the
     * adapter.
     */
    List<SearchPlayListItems.ItemsBean> datas;
    /**
     * Token sent with each request and replaced by every successful response; null means no
     * further page, which makes the footer show the end state.
     */
    private String nextToken = "";
    CallbackManager callbackManager;
    /**
     * Intent extra key under which the caller passes the playlist bean.
     */
    public static final String YTB_PLAYLIST = "PLAYLIST_TITLE";
    SearchPlayListBean.ItemsBean songBean;
    /**
     * Whether this playlist id is among the saved favourites; set in initFavYtbFav and read by the
     * favourite button to choose between removing and saving.
     */
    boolean isFavorite = false;
    /**
     * Edit mode flag, kept in step with the adapter and the header through changUI.
     */
    boolean editAll = false;
    /**
     * Number of items requested per page.
     */
    private int size = 50;

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ytb_album;
    }

    @Override
    protected YtbAlbumPresenter createPresenter() {
        return new YtbAlbumPresenter(this);
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
    }

    @Override
    protected boolean transStatusBar() {
        return true;
    }


    /**
     * Footer retry: asks again with the current token and does not touch page, so the result is
     * appended when page is above 1.
     */
    @Override
    public void onRetry(LoadMoreFooterView view) {
        if (mvpPresenter != null && songBean != null && songBean.getId().getPlaylistId() != null) {
            mvpPresenter.getDatas(songBean.getId().getPlaylistId(), nextToken, this.size);
        }
    }

    /**
     * Runs both on auto load and when the footer is clicked; canLoadMore gates it so a request is
     * not started while the footer is busy.
     */
    @Override
    public void onLoadMore() {
        if (loadMoreFooterView != null && loadMoreFooterView.canLoadMore()) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            // A null token means the last response had no next page, so the footer is set to the
            // end state instead of sending a request.
            if (nextToken != null) {
                page++;
                if (mvpPresenter != null && songBean != null && songBean.getId().getPlaylistId() != null) {
                    mvpPresenter.getDatas(songBean.getId().getPlaylistId(), nextToken, size);
                }
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
    }

    /**
     * Called by the list when it wants the user to tap for more instead of loading automatically.
     */
    @Override
    public void showLoadMoreListener() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.CLICK_LOAD_MORE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean may be absent; every later use of songBean is guarded by a null check.
        songBean = (SearchPlayListBean.ItemsBean) getIntent().getSerializableExtra(YtbAlbumActivity.YTB_PLAYLIST);
        callbackManager = CallbackManager.Factory.create();
        playListcache = new PlayList();
        // The title is prefixed with an empty string so the text is never the object itself.
        if (songBean != null && songBean.getSnippet().getTitle() != null) {
            initToolBar("" + songBean.getSnippet().getTitle());
            mTvDesc.setText("" + songBean.getSnippet().getTitle());
            playListcache.name = "" + songBean.getSnippet().getTitle();
        }
        initTitle();
        // Picks the first thumbnail URL present, in the order high, medium, default; if none has a
        // URL the empty initial value is passed to Glide for both images.
        if (songBean != null) {
            String url = "";
            if (songBean.getSnippet().getThumbnails().getHigh() != null && songBean.getSnippet().getThumbnails().getHigh().getUrl() != null) {
                url = songBean.getSnippet().getThumbnails().getHigh().getUrl();
            } else if (songBean.getSnippet().getThumbnails().getMedium() != null && songBean.getSnippet().getThumbnails().getMedium().getUrl() != null) {
                url = songBean.getSnippet().getThumbnails().getMedium().getUrl();
            } else if (songBean.getSnippet().getThumbnails().getDefaultX() != null && songBean.getSnippet().getThumbnails().getDefaultX().getUrl() != null) {
                url = songBean.getSnippet().getThumbnails().getDefaultX().getUrl();
            }
            GlideUtil.setImage(this, mIvCover, url);
            GlideUtil.setImageBlur(this, mIvDrop, url);
            // The cover is kept on the queue so the player can show it.
            playListcache.cover = url;
        }

        initFavYtbFav();
        // The adapter and footer are set up before the first request so the result callback finds
        // them ready.
        initAdapter();
        initRight();

        if (mvpPresenter != null && songBean != null && songBean.getId().getPlaylistId() != null) {
            mvpPresenter.getDatas(songBean.getId().getPlaylistId(), nextToken, this.size);
        }
        // Reports the playlist view with its id as text; a null id is reported as the text null.
        if (songBean != null && songBean.getId() != null) {
            PointEvent.youngtunes_playlist_sh("20", songBean.getId().getPlaylistId() + "");
        }
    }

    /**
     * Wires the select-all checkbox to the adapter and fades the header as the app bar collapses.
     */
    private void initTitle() {
        if (mCbExit != null) {
            mCbExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (mAdapter != null) {
                        mAdapter.setCheckAlls(b);
                    }
                }
            });
        }

        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
                int tyy = mToolbar.getHeight();
                // Fraction of the collapse: for an offset of -150 and a range of 300, alpha is
                // 0.5, so the header block is drawn at half opacity; at full collapse it becomes
                // invisible.
                float alpha = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

                mRlCtn.setAlpha(1f - alpha);
            }

        });
    }

    /**
     * Loads the saved favourite playlists on an IO thread and updates the save button on the main
     * thread; called again after each add or remove so the button follows the stored state.
     */
    private void initFavYtbFav() {
        addSubscription(AppRepository.getInstance()
                .getYtbPlayList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FavYtbPlayList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<FavYtbPlayList> favYtbPlayLists) {
                        // Reset first so a removed playlist no longer shows as saved; the loop
                        // stops at the first entry whose playlist id equals this one.
                        isFavorite = false;
                        if (favYtbPlayLists != null && favYtbPlayLists.size() > 0) {
                            for (int i = 0; i < favYtbPlayLists.size(); i++) {
                                if (favYtbPlayLists.get(i).getPlaylistId() != null && songBean.getId().getPlaylistId() != null && favYtbPlayLists.get(i).getPlaylistId().equals(songBean.getId().getPlaylistId())) {
                                    isFavorite = true;
                                    break;
                                }
                            }
                        }
                        initFavImage();
                    }
                }));
    }

    private void initFavImage() {
        mIvSave.setImageResource(isFavorite ? R.drawable.ic_fav_success : R.drawable.ic_fav_alb);
        mTvSave.setText(isFavorite ? R.string.save_fav_ed : R.string.save_fav);
    }

    /**
     * Receives the current favourite state: when saved it deletes the entry, otherwise it saves it
     * through ShareUtils, and in both cases reloads the favourites to redraw the button.
     */
    private void switchFavStatus(boolean isFav) {
        if (isFav) {
            if (songBean != null && songBean.getId() != null && songBean.getId().getPlaylistId() != null) {
                addSubscription(AppRepository.getInstance()
                        .deleteYtbPlayList(songBean.getId().getPlaylistId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<FavYtbPlayList>>() {
                            @Override
                            public void onCompleted() {
                                // The removal toast and the refresh come on completion; each
                                // emitted list only posts an update event so other screens can
                                // reload their playlists.
                                ToastUtil.showToast(YtbAlbumActivity.this, getResources().getString(R.string.remove_success));
                                initFavYtbFav();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(YtbAlbumActivity.this, getResources().getString(R.string.remove_failed));
                            }

                            @Override
                            public void onNext(List<FavYtbPlayList> favYtbPlayLists) {
                                RxBus.getInstance().post(new PlayListUpdatedEvent(null));
                            }
                        }));
            }
        } else {
            // Saving needs the snippet and thumbnails, unlike removal which needs only the id; the
            // cover URL is chosen with the same high, medium, default order as in onCreate.
            if (songBean != null && songBean.getId() != null && songBean.getSnippet() != null && songBean.getSnippet().getThumbnails() != null) {
                String url = "";
                if (songBean.getSnippet().getThumbnails().getHigh() != null && songBean.getSnippet().getThumbnails().getHigh().getUrl() != null) {
                    url = songBean.getSnippet().getThumbnails().getHigh().getUrl();
                } else if (songBean.getSnippet().getThumbnails().getMedium() != null && songBean.getSnippet().getThumbnails().getMedium().getUrl() != null) {
                    url = songBean.getSnippet().getThumbnails().getMedium().getUrl();
                } else if (songBean.getSnippet().getThumbnails().getDefaultX() != null && songBean.getSnippet().getThumbnails().getDefaultX().getUrl() != null) {
                    url = songBean.getSnippet().getThumbnails().getDefaultX().getUrl();
                }
                PointEvent.youngtunes_search_result_cl_playlists(5, songBean.getId().getPlaylistId() + "");
                ShareUtils.favPlayListOrChannel(this, true, songBean.getId().getPlaylistId() + "", url, songBean.getSnippet().getTitle() + "", new ShareUtils.IFavPlayListCallBackListener() {
                    @Override
                    public void onFavYtbPlayList(boolean isSuc) {
                        initFavYtbFav();
                    }
                });
            }
        }
    }

    /**
     * Handles the header actions bound through ButterKnife for the four listed ids.
     */
    @OnClick({R.id.linear_favorite, R.id.ll_playall, R.id.edit_check, R.id.rl_add_to_playlist})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.linear_favorite:
                switchFavStatus(isFavorite);
                break;
            case R.id.ll_playall:
                // Play all: the queue is rebuilt from every loaded row and starts at index 0.
                if (playListcache != null) {
                    playListcache.songs.clear();
                    playListcache.addSong(SyncUtils.ytbSongToSongList(mAdapter.getDatas()), 0);
                    playListcache.playingIndex = 0;
                } else {
                    playListcache = new PlayList();
                    playListcache.songs.clear();
                    playListcache.addSong(SyncUtils.ytbSongToSongList(mAdapter.getDatas()), 0);
                    playListcache.playingIndex = 0;
                }
                playListcache.prepare();
                UIHelper.gotoDetail(this, playListcache, 0, -1, true);
                break;
            case R.id.edit_check:
                // Toggles edit mode and pushes the new state to the adapter before the header is
                // redrawn.
                editAll = editAll ? false : true;
                if (mAdapter != null) {
                    mAdapter.setEditAll(editAll);
                }
                changUI(editAll);
                break;
            case R.id.rl_add_to_playlist:
                // Only the checked rows are copied into a new playlist for the dialog; with none
                // checked a toast is shown instead.
                PlayList playList = new PlayList();
                if (mAdapter != null && mAdapter.getCheckedResources() != null && mAdapter.getCheckedResources().size() > 0) {
                    playList.addSong(SyncUtils.ytbSongToSongList(mAdapter.getCheckedResources()), 0);
                    showAddtoPlayList2(null, playList);
                } else {
                    ToastUtil.showToast(this, getString(R.string.not_choose_any_songs));
                }
                break;
            case R.id.layout_error:
                if (mvpPresenter != null && songBean != null && songBean.getId().getPlaylistId() != null) {
                    mvpPresenter.getDatas(songBean.getId().getPlaylistId(), nextToken, size);
                }
                break;
        }
    }


    /**
     * Edit mode shows the cancel label, the add-to-playlist bar and the select-all box and hides
     * the right icon; leaving it unchecks the box, which through its listener clears the adapter's
     * selections.
     */
    private void changUI(boolean isEidt) {
        mTvEditAll.setText(isEidt ? R.string.cancel : R.string.edit);
        mVAddToplaylist.setVisibility(isEidt ? View.VISIBLE : View.GONE);
        if (mCbExit != null) {
            if (!isEidt) {
                mCbExit.setChecked(false);
            }
            mCbExit.setVisibility(isEidt ? View.VISIBLE : View.GONE);
            mIvRight.setVisibility(!isEidt ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds the list: no pull refresh, automatic load more, and the footer hidden until a page
     * arrives; both a footer click and the list callback lead to onLoadMore.
     */
    private void initAdapter() {
        datas = new ArrayList<>();
        mAdapter = new YtbAlbumAdapter(this, datas);
        mAdapter.setOnItemClickListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) mListView.getLoadMoreFooterView();
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        loadMoreFooterView.setOnLoadMoreClickListener(new LoadMoreFooterView.OnLoadMoreClickListener() {
            @Override
            public void onLoadMoreClick(LoadMoreFooterView view) {
                onLoadMore();
            }
        });
        loadMoreFooterView.setOnRetryListener(this);
        mListView.setRefreshEnabled(false);
        mListView.setLoadMoreEnabled(true);
        mListView.setAutoLoadMore(true);
        mListView.setLoadMoreListener(this);
        mListView.setOnLoadMoreListener(this);
        mListView.setIAdapter(mAdapter);
        mListView.setHasFixedSize(false);
    }

    @Override
    public void onLoadDataFinish(List<SearchPlayListItems.ItemsBean> datasss, String nextTokens) {
        mListView.setRefreshing(false);
        nextToken = nextTokens;
        if (datasss != null && datasss.size() > 0) {
            if (page == 1) {
                mAdapter.setDatas(datasss);
            } else {
                mAdapter.addDatas(datasss);
            }
        }
        //下一页token
        if (nextToken != null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
        // The view choice is based on all rows in the adapter, not just this page, so an empty
        // later page keeps the list on screen.
        if (mAdapter.getDatas() != null && mAdapter.getDatas().size() > 0) {
            showDataView();
        } else {
            showErrorView();
        }
        if (mTvSongs != null) {
            if (mAdapter != null && mAdapter.getDatas() != null) {
                // Count label shows the number of rows loaded so far, for example 100 after two
                // pages of 50.
                mTvSongs.setText(this.getString(R.string.num_songs, mAdapter.getDatas().size() + ""));
            } else {
                mTvSongs.setText(this.getString(R.string.num_songs, "0"));
            }
        }
    }

    @Override
    public void onLoadDataFailed() {
        mListView.setRefreshing(false);
        if (mTvSongs != null) {
            if (mAdapter != null && mAdapter.getDatas() != null && mAdapter.getDatas().size() > 0) {
                mTvSongs.setText(this.getString(R.string.num_songs, mAdapter.getDatas().size() + ""));
            } else {
                mTvSongs.setText(this.getString(R.string.num_songs, "0"));
            }
        }
        //检查网络
        if (!DevicesUtils.isNetworkAvailable(this)) {
            showErrorView();
        }
        if (nextToken != null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
        if (mAdapter.getDatas() != null && mAdapter.getDatas().size() > 0) {
            showDataView();
        } else {
            showErrorView();
        }
    }

    /**
     * Retry from the base class error screen repeats the request with the current token.
     */
    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        if (mvpPresenter != null && songBean != null && songBean.getId().getPlaylistId() != null) {
            mvpPresenter.getDatas(songBean.getId().getPlaylistId(), nextToken, 50);
        }
    }

    /**
     * Handles the buttons inside a row; the id of the clicked view decides the action.
     */
    @Override
    public void onItemClick(int position, SearchPlayListItems.ItemsBean m, View view) {
        switch (view.getId()) {
            case R.id.rl_roots:
                // A row tap queues every loaded row and starts at the tapped one, so tapping the
                // third row sets playingIndex to 2.
                if (playListcache != null) {
                    playListcache.songs.clear();
                    playListcache.addSong(SyncUtils.ytbSongToSongList(mAdapter.getDatas()), 0);
                    playListcache.playingIndex = position;
                } else {
                    playListcache = new PlayList();
                    playListcache.songs.clear();
                    playListcache.addSong(SyncUtils.ytbSongToSongList(mAdapter.getDatas()), 0);
                    playListcache.playingIndex = position;
                }
                if (m != null && m.getSnippet() != null && m.getSnippet().getTitle() != null && m.getSnippet().getResourceId() != null && m.getSnippet().getResourceId().getVideoId() != null && m.getSnippet().getPlaylistId() != null) {
                    // The click is reported only when title, video id and playlist id are all
                    // present.
                    PointEvent.youngtunes_playlist_cl("20", "0", m.getSnippet().getResourceId().getVideoId(), m.getSnippet().getPlaylistId() + "", position + "");
                }
                UIHelper.gotoDetail(this, playListcache, -1);
                break;
            case R.id.iv_down:
                //本地下载
                if (m != null && m.getSnippet() != null && m.getSnippet().getResourceId() != null && !TextUtils.isEmpty(m.getSnippet().getResourceId().getVideoId())) {
                    String youtubeId = m.getSnippet().getResourceId().getVideoId();
                    String name = "";
                    if (m.getSnippet().getTitle() != null) {
                        name = m.getSnippet().getTitle();
                    }
                    UIHelper.goDownLoadVideos(this, youtubeId + "", name + "", callbackManager);
                }
                break;
            case R.id.iv_more_icon:
                //放入播放列表
                showOperatDialog(SyncUtils.ytbSongToSongList(m));
                break;
            default:
                break;
        }
    }

    /**
     * A new dialog is built on each call, so the showing check only guards that instance.
     */
    private void showOperatDialog(SongList song) {
        PlayListsDialog mPlayListsDialog = new PlayListsDialog(this, callbackManager, song);
        if (!mPlayListsDialog.isShowing()) {
            mPlayListsDialog.show();
        }
    }

    /**
     * Each of these three helpers shows exactly one of the loading, list and error views and hides
     * the other two; null views are skipped.
     */
    protected void showDataView() {
        if (loading != null) loading.setVisibility(View.GONE);
        if (mListView != null) mListView.setVisibility(View.VISIBLE);
        if (error != null) error.setVisibility(View.GONE);
    }

    protected void showLoadingView() {
        if (loading != null) loading.setVisibility(View.VISIBLE);
        if (mListView != null) mListView.setVisibility(View.GONE);
        if (error != null) error.setVisibility(View.GONE);
    }

    protected void showErrorView() {
        if (loading != null) loading.setVisibility(View.GONE);
        if (mListView != null) mListView.setVisibility(View.GONE);
        if (error != null) error.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter's loading state is shown as a spinner dialog rather than the loading view.
     */
    @Override
    public void showLoading() {
        showProgressDialog(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Header states set by the offset listener in initTitle.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }


    /**
     * Opens the dialog that adds the given songs to a playlist; on success it flips editAll, which
     * leaves edit mode when it was on, and redraws the header.
     */
    private void showAddtoPlayList2(SongList song, PlayList cache) {
        FavAndListsDialog mFavAndListsDialog = new FavAndListsDialog(this, song, cache, 1);
        mFavAndListsDialog.setListener(new FavAndListsDialog.IFavOptionListener() {
            @Override
            public void onFavToPlayListSuccess(boolean success) {
                editAll = !editAll;
                if (mAdapter != null) {
                    mAdapter.setEditAll(editAll);
                }
                changUI(editAll);
            }
        });
        if (mFavAndListsDialog != null && !mFavAndListsDialog.isShowing()) {
            mFavAndListsDialog.show();
        }

    }

    /**
     * Results are forwarded to the Facebook callback manager shared with the dialogs and download
     * helper, and the player icon is refreshed since playback may have changed meanwhile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        initRight();
    }

    /**
     * Reopens the player stored under RECENT_PLAYER, falling back to the video player with this
     * playlist; values other than 0, 1 and 2 open nothing.
     */
    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {


        int fromType = getIntent().getIntExtra("MAIN_COME_FROM", 1);
        PointEvent.youngtunes_home_cl(fromType, 2, "", "", 0);

        // The queue is refilled from the loaded rows first so every fallback below has something
        // to play.
        if (playListcache != null) {
            playListcache.songs.clear();
            playListcache.addSong(SyncUtils.ytbSongToSongList(mAdapter.getDatas()), 0);
            playListcache.playingIndex = 0;
        } else {
            playListcache = new PlayList();
            playListcache.songs.clear();
            playListcache.addSong(SyncUtils.ytbSongToSongList(mAdapter.getDatas()), 0);
            playListcache.playingIndex = 0;
        }

        // Reopen the player that was used most recently
        int id = (int) SPUtil.getData(this, "RECENT_PLAYER", 0);
        switch (id) {
            case 0:
                UIHelper.gotoDetail(this, playListcache, 0, fromType, true);
                break;
            case 1:
                // Value 1 returns to the running background player without a new queue; if that
                // service is not running this playlist is played instead.
                if (ServiceUtils.isServiceRunning(this, "play.young.radio.newplayer.player.BackgroundPlayer")) {
                    UIHelper.gotoDetail(this, null, 4);
                } else {
                    UIHelper.gotoDetail(this, playListcache, 0, fromType, true);
                }
                break;
            case 2:
                String musicPath = (String) SPUtil.getData(this, "LOCAL_PLAY_POSITION", "");
                // Value 2 opens the local player only if its service runs, a saved track path
                // exists and the local list is not empty.
                if (ServiceUtils.isServiceRunning(this, "play.young.radio.localplayer.PlayService") && !TextUtils.isEmpty(musicPath) && PlayerCache.get().getLocalMusicList() != null && PlayerCache.get().getLocalMusicList().size() > 0) {
                    startActivity(new Intent(this, LocalPlayerActivity.class));
                } else {
                    UIHelper.gotoDetail(this, playListcache, 0, fromType, true);
                }
                break;
        }
    }

    /**
     * The toolbar icon animates when the background player service runs or a video player is
     * active, otherwise it shows a still icon; the cast assumes that drawable is an animation.
     */
    private void initRight() {
        mIvRight.setVisibility(View.VISIBLE);
        if (ServiceUtils.isServiceRunning(this, "play.young.radio.newplayer.player.BackgroundPlayer") || JZVideoPlayerManager.getCurrentJzvd() != null) {
            mIvRight.setImageResource(R.drawable.icon_play_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) mIvRight.getDrawable();
            animationDrawable.start();
        } else {
            mIvRight.setImageResource(R.drawable.icon_playing_top);
        }
    }
}
