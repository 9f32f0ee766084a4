/*
 * Shows paged artist search results for one query word in a swipe-to-refresh list, and can add a
 * native ad as a list header. getData requests the current page from DataSource.searchArtists and
 * passes the body, or a failure, to the load listener it is given. onSuccess replaces or extends
 * the datas list that the adapter displays, and onFailed ends paging. Refresh resets page to 1 and
 * load-more increments it before fetching, and a response for a page newer than the current one is
 * dropped. Tapping an artist records a click event and opens that artist's album screen.
 */
package play.young.radio.ui.fragment;

import android.content.Context;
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
import play.young.radio.data.bean.TabArtist;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.SearchArtistAdapter;
import play.young.radio.util.D;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

public class SearchArtistFragment extends ListFragment<TabArtist> implements SwipeRefreshLayout.OnRefreshListener, SearchArtistAdapter.IItemOnClickListener {
    /**
     * Bundle key under which newInstance stores the search word and onCreate reads it back.
     */
    public static final String ARG_WORD = "SEARCH_WORD";

    SearchArtistAdapter adapter;
    public String word;
    /**
     * 1-based page number of the latest request. Page 1 means a fresh result set: onSuccess clears
     * the old rows and records the first-page analytics.
     */
    private int page =1;
    /**
     * Backing list handed to the adapter in getAdapter; onSuccess changes it in place and then
     * calls notifyDataSetChanged.
     */
    ArrayList<TabArtist.DataBean.ArtistBean> datas;
    private View adView;
    private NativeAd nativeAd;

    /**
     * The word travels in the arguments bundle rather than a field, so it is still there when the
     * framework re-creates the fragment.
     */
    public static SearchArtistFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_WORD, argument);
        SearchArtistFragment contentFragment = new SearchArtistFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, word stays null and that null is what gets searched.
            word = getArguments().getString(ARG_WORD);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the loading layout as the empty view until the first page arrives. This is skipped
        // while no adapter exists.
        if(adapter != null){
            adapter.setEmptyView(R.layout.view_load_more);
        }
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void getData(OnListDataLoadListener listener) {
        // Snapshot of the page this request is for, compared against the live page field when the
        // response returns.
        final int requestPage = page;
        DataSource.searchArtists(page, word, new ICallback<TabArtist>() {
            @Override
            public void onResponse(Call<TabArtist> call, Response<TabArtist> response) {
                super.onResponse(call, response);
                // Drops a response for a page newer than the current one. For example, page 3 is
                // requested, the user refreshes and page becomes 1, then the page 3 reply arrives:
                // 3 > 1, so it is ignored. Older pages (requestPage < page) still pass.
                if (requestPage > page) {
                    return;
                }
                // The spinner and load-more footer are stopped before the outcome is known, so
                // every accepted response clears them.
                if(mSwipeLayout != null){
                    mSwipeLayout.setRefreshing(false);
                }
                if(adapter != null){
                    adapter.loadMoreComplete();
                }
                // An unsuccessful status or an empty body both count as a failure with an empty
                // message.
                if(response.isSuccessful()){
                    if(response.body() != null){
                        listener.Success(response.body());
                    }else{
                        listener.Failed("");
                    }

                }else {
                    listener.Failed("");
                }
            }

            @Override
            public void onFailure(Call<TabArtist> call, Throwable t) {
                super.onFailure(call, t);
                // Nothing is done once the fragment is detached. Otherwise paging is also ended,
                // so a network error stops further load-more requests for this word.
                if (!isDetached()) {
                    listener.Failed(t.getMessage());
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }
                    if(adapter != null){
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // A new list is created on each call so that datas and the new adapter always share the
        // same instance.
        datas = new ArrayList<>();
        adapter = new SearchArtistAdapter(getActivity(), datas, word);
        adapter.setHeaderFooterEmpty(true,true);
        adapter.setListener(this);

        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return super.getRecyclerViewLayoutManager();
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment comes before the fetch, so getData requests the next page and its stale
        // check compares against the new value.
        page ++;
        getData(listener);
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so onSuccess clears the old rows before adding the new ones.
        mSwipeLayout.setRefreshing(true);
        page = 1;
        getData(listener);
    }

    @Override
    protected void onSuccess(TabArtist tabArtist) {
        // A missing or empty artist list is reported as a failure with an empty message. In that
        // case datas is not cleared, so rows already shown stay on screen.
        if (tabArtist == null || tabArtist.getData() == null || tabArtist.getData().getArtist() == null || tabArtist.getData().getArtist().size() <= 0){
            listener.Failed("");
        }else {
            if (page==1){
                datas.clear();

                // The first page also sends the search-result analytics for the artist tab, tagged
                // with the search word.
                if(page==1){
                    PointEvent.youngtunes_search_result_sh("3",word,1,"0");
                    if (tabArtist == null || tabArtist.getData() == null || tabArtist.getData().getArtist() == null || tabArtist.getData().getArtist().size() <= 0) {
                        PointEvent.youngtunes_search_result_sh_new(4,"0",2,word,"null");  //统计没有结果的搜索
                    } else {
                        PointEvent.youngtunes_search_result_sh_new(4,"0",1,word,"null");
                    }
                }
            }
            datas.addAll(tabArtist.getData().getArtist());
            adapter.notifyDataSetChanged();
        }
        // Load-more is marked complete. It is also ended when the list was empty, so no further
        // pages are requested.
        if(adapter != null){

            adapter.loadMoreComplete();
            if (tabArtist == null || tabArtist.getData() == null || tabArtist.getData().getArtist() == null || tabArtist.getData().getArtist().size() == 0){
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void onFailed(String msg) {
        // Only a first-page failure is recorded. "" + msg turns a null message into the text
        // "null".
        if(page==1){
            PointEvent.youngtunes_search_result_sh("3",word,0,""+msg);
        }
        if(adapter != null) {
            // Any failure, including an empty result routed here, ends load-more.
            adapter.loadMoreEnd();
        }
    }

    /**
     * Inflates the ad header layout, starts loading an ad into its container, and attaches the
     * header right away. The container is filled or hidden later, when the ad responds. Nothing
     * happens while there is no adapter.
     */
    private void addHeadView(){
        if(adapter != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_song_layout, null);
            LinearLayout mAdCtn = (LinearLayout) view.findViewById(R.id.ad_container_search);
            loadNativeAd(getActivity(), mAdCtn, "YOUR_PLACEMENT_ID");
            adapter.addHeaderView(view);
        }
    }

    /**
     * Creates an ad held in the nativeAd field. Its listener either hides the container on error
     * or fills it with the ad's views when loaded. MediaCacheFlag.ALL has the SDK fetch the ad's
     * media before reporting it loaded.
     */
    public void loadNativeAd(Context context, final LinearLayout nativeAdContainer,String placeID) {
        nativeAd = new NativeAd(context, placeID);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                D.log("onError  song");
                // The container is collapsed so no blank space is left where the ad would have
                // been.
                nativeAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                D.log("onAdLoaded  song");
                if (nativeAd != ad) {
                    nativeAd.unregisterView();
                }
                nativeAdContainer.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(context);
                // Add the Ad view into the ad container.
                adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout3, nativeAdContainer, false);
                // Earlier children are removed first, so a second load replaces the ad view
                // instead of stacking another one.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);


                // Bind the media view and add the AdChoices icon
                nativeAdMedia.setNativeAd(nativeAd);

                LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                List<View> clickableViews=new ArrayList<View>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdBody);

                // Registers the whole container, with the listed title, button, media, icon and
                // body views as the parts the SDK treats as clickable.
                nativeAd.registerViewForInteraction(nativeAdContainer,clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    @Override
    public void itemOnClickListener(View view, int position, TabArtist.DataBean.ArtistBean songBean) {
        // Null items are ignored. "" + name and "" + id turn null values into the text "null"
        // rather than failing.
        if(songBean != null) {
            //统计结果
            PointEvent.youngtunes_search_result_cl_artists(4,""+songBean.getId());
            UIHelper.gotoAlbum(getActivity(), "" + songBean.getName(), "" + songBean.getId(), 0, songBean.getCover(), 19);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        D.log("============="+"artist"+"============"+isVisibleToUser);
        // Records a tab-shown event each time the artist tab becomes visible.
        if (isVisibleToUser){
            PointEvent.youngtunes_search_result_sh_new(4,"0",0,"0","0");
        }
    }
}
