/*
 * Shows the song search results for one query in a paged, pull-to-refresh list. A best-match
 * artist header sits above the list, and each row has actions to play, add to a playlist or
 * download. The query arrives in the fragment arguments; once ButterKnife has bound the views,
 * onViewCreated builds the adapter and sends the first request. Each reply from setSearchWord goes
 * through setData into the adapter, and the shared page counter links load-more, refresh and the
 * check that drops stale replies. Tapping a row wraps the song in a one-song PlayList and either
 * queues it on the running background player or opens the detail screen, depending on stored
 * preferences.
 */
package play.young.radio.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SearchSongBestMatch;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.TabSongBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.newplayer.SyncBeans;
import play.young.radio.newplayer.playlist.PlayQueue;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.adapter.SearchSongsAdapter;
import play.young.radio.ui.popwindow.PlayListsDialog;
import play.young.radio.util.D;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ServiceUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 搜索歌曲结果
 */

public class SearchYoutubeFragment extends SubscripBaseFragment implements
        BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnItemClickListener<TabSongBean.DataBean.SongBean> {
    /**
     * Bundle key under which newInstance stores the query and onCreate reads it back.
     */
    public static final String ARG_WORD = "SEARCH_WORD";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.rl_loading)
    RelativeLayout mLayoutLoading;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.layout_error)
    View error;
    /**
     * Set in onCreateView and released in onDestroyView; ButterKnife's unbind clears the bound
     * view fields, which is why the network callbacks check those fields for null.
     */
    Unbinder unbinder;


    /**
     * Cleared together with page on refresh; no request in this class reads it.
     */
    private String nextToken = "";

    private SearchSongsAdapter searchAdapter;
    public String word;
    CallbackManager callbackManager;
    /**
     * page is the 1-based result page to request next: it starts at 1, onLoadMoreRequested
     * increments it before fetching and onRefresh resets it, while setData and loadFail use page
     * == 1 to tell a first page from an appended one.
     */
    private int page = 1, pagesize = 20;

    /**
     * The query is kept in the arguments bundle, so onCreate can read it again when the fragment
     * is recreated.
     */
    public static SearchYoutubeFragment newInstance(String argument1) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_WORD, argument1);
        SearchYoutubeFragment contentFragment = new SearchYoutubeFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            word = getArguments().getString(ARG_WORD);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_youtube;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initData, so any dialog or download started from the list already has a
        // manager to receive activity results.
        callbackManager = CallbackManager.Factory.create();
        initData();

    }

    /**
     * The adapter must be attached to the RecyclerView before setOnLoadMoreListener receives that
     * view; the best-match header request is sent here, before the first song page is requested.
     */
    private void initData() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerview.setItemViewCacheSize(20);
        searchAdapter = new SearchSongsAdapter(getContext(), new ArrayList(), word);
        // Keeps the header and footer visible even while the empty view shows, so the best-match
        // header can appear before any songs arrive.
        searchAdapter.setHeaderFooterEmpty(true, true);
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setEnableLoadMore(true);
        mRecyclerview.setAdapter(searchAdapter);
        searchAdapter.setOnLoadMoreListener(this, mRecyclerview);
        addHeadViewBsetMatch();
        searchAdapter.setEmptyView(R.layout.view_load_more);
        searchAdapter.setListener(this);
        mSwipeLayout.setOnRefreshListener(this);
        // The loading layout stays up until the first reply switches to the data view or the error
        // view.
        showLoadingView();
        setSearchWord(word);
    }

    /**
     * Requests the current page for the given text. A successful reply with a body goes to setData
     * and shows the list. An unsuccessful code, a missing body or a network failure goes to
     * loadFail and showErrorView instead.
     */
    public void setSearchWord(String word) {
        long start = System.currentTimeMillis();
        // Captured when the request is sent: if a refresh resets page to 1 while page 3 is in
        // flight, the late reply has requestPage 3 > 1 and is ignored instead of being appended to
        // the new list.
        final int requestPage = page;
        DataSource.searchSongs(page, word, new ICallback<TabSongBean>() {
            @Override
            public void onResponse(Call<TabSongBean> call, Response<TabSongBean> response) {
                super.onResponse(call, response);
                if (requestPage > page) {
                    return;
                }
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }

                long end = System.currentTimeMillis();
                long length = end - start;
                // Elapsed milliseconds from request to reply, sent as a string; failures in
                // onFailure are not timed.
                PointEvent.youngtunes_search_time(length + "");
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        setData(response.body());
                        showDataView();
                    } else {
                        loadFail(response.message());
                        showErrorView();
                    }
                } else {
                    loadFail(response.message());
                    showErrorView();
                }
            }

            @Override
            public void onFailure(Call<TabSongBean> call, Throwable t) {
                super.onFailure(call, t);
                loadFail(t.getLocalizedMessage());
                showErrorView();
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Page 1 replaces the adapter contents and later pages append to them. On both paths a
     * placeholder row with item type 1 is inserted into the incoming list so that it lands on
     * every sixth adapter position. An empty or missing song list ends load-more.
     */
    private void setData(TabSongBean body) {
        if (page == 1) {
            // The first-page result event is recorded once per search or refresh, with a found or
            // not-found flag depending on whether any songs came back.
            PointEvent.youngtunes_search_result_sh("1", word, 1, "0");
            if (body != null && body.getData().getSong() != null && body.getData().getSong().size() > 0) {
                PointEvent.youngtunes_search_result_sh_new(1, "0", 1, word, "null");
            } else {
                PointEvent.youngtunes_search_result_sh_new(1, "0", 2, word, "null");
            }
            // The size is read again on every pass, so each inserted placeholder pushes later
            // songs along. With 20 songs, placeholders go in at 6, 12 and 18, the list grows to 23
            // rows, and positions 0 to 5 stay songs.
            for (int i = 0; body.getData().getSong() != null && i < body.getData().getSong().size(); i++) {
                if (i > 0 && i % 6 == 0) {
                    TabSongBean.DataBean.SongBean songBean = new TabSongBean.DataBean.SongBean();
                    songBean.setItemType(1);
                    body.getData().getSong().add(i, songBean);
                }
            }
            searchAdapter.setData(body.getData().getSong());
        } else if (body.getData().getSong() != null) {
            // Adds the count of rows already in the adapter so the pattern continues across pages.
            // With 23 rows present and 20 new songs, inserts happen at i = 1, 7, 13 and 19, which
            // are adapter positions 24, 30, 36 and 42.
            for (int i = 0; i < body.getData().getSong().size(); i++) {
                if (i > 0 && (searchAdapter.getData().size() + i) % 6 == 0) {
                    TabSongBean.DataBean.SongBean songBean = new TabSongBean.DataBean.SongBean();
                    songBean.setItemType(1);
                    body.getData().getSong().add(i, songBean);
                }
            }
            searchAdapter.addData(body.getData().getSong());
        }
        // loadMoreComplete clears the adapter's loading state for this page; loadMoreEnd then
        // stops further load-more calls once a page comes back with no songs.
        if (searchAdapter != null) {
            searchAdapter.loadMoreComplete();
            if (body == null || body.getData().getSong() == null || body.getData().getSong().size() == 0) {
                searchAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Reports the failure only for the first page and shows the message as a toast. It also ends
     * load-more, so the list stops asking for more pages after an error.
     */
    private void loadFail(String s) {
        if (page == 1) {
            PointEvent.youngtunes_search_result_sh("0", word, 0, s);
        }
        ToastUtil.showToast(getContext(), s);
        if (searchAdapter != null) {
            searchAdapter.loadMoreEnd();
        }
    }

    /**
     * Handles a tap on a result row: copies the song fields into a SongList, records click events,
     * wraps the song in a temporary playlist named Youtube and chooses where to play it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TabSongBean.DataBean.SongBean itemsBean = (TabSongBean.DataBean.SongBean) adapter.getData().get(position);
        if (itemsBean instanceof TabSongBean.DataBean.SongBean) {
            final SongList song =
                    new SongList(
                            "" + itemsBean.getName(),
                            "" + itemsBean.getArtist_name(),
                            "",
                            "" + itemsBean.getArtist_name(),
                            "" + itemsBean.getYoutube_id());
            song.setDuration(""+itemsBean.getLength());
            song.setViews(""+itemsBean.getBrowser_count());

            PointEvent.youngtunes_search_result_cl("" + position, song.getYoutube_id(), "");
            PointEvent.youngtunes_search_playlist_cl("3", "" + position, "" + song.getAlbum_name());
            // A song counts as identified only with a non-zero id and a YouTube id; otherwise the
            // event is sent with "0".
            if (itemsBean != null && itemsBean.getId() != 0 && itemsBean.getYoutube_id() != null) {
                PointEvent.youngtunes_search_result_cl_songs(5, itemsBean.getYoutube_id(), "0");
            } else {
                PointEvent.youngtunes_search_result_cl_songs(5, "0", "0");
            }
            PlayList playlist = new PlayList(song);
            playlist.name = "Youtube";//添加临时歌单
            playlist.prepare();
            boolean player = false;
            // When nothing is stored, BUSINESS_MODE reads as false and PLAY_BACK_CHOOSE as -1,
            // because those defaults are passed as the fallback values to SPUtil.getData.
            player = (boolean) SPUtil.getData(UiUtils.getContext(), "BUSINESS_MODE", player);
            int status = -1;
            status = (int) SPUtil.getData(UiUtils.getContext(), "PLAY_BACK_CHOOSE", status);
            // The song goes to the running player when PLAY_BACK_CHOOSE is 0, or when it is not 0
            // and BUSINESS_MODE is true, provided the BackgroundPlayer service is running. It is
            // then inserted into the shared DataSource.playList and the queue is opened as next.
            // In every other case the detail screen opens with the one-song playlist and code 10.
            if (status == 0) {
                if (ServiceUtils.isServiceRunning(UiUtils.getContext(), "play.young.radio.newplayer.player.BackgroundPlayer")) {
                    final PlayQueue pq = SyncBeans.initPlayList(playlist);
                    if (DataSource.playList != null) {
                        // playingIndex + 1 places the song directly after the one now playing;
                        // nothing is inserted while no shared playlist exists.
                        DataSource.playList.addSong(song, DataSource.playList.playingIndex + 1);
                    }
                    UIHelper.openNormalBlackAsNext(getContext(), pq);
                } else {
                    UIHelper.gotoDetail(getContext(), playlist, 10);
                }
            } else {

                if (!player) {
                    UIHelper.gotoDetail(getContext(), playlist, 10);
                } else {
                    if (ServiceUtils.isServiceRunning(UiUtils.getContext(), "play.young.radio.newplayer.player.BackgroundPlayer")) {
                        if (DataSource.playList != null) {
                            DataSource.playList.addSong(song, DataSource.playList.playingIndex + 1);
                        }
                        PlayQueue pq = SyncBeans.initPlayList(playlist);
                        UIHelper.openNormalBlackAsNext(getContext(), pq);
                    } else {
                        UIHelper.gotoDetail(getContext(), playlist, 10);
                    }
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound here because onViewCreated runs next and initData uses them
        // directly.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so callbacks still in flight depend on their own
        // null checks.
        unbinder.unbind();
    }

    /**
     * Pull-to-refresh: resetting page to 1 makes setData replace the list instead of appending,
     * and makes any in-flight reply for a later page count as stale.
     */
    @Override
    public void onRefresh() {
        page = 1;
        nextToken = "";
        setSearchWord(word);
    }

    /**
     * Each show*View method checks its views for null because it may run from a network callback
     * after onDestroyView has unbound them.
     */
    protected void showLoadingView() {
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
        if (mRecyclerview != null) {
            mRecyclerview.setVisibility(View.GONE);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    protected void showErrorView() {
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(View.GONE);
        }
        // Rows already loaded stay visible after a failed load-more; the list is hidden only when
        // it is empty.
        if (mRecyclerview != null && (searchAdapter == null || searchAdapter.getData().isEmpty())) {
            mRecyclerview.setVisibility(View.GONE);
        }
        // The error layout is shown only while the adapter holds no rows.
        if (error != null && searchAdapter != null && searchAdapter.getData().isEmpty()) {
            error.setVisibility(View.VISIBLE);
        }

    }

    protected void showDataView() {
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(View.GONE);
        }
        if (mRecyclerview != null) {
            mRecyclerview.setVisibility(View.VISIBLE);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索广告
     */
    private View adView;
    /**
     * Holds the most recent ad; the listener compares it with the ad that loaded and reads the ad
     * content from this field.
     */
    private NativeAd nativeAd;

    /**
     * Inflates an ad header, starts loading a native ad into its container and adds the header
     * above the results; the ad callbacks later fill the container or hide it.
     */
    private void addHeaderView() {
        if (searchAdapter != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_youtube_layout, null);
            LinearLayout mAdCtn = (LinearLayout) view.findViewById(R.id.ad_container_search);
            loadNativeAd(getActivity(), mAdCtn, "YOUR_FB_NATIVE_PLACEMENT_ID");
            searchAdapter.addHeaderView(view);
        }
    }

    /**
     * Creates a new NativeAd for the placement, stores it in nativeAd and starts loading with all
     * media cached. The listener hides the container on error and fills it with an inflated ad
     * layout once the ad has loaded.
     */
    public void loadNativeAd(final Context context, final LinearLayout nativeAdContainer, String placementId) {
        nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                D.log("onError" + "  song");
                nativeAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                D.log("onAdLoaded" + "  song");
                // If the field now holds a different ad from the one that loaded, the views
                // registered for the field's ad are released first.
                if (nativeAd != ad) {
                    nativeAd.unregisterView();
                }
                nativeAdContainer.setVisibility(View.VISIBLE);
                nativeAdContainer.setBackgroundColor(0xFFFFFFFF);
                LayoutInflater inflater = LayoutInflater.from(context);
                // Add the Ad view into the ad container.
                adView =
                        (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout3, nativeAdContainer, false);
                // Clearing the container before adding keeps a single ad layout in it if an ad
                // loads more than once.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);
                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and Icon views for the ad
                List<View> clickableViews = new ArrayList<>();
                // The title, call-to-action, media, icon and body all become click targets,
                // registered together with the whole container.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdBody);
                if (nativeAd != null && nativeAdContainer != null) {
                    nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Trigger ad download
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }


    /**
     * Increments page before the request so setData appends; the new value is what the stale-reply
     * check in setSearchWord compares against.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        setSearchWord(word);
    }

    /**
     * The header is inflated now but added to the adapter only when the best-match reply names an
     * artist. Its click handler reads the match from the tag on llRoot, so taps before a reply
     * arrives do nothing.
     */
    private void addHeadViewBsetMatch() {

        if (searchAdapter != null) {
            View head = LayoutInflater.from(getContext()).inflate(R.layout.song_best_match_head, null);
            LinearLayout llRoot = (LinearLayout) head.findViewById(R.id.ll_root_head);
            ImageView ivCoverHead = (ImageView) head.findViewById(R.id.iv_cover_head);
            TextView tvName = (TextView) head.findViewById(R.id.tv_name);
            getBestMatch(head, llRoot, ivCoverHead, tvName, word);
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SearchSongBestMatch.DataBean.BestMatchBean best = (SearchSongBestMatch.DataBean.BestMatchBean) llRoot.getTag();
                    if (best != null) {
                        // Opens the album screen, passing the artist name, playlist id and cover
                        // of the match.
                        PointEvent.youngtunes_search_result_cl_songs(4, "0", "" + best.getPlaylist_id());
                        UIHelper.gotoAlbum(getActivity(), best.getArtist_name(), best.getPlaylist_id() + "", 0, best.getPlaylist_cover(), -1);

                    }

                }
            });
        }
    }

    /**
     * Fetches the best match for the query; every path that finds no match, including a failed
     * request, hides llRoot and records a not-found event.
     */
    private void getBestMatch(View head, LinearLayout llRoot, ImageView ivCoverHead, TextView tvName, String word) {
        DataSource.getBestMatch(word, new ICallback<SearchSongBestMatch>() {
            @Override
            public void onResponse(Call<SearchSongBestMatch> call, Response<SearchSongBestMatch> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    SearchSongBestMatch bhead = response.body();
                    if (bhead != null && bhead.getData() != null && bhead.getData().getBest_match() != null) {
                        SearchSongBestMatch.DataBean.BestMatchBean best = bhead.getData().getBest_match();
                        // isAdded keeps the code from touching the activity or views after the
                        // fragment was detached while the request ran.
                        if (best != null && isAdded()) {
                            GlideUtil.setCircleImage(getActivity(), ivCoverHead, best.getPlaylist_cover(), R.mipmap.song_default);
                            tvName.setText(best.getArtist_name());
                            PointEvent.youngtunes_search_result_sh_new(1, "" + best.getPlaylist_id(), 1, SearchYoutubeFragment.this.word, "null");
                            llRoot.setVisibility(View.VISIBLE);
                            // The tag hands the match to the header's click listener.
                            llRoot.setTag(best);
                            // The header is attached only when the artist name is non-empty, so a
                            // match without a name leaves the header out of the list even though
                            // llRoot is made visible.
                            if (!TextUtils.isEmpty(best.getArtist_name())) {
                                searchAdapter.addHeaderView(head);
                            }
                        } else {
                            PointEvent.youngtunes_search_result_sh_new(1, "0", 2, SearchYoutubeFragment.this.word, "null");
                            llRoot.setVisibility(View.GONE);
                        }
                    } else {
                        PointEvent.youngtunes_search_result_sh_new(1, "0", 2, SearchYoutubeFragment.this.word, "null");
                        llRoot.setVisibility(View.GONE);
                    }
                } else {
                    PointEvent.youngtunes_search_result_sh_new(1, "0", 2, SearchYoutubeFragment.this.word, "null");
                    llRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SearchSongBestMatch> call, Throwable t) {
                super.onFailure(call, t);
                PointEvent.youngtunes_search_result_sh_new(1, "0", 2, SearchYoutubeFragment.this.word, "null");
                llRoot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Forwards results to the shared Facebook CallbackManager so the flows started from the
     * playlist dialog or the download screen receive their outcome.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Handles taps on views inside a row, told apart by view id: the more icon opens the
     * add-to-playlist dialog, and the download icon first asks for storage permission.
     */
    @Override
    public void onItemClick(int position, TabSongBean.DataBean.SongBean itemsBean, View v) {
        if (v.getId() == R.id.iv_more_icon) {//more
            if (itemsBean != null) {
                if (itemsBean != null && itemsBean.getId() != 0 && itemsBean.getYoutube_id() != null) {
                    PointEvent.youngtunes_search_result_cl_songs(6, "" + itemsBean.getYoutube_id(), "0");
                } else {
                    PointEvent.youngtunes_search_result_cl_songs(6, "0", "0");
                }
                // Only the name and the YouTube id are copied here; the artist fields are empty,
                // and duration and views are fixed at "0".
                SongList song =
                        new SongList(
                                "" + itemsBean.getName(),
                                "",
                                "",
                                "",
                                "" + itemsBean.getYoutube_id());
                song.setDuration("0");
                song.setViews("0");
                showOperatDialog(song);
            }
        } else if (v.getId() == R.id.iv_down) {
            // The download starts only in onSucceed, when write access was granted, and a denial
            // does nothing; the rationale listener handles the case where the system asks for an
            // explanation.
            AndPermission.with(getActivity())
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                            // The permission reply can arrive after the fragment is detached,
                            // hence the isAdded check inside; the title falls back to the generic
                            // download string when the song has no name.
                            if (grantPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // 保存权限成功之后的逻辑。
                                if (isAdded() && itemsBean != null && itemsBean.getId() != 0 && itemsBean.getYoutube_id() != null) {
                                    String title = UiUtils.getString(R.string.download);
                                    if (itemsBean.getName() != null) {
                                        title = itemsBean.getName() + "";
                                    }
                                    PointEvent.youngtunes_search_result_cl_songs(7, "" + itemsBean.getYoutube_id(), "0");
                                    UIHelper.goDownLoadVideos(getActivity(), itemsBean.getYoutube_id(), title, callbackManager);

                                }
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                        }
                    })
                    .rationale(rationalelistener)
                    .start();
        }
    }

    /**
     * Shared by every download request; it shows AndPermission's own rationale dialog for the
     * pending request.
     */
    private RationaleListener rationalelistener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AndPermission.rationaleDialog(getActivity(), rationale).show();


        }
    };

    /**
     * Opens the add-to-playlist dialog for the song, passing the shared CallbackManager.
     */
    private void showOperatDialog(SongList song) {

        PlayListsDialog dialog = new PlayListsDialog(getActivity(), callbackManager, song);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 做页面访问不可见监听
     *
     * @param isVisibleToUser
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        D.log("=============songs=============" + isVisibleToUser);
        // Records a page-shown event each time the tab becomes visible; hiding the tab records
        // nothing.
        if (isVisibleToUser) {
            PointEvent.youngtunes_search_result_sh_new(1, "0", 0, "0", "0");
        }
    }


}
