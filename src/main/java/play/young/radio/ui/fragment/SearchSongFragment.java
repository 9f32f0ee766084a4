/*
 * Shows paged song search results for one search word on top of ListFragment, which supplies
 * mSwipeLayout and the listener. getData passes each reply to that listener, and onSuccess and
 * onFailed handle the parsed body or the failure message. Swipe refresh sets the page counter to 1
 * and load-more raises it. onSuccess clears and refills the datas list on page 1 and appends on
 * later pages. Tapping a song builds a one-song PlayList and opens the detail screen, while the
 * more button opens a playlist dialog that shares the CallbackManager that onActivityResult
 * forwards results to.
 */
package play.young.radio.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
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
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.TabSongBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.SearchSongAdapter;
import play.young.radio.ui.popwindow.PlayListsDialog;
import play.young.radio.util.D;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

public class SearchSongFragment extends ListFragment<TabSongBean> implements SwipeRefreshLayout.OnRefreshListener,
        SearchSongAdapter.IItemOnClickListener {
    /**
     * Bundle key that newInstance writes the search word under and onCreate reads it back from.
     */
    public static final String ARG_WORD = "SEARCH_WORD";
    SearchSongAdapter adapter;
    /**
     * 1-based page being requested. refresh and load-more change it, and onSuccess and onFailed
     * read it to decide whether to replace the rows and whether to log.
     */
    private int page = 1;
    /**
     * Backing list given to the adapter in getAdapter. onSuccess changes it in place and then
     * notifies the adapter, so it must stay the same instance.
     */
    ArrayList<TabSongBean.DataBean.SongBean> datas;
    public String word;
    /**
     * Created in onViewCreated, passed to each PlayListsDialog, and given every activity result
     * this fragment receives.
     */
    CallbackManager callbackManager;
    private NativeAd nativeAd;
    private View adView;

    /**
     * Puts the search word into the arguments bundle so onCreate can read it back, including after
     * the framework re-creates the fragment.
     */
    public static SearchSongFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_WORD, argument);
        SearchSongFragment contentFragment = new SearchSongFragment();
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before showOperatDialog hands it to a dialog and before onActivityResult
        // forwards to it.
        callbackManager = CallbackManager.Factory.create();
        // adapter is only set once getAdapter has run, so the empty view is attached only if that
        // has already happened.
        if (adapter != null) {
            adapter.setEmptyView(R.layout.view_load_more);
        }
        // Turns pull-to-refresh on and sends it to onRefresh here.
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setOnRefreshListener(this);

    }

    /**
     * Requests the current page for word. A 2xx reply with a body goes to listener.Success. A
     * non-2xx status or a missing body goes to Failed with an empty message, and a network failure
     * goes to Failed with the exception message.
     */
    @Override
    protected void getData(final OnListDataLoadListener listener) {
        DataSource.searchSongs(page, word,
                new ICallback<TabSongBean>() {
                    @Override
                    public void onResponse(Call<TabSongBean> call, Response<TabSongBean> response) {
                        super.onResponse(call, response);
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        if (adapter != null) {
                            adapter.loadMoreComplete();
                        }
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                listener.Success(response.body());
                            } else {
                                listener.Failed("");
                            }
                        } else {
                            listener.Failed("");
                        }
                    }

                    @Override
                    public void onFailure(Call<TabSongBean> call, Throwable t) {
                        super.onFailure(call, t);
                        // A failure that arrives after the fragment is detached is ignored.
                        // Otherwise loadMoreEnd stops further load-more requests after the error.
                        if (!isDetached()) {
                            listener.Failed(t.getMessage());
                            if (mSwipeLayout != null) {
                                mSwipeLayout.setRefreshing(false);
                            }
                            if (adapter != null) {
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the backing list and the adapter around it. The adapter gets word, so this must run
     * after onCreate has read the arguments.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        datas = new ArrayList<>();
        adapter = new SearchSongAdapter(getActivity(), datas, word);
        adapter.setHeaderFooterEmpty(true, true);//判读是否包含header和footer
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return super.getRecyclerViewLayoutManager();
    }

    /**
     * Returning true turns on load-more paging in the base list.
     */
    @Override
    protected boolean needLoadMore() {
        return true;
    }

    /**
     * Raises page before fetching, so getData asks for the next page with the inherited listener.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        getData(listener);
    }

    /**
     * Going back to page 1 makes onSuccess clear datas before adding the new songs.
     */
    @Override
    public void onRefresh() {
        mSwipeLayout.setRefreshing(true);
        page = 1;
        getData(listener);
    }

    /**
     * A non-empty song list is added to datas, which is cleared first on page 1, and then the
     * adapter is notified. An empty or missing list is passed to listener.Failed and ends
     * load-more. Example: page 1 returns 20 songs, so datas holds 20; page 2 returns none, so
     * datas keeps 20 and loadMoreEnd is called.
     */
    @Override
    protected void onSuccess(TabSongBean tabSongBean) {
        if (tabSongBean != null && tabSongBean.getData() != null
                && tabSongBean.getData().getSong() != null && tabSongBean.getData().getSong().size() > 0) {
            if (page == 1) {
                datas.clear();
                if (page == 1) {
                    PointEvent.youngtunes_search_result_sh("2", word, 1, "0");
                }
            }
            datas.addAll(tabSongBean.getData().getSong());
            adapter.notifyDataSetChanged();
        } else {
            listener.Failed("");
        }
        if (adapter != null) {
            adapter.loadMoreComplete();
            if (tabSongBean == null || tabSongBean.getData() == null
                    || tabSongBean.getData().getSong() == null || tabSongBean.getData().getSong().size() == 0) {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Logs the failure analytics event only for page 1, with the message as text. Any failure
     * calls loadMoreEnd, which stops further page requests.
     */
    @Override
    protected void onFailed(String msg) {
        if (page == 1) {
            PointEvent.youngtunes_search_result_sh("2", word, 1, "" + msg);
        }
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Adds the ad layout as a list header straight away and starts the ad request. The ad
     * callbacks later fill the container or hide it.
     */
    private void addHeadView() {
        if (adapter != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_song_layout, null);
            LinearLayout mAdCtn = (LinearLayout) view.findViewById(R.id.ad_container_search);
            loadNativeAd(getActivity(), mAdCtn, "YOUR_FB_PLACEMENT_ID");
            adapter.addHeaderView(view);
        }
    }

    /**
     * Makes a new ad object, stores it in nativeAd and requests it with all media cached. On error
     * the container is hidden. On load, the ad layout is put in the container, filled with the
     * ad's text, icon, media and ad-choices view, and registered for clicks.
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
     * Builds a SongList from the row. String concatenation turns null fields into the text "null".
     * The song is wrapped in a one-item PlayList starting at index 0, prepared, and the detail
     * screen is opened with it.
     */
    @Override
    public void itemOnClickListener(View view, int postion, TabSongBean.DataBean.SongBean songBean) {
        if (songBean != null) {
            SongList song = new SongList("" + songBean.getName(), "" + songBean.getArtist_name(),
                    "", "" + songBean.getArtist_name(), "" + songBean.getYoutube_id());
            song.setDuration("" + songBean.getLength());
            song.setViews("" + songBean.getBrowser_count());
            PlayList playList = new PlayList(song);
            playList.playingIndex = 0;
            playList.prepare();
            UIHelper.gotoDetail(getActivity(), playList, -1);
        }
    }

    /**
     * Builds the same SongList as a normal tap, but opens the playlist dialog instead of playing
     * the song.
     */
    @Override
    public void itemMoreOnClickListener(View view, int position, TabSongBean.DataBean.SongBean songBean) {
        if (songBean != null) {
            SongList song = new SongList("" + songBean.getName(), "" + songBean.getArtist_name(),
                    "", "" + songBean.getArtist_name(), "" + songBean.getYoutube_id());
            song.setDuration("" + songBean.getLength());
            song.setViews("" + songBean.getBrowser_count());
            showOperatDialog(song);
        }
    }

    /**
     * Passes every activity result on to the CallbackManager shared with the playlist dialogs,
     * after the normal fragment handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Makes a new dialog on each call and shows it only if it is not already showing.
     */
    private void showOperatDialog(SongList o) {
        PlayListsDialog dialog = new PlayListsDialog(getActivity(), callbackManager, o);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
