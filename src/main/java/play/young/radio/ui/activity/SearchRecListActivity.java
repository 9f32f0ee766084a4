/*
 * Shows the videos of one playlist, 50 per request, and starts playback of the loaded list when a
 * row is tapped. The playlist comes straight from PLAYLIST_ID_EXTRA. Otherwise it comes from
 * CHANNEL_ID_EXTRA: the channel's uploads playlist id is fetched first, then loaded. getDatas
 * sends the stored nextToken, stores the token that comes back, and passes the items to setDatas,
 * which replaces or appends them by page. The state view switches between loading, content and
 * retry based on how many rows the adapter holds. Retries pick their source with the same
 * precedence as onCreate.
 */
package play.young.radio.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.ChannelGetPlayListId;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SearchPlayListItems;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.adapter.PlayListDetailAdapter;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.irecyclerview.OnLoadMoreListener;
import play.young.radio.ui.irecyclerview.OnRefreshListener;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.TransferUtils;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

public class SearchRecListActivity extends BaseActivity implements
        OnRefreshListener,
        OnLoadMoreListener,
        OnItemClickListener<SearchPlayListItems.ItemsBean> {
    /**
     * Title shown in the toolbar; it also names the playlist built for playback and the favorite
     * entry.
     */
    public static final String TITLE_EXTRA = "TITLE_EXTRA";
    public static final String PLAYLIST_ID_EXTRA = "PLAYLIST_ID_EXTRA";
    public static final String CHANNEL_ID_EXTRA = "CHANNEL_ID_EXTRA";
    /**
     * Cover URL, used only when the playlist is favorited.
     */
    public static final String URL_COVER_EXTRA = "URL_COVER_EXTRA";
    @BindView(R.id.toolbar_1)
    Toolbar toolbar;
    @BindView(R.id.title_1)
    TextView tvTitle;
    @BindView(R.id.list_view)
    IRecyclerView listView;
    LoadMoreFooterView loadMoreFooterView;
    List<SearchPlayListItems.ItemsBean> datas;
    PlayListDetailAdapter mAdapter;
    String listTitle = "";
    /**
     * May start null and is filled once the channel lookup succeeds; after that, retries load the
     * playlist directly.
     */
    String playListId;
    /**
     * Besides driving the lookup, its presence picks the favorite flag and the analytics source
     * code.
     */
    String channelId;
    String url = "";
    private int page = 1;
    /**
     * Same paging scheme as the genres screen: an empty token asks for the first page, and null
     * means no more pages.
     */
    private String nextToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listTitle = getIntent().getStringExtra(TITLE_EXTRA);
        playListId = getIntent().getStringExtra(PLAYLIST_ID_EXTRA);
        channelId = getIntent().getStringExtra(CHANNEL_ID_EXTRA);
        url = getIntent().getStringExtra(URL_COVER_EXTRA);
        // Prefixing with "" shows the text "null" if the title extra is missing, instead of
        // failing.
        tvTitle.setText("" + listTitle);
        initListView();
        // A playlist id wins over a channel id; if both are empty, nothing is requested.
        if (!TextUtils.isEmpty(playListId)) {
            getDatas();
            PointEvent.youngtunes_playlist_sh("17", playListId);
        } else if (!TextUtils.isEmpty(channelId)) {
            getChannelPlayListId();
        }
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        // The channel is resolved again only while no playlist id is known; once one is, the
        // playlist itself is reloaded.
        if (TextUtils.isEmpty(playListId) && !TextUtils.isEmpty(channelId)) {
            getChannelPlayListId();
        } else {
            getDatas();
        }
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_rec_list;
    }

    @OnClick({R.id.iv_back_1, R.id.rl_right_1})
    public void onClicksListeners(View v) {
        switch (v.getId()) {
            case R.id.iv_back_1:
                finish();
                break;
            case R.id.rl_right_1:
                // The right toolbar button favorites the playlist.
                favPlayLists();
                break;
        }
    }

    private void initListView() {
        listView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) listView.getLoadMoreFooterView();
        // Footer retry uses the same playlist-then-channel precedence as onCreate.
        loadMoreFooterView.setOnRetryListener(new LoadMoreFooterView.OnRetryListener() {
            @Override
            public void onRetry(LoadMoreFooterView view) {
                if (!TextUtils.isEmpty(playListId)) {
                    getDatas();
                } else if (!TextUtils.isEmpty(channelId)) {
                    getChannelPlayListId();
                }
            }
        });
        // This list is shared with the adapter. setDatas mutates it in place and onPlayClick reads
        // it, so both see the same rows.
        datas = new ArrayList<>();
        mAdapter = new PlayListDetailAdapter(this, datas);
        listView.setIAdapter(mAdapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 and the token to "" makes setDatas clear the old rows when the first
        // page returns.
        page = 1;
        nextToken = "";
        getDatas();
    }

    @Override
    public void onLoadMore() {
        // Needs at least one row, so load-more cannot fire while the first page is still missing.
        // page is raised before the request so setDatas appends.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            page++;
            getDatas();
        }
    }

    @Override
    public void onItemClick(int position, SearchPlayListItems.ItemsBean itemsBean, View v) {
        if (itemsBean != null && itemsBean.getSnippet() != null && itemsBean.getSnippet().getTitle() != null) {
            itemsBean.getSnippet().getTitle();

            // The presence of a channel id selects which source code is sent with the tapped video
            // id, playlist id and position.
            if (itemsBean != null && itemsBean.getSnippet() != null && itemsBean.getSnippet().getResourceId() != null && itemsBean.getSnippet().getResourceId().getVideoId() != null) {
                String youtubeId = itemsBean.getSnippet().getResourceId().getVideoId();
                if (!TextUtils.isEmpty(channelId)) {
                    PointEvent.youngtunes_playlist_cl("17", "0", youtubeId, playListId, position + "");
                } else {
                    PointEvent.youngtunes_playlist_cl("18", "0", youtubeId, playListId, position + "");
                }
            }
        }

        // Playback starts even when the tapped item lacks a title or video id.
        onPlayClick(position);
    }

    /**
     * All loaded rows become songs, and the tapped row sets the start; for example, tapping the
     * third row queues every loaded row and sets playingIndex to 2.
     */
    private void onPlayClick(int index) {
        PlayList ytbPlayList = new PlayList();
        ytbPlayList.name = listTitle;
        ytbPlayList.addSong(TransferUtils.ytbSongListToLSongList(datas), 0);
        ytbPlayList.playingIndex = index;
        ytbPlayList.prepare();
        UIHelper.gotoDetail(SearchRecListActivity.this, ytbPlayList, -3);
    }

    private void getDatas() {
        // The loading view appears only while the adapter is empty, so paging keeps existing rows
        // visible.
        showStateViewLoading();
        DataSource.searchPlayListItems(playListId, nextToken, 50, new ICallback<SearchPlayListItems>() {

            @Override
            public void onResponse(Call<SearchPlayListItems> call, Response<SearchPlayListItems> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    SearchPlayListItems bean = response.body();
                    if (bean != null) {
                        // The token is stored before setDatas runs, because setDatas reads it to
                        // set the footer.
                        nextToken = bean.getNextPageToken();
                        setDatas(bean.getItems());
                    } else {
                        // An empty body is handled like an HTTP error.
                        onFailed("");
                    }
                } else {
                    onFailed("");
                }
            }

            @Override
            public void onFailure(Call<SearchPlayListItems> call, Throwable t) {
                super.onFailure(call, t);
                onFailed(t.getMessage() + "");
            }
        });
    }

    private void getChannelPlayListId() {
        // The lookup needs a non-empty channel id; otherwise this does nothing.
        if (!TextUtils.isEmpty(channelId)) {
            showStateViewLoading();
            DataSource.getChannelPlayListId(channelId, new ICallback<ChannelGetPlayListId>() {
                @Override
                public void onResponse(Call<ChannelGetPlayListId> call, Response<ChannelGetPlayListId> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        ChannelGetPlayListId channelBean = response.body();
                        // Only the first returned channel is used. Its uploads playlist id becomes
                        // playListId and is loaded at once; if any level is missing, the retry
                        // view is shown.
                        if (channelBean != null && channelBean.getItems().size() > 0) {
                            if (channelBean.getItems().get(0).getContentDetails() != null && channelBean.getItems().get(0).getContentDetails().getRelatedPlaylists() != null && channelBean.getItems().get(0).getContentDetails().getRelatedPlaylists().getUploads() != null) {
                                playListId = channelBean.getItems().get(0).getContentDetails().getRelatedPlaylists().getUploads();
                                PointEvent.youngtunes_playlist_sh("18", playListId);
                                getDatas();
                            } else {
                                if (mStateView != null) {
                                    mStateView.showRetry();
                                }
                            }
                        } else {
                            if (mStateView != null) {
                                mStateView.showRetry();
                            }
                        }
                    } else {
                        if (mStateView != null) {
                            mStateView.showRetry();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ChannelGetPlayListId> call, Throwable t) {
                    super.onFailure(call, t);
                    onFailed("");
                }
            });
        }
    }

    private void showStateViewLoading() {
        if (mAdapter != null) {
            if (mAdapter.getDatas() != null) {
                if (mAdapter.getDatas().size() <= 0) {
                    if (mStateView != null) {
                        mStateView.showLoading();
                    }
                }
            }
        }
    }

    /**
     * With rows present the content is shown; with none, the retry view appears instead of an
     * empty view, so failures and empty results can be retried.
     */
    private void showStateViewContent() {
        if (mAdapter != null) {
            if (mAdapter.getDatas() != null) {
                if (mAdapter.getDatas().size() > 0) {
                    if (mStateView != null) {
                        mStateView.showContent();
                    }
                } else {
                    if (mStateView != null) {
                        mStateView.showRetry();
                    }
                }
            }
        }
    }

    /**
     * Example: page 1 clears the list and adds the new rows, and page 2 adds to them. An empty or
     * null batch leaves the rows untouched and ends paging.
     */
    private void setDatas(List<SearchPlayListItems.ItemsBean> itemsBeans) {
        listView.setRefreshing(false);
        if (itemsBeans != null && itemsBeans.size() > 0) {
            if (page == 1) {
                datas.clear();
                datas.addAll(itemsBeans);
            } else {
                datas.addAll(itemsBeans);
            }

            mAdapter.notifyDataSetChanged();

            // A null token after a non-empty batch also ends paging.
            if (nextToken != null) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }

        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }

        showStateViewContent();
    }

    /**
     * Rows already loaded stay. The footer is hidden, and the retry view appears only if nothing
     * has loaded.
     */
    private void onFailed(String msg) {
        listView.setRefreshing(false);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        showStateViewContent();
    }

    private void favPlayLists() {
        // Favoriting needs a playlist id, so a channel screen can favorite only after the lookup
        // succeeds. The flag is true only when no channel id was given.
        if (playListId != null) {
            boolean fav = channelId == null;
            ShareUtils.favPlayListOrChannel(this, fav, playListId + "", url, listTitle + "");
        }
    }
}
