/*
 * Shows paged playlist search results for one search word in a pull-to-refresh list. The word
 * comes from the fragment arguments, and once the view exists initData wires up the adapter and
 * sends the first request through getDatas. Swipe refresh sets the shared page counter to 1 and
 * load-more raises it before each fetch. getDatas drops replies whose page no longer matches, and
 * setData replaces the rows on page 1 and appends them on later pages. The show*View methods
 * switch between the loading, list and error layouts, and tapping a row opens the album screen.
 */
package play.young.radio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.SearchPlayListBean;
import play.young.radio.data.bean.SearchPlayListsBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.SearchPlayListsAdapter;
import play.young.radio.util.D;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

public class SearchPlayListFragment extends SubscripBaseFragment implements
        BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key that newInstance writes the search word under and onCreate reads it back from.
     */
    public static final String ARG_WORD = "SEARCH_WORD";
    ArrayList<SearchPlayListBean.ItemsBean> datas;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.rl_loading)
    RelativeLayout mLayoutLoading;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    SearchPlayListsAdapter searchAdapter;
    @BindView(R.id.layout_error)
    View error;
    Unbinder unbinder;
    /**
     * 1-based number of the page being requested. onRefresh, onLoadMoreRequested, getDatas and
     * setData all share it, so a reply can tell whether it still belongs to the current page.
     */
    private int page = 1;
    private NativeAd nativeAd;
    private View adView;
    private int pagesize = 20;
    /**
     * Search word taken from the arguments. It stays null if the fragment was built without
     * arguments, and it is passed unchanged to the adapter and to every request.
     */
    public String word;

    /**
     * Puts the search word into the arguments bundle, which the framework keeps when it re-creates
     * the fragment, so onCreate can always read it back.
     */
    public static SearchPlayListFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_WORD, argument);
        SearchPlayListFragment contentFragment = new SearchPlayListFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the plain constructor instead of
        // newInstance, and word then stays null.
        if (getArguments() != null) {
            word = getArguments().getString(ARG_WORD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen here, before onViewCreated runs initData, which uses the bound
        // views. The Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // ButterKnife sets the bound view fields back to null on unbind. This is why the
            // network callbacks null-check mSwipeLayout and the show*View methods check every
            // view.
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Attaches an empty adapter, shows the loading layout, then requests page 1. The adapter must
     * be set on the RecyclerView before setOnLoadMoreListener, which takes that RecyclerView, and
     * before getDatas, whose reply writes into the adapter.
     */
    private void initData() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        searchAdapter = new SearchPlayListsAdapter(getContext(), new ArrayList<SearchPlayListsBean.DataBean.PlayListBean>(), word);
        // Keeps the header and footer showing even while the adapter displays its empty view.
        searchAdapter.setHeaderFooterEmpty(true, true);
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setListener(new SearchPlayListsAdapter.IItemOnClickListener() {
            @Override
            public void itemOnClickListener(View view, int postion, SearchPlayListsBean.DataBean.PlayListBean songBean) {
                if (isAdded()) {
                    // The favourite call runs only when the playlist has a non-zero id and a
                    // non-null name and cover. Any other tap does nothing.
                    if (songBean != null && songBean.getId() != 0 && songBean.getName() != null && songBean.getCover() != null) {
                        PointEvent.youngtunes_search_result_cl_playlists(5, "" + songBean.getId());
                        ShareUtils.favPlayListOrChannel(getActivity(), true, "" + songBean.getId(), songBean.getCover(), "" + songBean.getName());
                    }
                }
            }
        });
        searchAdapter.setEnableLoadMore(true);
        mRecyclerview.setAdapter(searchAdapter);
        searchAdapter.setOnLoadMoreListener(this, mRecyclerview);
        // While the adapter holds no rows, it shows the load-more layout as its empty view.
        searchAdapter.setEmptyView(R.layout.view_load_more);
        mSwipeLayout.setOnRefreshListener(this);
        showLoadingView();
        getDatas();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_youtube_playlist;
    }

    private void getDatas() {
        // Captures the page this request is for. If onRefresh or onLoadMoreRequested changes page
        // before the reply arrives, the reply is dropped. Example: page 3 is loading and the user
        // refreshes, so page becomes 1; the page-3 reply sees 3 != 1 and returns without touching
        // the list.
        final int requestPage = page;
        DataSource.searchPlayList(page, word,
                new ICallback<SearchPlayListsBean>() {
                    @Override
                    public void onResponse(Call<SearchPlayListsBean> call, Response<SearchPlayListsBean> response) {
                        super.onResponse(call, response);
                        if (requestPage != page) {
                            return;
                        }
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        if (searchAdapter != null) {
                            searchAdapter.loadMoreComplete();
                        }
                        // A non-2xx status or a missing body shows the error view. A body with no
                        // playlist still goes to setData, which treats it as an empty page.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body() != null && response.body().getData() != null && response.body().getData().getPlay_list() != null) {
                                }
                                showDataView();
                                setData(response.body());
                            } else {
                                showErrorView();
                            }
                        } else {
                            showErrorView();
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchPlayListsBean> call, Throwable t) {
                        super.onFailure(call, t);
                        // A network failure shows the error view and calls loadMoreEnd, so the
                        // adapter stops asking for more pages after the error.
                        if (!isDetached()) {
                            showErrorView();
                            if (mSwipeLayout != null) {
                                mSwipeLayout.setRefreshing(false);
                            }
                            if (searchAdapter != null) {
                                searchAdapter.loadMoreComplete();
                                searchAdapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * Turns a null body, null data or null playlist into an empty list. Page 1 replaces the rows
     * and sends analytics with result flag 1 when rows came back and 2 when none did. Later pages
     * append. An empty page calls loadMoreEnd, so onLoadMoreRequested is not triggered again.
     */
    private void setData(SearchPlayListsBean body) {
        List<SearchPlayListsBean.DataBean.PlayListBean> list = null;
        if (body != null && body.getData() != null) {
            list = body.getData().getPlay_list();
        }
        if (list == null) {
            list = new ArrayList<SearchPlayListsBean.DataBean.PlayListBean>();
        }
        if (page == 1) {
            PointEvent.youngtunes_search_result_sh("4", word, 1, "0");
            searchAdapter.setData(list);
            if (list.size() > 0) {
                PointEvent.youngtunes_search_result_sh_new(2, "0", 1, word, "null");
            } else {
                PointEvent.youngtunes_search_result_sh_new(2, "0", 2, word, "null");
            }
        } else {
            searchAdapter.addData(list);
        }
        if (searchAdapter != null) {
            searchAdapter.loadMoreComplete();
            if (list.isEmpty()) {
                searchAdapter.loadMoreEnd();
            }
        }
    }


    /**
     * The adapter calls this when the list is scrolled to its end. page is raised first, so
     * getDatas both requests the next page and later checks replies against it.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        getDatas();
    }

    /**
     * Resetting to page 1 makes setData replace the rows instead of appending them. Any reply
     * still pending for a later page is discarded by the page check in getDatas.
     */
    @Override
    public void onRefresh() {
        mSwipeLayout.setRefreshing(true);
        page = 1;
        getDatas();
    }

    /**
     * Adds the ad layout as a list header straight away and starts the ad request. The ad
     * callbacks later fill the container or hide it.
     */
    private void addHeadView() {
        if (searchAdapter != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_song_layout, null);
            LinearLayout mAdCtn = (LinearLayout) view.findViewById(R.id.ad_container_search);
            loadNativeAd(getActivity(), mAdCtn, "YOUR_FB_PLACEMENT_ID");
            searchAdapter.addHeaderView(view);
        }
    }

    /**
     * Makes a new ad object, stores it in nativeAd and requests it with all media cached. On error
     * the container is hidden. On load, the ad layout is put in the container and filled with the
     * title, social context, body, call-to-action, icon, media and ad-choices view.
     */
    public void loadNativeAd(final Context context, final LinearLayout nativeAdContainer, String adId) {
        nativeAd = new NativeAd(context, adId);

        // Set a listener to get notified when the ad was loaded.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                D.log("onError  song");
                nativeAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                D.log("onAdLoaded  song");
                // The callback's ad differs from the field only when loadNativeAd ran again before
                // this load finished. In that case the newer ad's view registration is cleared
                // before it is bound below.
                if (nativeAd != ad) {
                    nativeAd.unregisterView();
                }
                nativeAdContainer.setVisibility(View.VISIBLE);
                // Inflate Native Ad into Container
                LayoutInflater inflater = LayoutInflater.from(context);
                adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout3, nativeAdContainer, false);

                // Clearing the container first means a repeated load replaces the previous ad
                // layout instead of stacking a second one.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);

                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAdMedia.setNativeAd(nativeAd);

                // Add the Ad choices icon
                LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdBody);
                // Only the listed views react to ad clicks. The social-context text is left out,
                // so tapping it does nothing.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Reads the tapped row from the adapter data and ignores any row that is not a playlist. The
     * name, id and cover are string-concatenated, so a null arrives as the text "null".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object itemsBean = adapter.getData().get(position);
        if (itemsBean instanceof SearchPlayListsBean.DataBean.PlayListBean) {
            SearchPlayListsBean.DataBean.PlayListBean temp = ((SearchPlayListsBean.DataBean.PlayListBean) itemsBean);

            if (getActivity() != null && getActivity() != null) {
                UIHelper.gotoAlbum(getActivity(), "" + temp.getName(), "" + temp.getId(), -1, "" + temp.getCover(), 16);
            }
        }
    }

    /**
     * Hides the list and the error layout while the first page loads. Every view is null-checked
     * because it may already be unbound.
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

    /**
     * Runs for failures on any page, so the row check below decides whether the error layout
     * replaces the list.
     */
    protected void showErrorView() {
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(View.GONE);
        }
        // Rows already shown stay visible. Without rows, the list is hidden and the error layout is
        // shown in its place.
        boolean noRows = searchAdapter == null || searchAdapter.getData().isEmpty();
        if (mRecyclerview != null && noRows) {
            mRecyclerview.setVisibility(View.GONE);
        }
        if (error != null && noRows) {
            error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called before setData on every successful reply, including empty ones. An empty result
     * therefore shows the list with the adapter's empty view, not the error layout.
     */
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
     * Sends the visibility analytics event each time the fragment is reported visible. The
     * framework can call this before the view exists, so it touches no views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        D.log("============playList============" + isVisibleToUser);
        if (isVisibleToUser) {
            PointEvent.youngtunes_search_result_sh_new(2, "0", 0, "0", "0");
        }
    }

}
