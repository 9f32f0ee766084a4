/*
 * Shows channel search results for one query word, paged by the next-page token returned by
 * DataSource.getSearchChannels rather than by page number. initData wires the adapter, refresh and
 * load-more listeners and starts the first search. setSearchWord fetches the page for the current
 * nextToken, and setData replaces or appends rows depending on the page counter. Tapping a row
 * opens the channel's playlist screen. The adapter's own item listener instead looks up the
 * channel's uploads playlist and passes it to ShareUtils.favPlayListOrChannel. The show methods
 * switch between loading, list and error views and check each view for null, because onDestroyView
 * unbinds them.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.ChannelBean;
import play.young.radio.data.bean.ChannelGetPlayListId;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.YoutubeChannelAdapter;
import play.young.radio.util.D;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

public class SearchChannelFragment extends SubscripBaseFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key used by newInstance and onCreate to carry the search word.
     */
    public static final String ARG_WORD = "ARG_WORD";


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.layout_error)
    View error;
    private String word;
    /**
     * Token sent with the next search. "" asks for the first result page, and null (copied from
     * the response) means no further page exists.
     */
    private String nextToken = "";
    @BindView(R.id.rl_loading)
    RelativeLayout mLayoutLoading;
    /**
     * Counts the pages fetched since the last refresh. The request itself uses nextToken; page
     * only decides replace versus append, first-page analytics, and the stale-response check.
     */
    private int page = 1;
    private int pagesize = 20;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    private YoutubeChannelAdapter searchAdapter;

    public static SearchChannelFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_WORD, argument);
        SearchChannelFragment contentFragment = new SearchChannelFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view built by the superclass, so it happens after
        // super.onCreateView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();

    }

    private void initData() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list and is given the search word.
        searchAdapter = new YoutubeChannelAdapter(getContext(), new ArrayList<ChannelBean.ItemsBean>(),word);
        searchAdapter.setHeaderFooterEmpty(true,true);
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setListener(new YoutubeChannelAdapter.IItemOnClickListener() {
            @Override
            public void itemOnClickListener(View view, int position, ChannelBean.ItemsBean songBean) {
                // The listener acts only when a channel id and snippet exist. The thumbnail URL
                // falls back high, then medium, then default, and stays "" if none has a URL.
                if(songBean != null && songBean.getId() != null && songBean.getId().getChannelId() != null && songBean.getSnippet()!=null){
                    String url = "";
                    if(songBean != null && songBean.getId() != null  && songBean.getSnippet() != null  && songBean.getSnippet().getThumbnails() != null) {
                        if (songBean.getSnippet().getThumbnails().getHigh() != null && songBean.getSnippet().getThumbnails().getHigh().getUrl() != null) {
                            url = songBean.getSnippet().getThumbnails().getHigh().getUrl();
                        }else if (songBean.getSnippet().getThumbnails().getMedium() != null && songBean.getSnippet().getThumbnails().getMedium().getUrl() != null) {
                            url = songBean.getSnippet().getThumbnails().getMedium().getUrl();
                        }else if (songBean.getSnippet().getThumbnails().getDefaultX() != null && songBean.getSnippet().getThumbnails().getDefaultX().getUrl() != null) {
                            url = songBean.getSnippet().getThumbnails().getDefaultX().getUrl();
                        }
                    }
                    PointEvent.youngtunes_search_result_cl_channels(5,""+songBean.getId().getChannelId());
                    // Click analytics are sent before the lookup. title + "" passes a null title
                    // as the text "null".
                    getChannelPlayListId(songBean.getId().getChannelId(),url,songBean.getSnippet().getTitle()+"");
                }

            }
        });
        searchAdapter.setEnableLoadMore(true);
        mRecyclerview.setAdapter(searchAdapter);
        searchAdapter.setOnLoadMoreListener(this, mRecyclerview);
        searchAdapter.setEmptyView(R.layout.view_load_more);
        mSwipeLayout.setOnRefreshListener(this);
        // The loading view is shown before the first request. The list is hidden because it has no
        // rows yet.
        showLoadingView();
        // Starts the first search with the field word, an empty token and page 1.
        setSearchWord(word);
    }

    private void getChannelPlayListId(String channelId, final String url,final String title) {
        // TextUtils.isEmpty is true for both null and "", so a missing channel id skips the lookup
        // and leaves the views unchanged.
        if(!TextUtils.isEmpty(channelId)){
            showLoadingView();
            DataSource.getChannelPlayListId(channelId, new ICallback<ChannelGetPlayListId>() {
                @Override
                public void onResponse(Call<ChannelGetPlayListId> call, Response<ChannelGetPlayListId> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        ChannelGetPlayListId channelBean = response.body();
                        // Only the first item's uploads playlist id is used. If any step of that
                        // chain is missing, nothing is saved and no message is shown.
                        if (channelBean != null && channelBean.getItems().size()>0 && channelBean.getItems().get(0).getContentDetails() != null && channelBean.getItems().get(0).getContentDetails().getRelatedPlaylists() != null && channelBean.getItems().get(0).getContentDetails().getRelatedPlaylists().getUploads() != null) {
                            String playListId = channelBean.getItems().get(0).getContentDetails().getRelatedPlaylists().getUploads();
                            if(isAdded()){
                                // the fragment may no longer be attached when the response arrives
                                ShareUtils.favPlayListOrChannel(SearchChannelFragment.this.getActivity(),false,playListId+"",url,title+"",channelId);
                            }
                        }
                    }
                    // The data view is restored after every response, whether or not a playlist
                    // was saved, so the loading view never stays up.
                    showDataView();
                }

                @Override
                public void onFailure(Call<ChannelGetPlayListId> call, Throwable t) {
                    super.onFailure(call, t);
                    showDataView();
                }
            });
        }

    }

    public void setSearchWord(String word) {
        // Start time for the elapsed-time event. For example, start 1000 and end 1450 report "450"
        // milliseconds.
        long start = System.currentTimeMillis();
        // Snapshot of page for the stale check below. The request uses the nextToken field as it
        // is at call time, and the parameter word shadows the field.
        final int requestPage = page;
        DataSource.getSearchChannels(word, nextToken, new ICallback<ChannelBean>() {
            @Override
            public void onResponse(Call<ChannelBean> call, Response<ChannelBean> response) {
                super.onResponse(call, response);
                // A reply for a newer page than the current one is dropped. For example, a refresh
                // during a page 2 load resets page to 1, so the page 2 reply is ignored.
                if (requestPage > page) {
                    return;
                }
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                long end = System.currentTimeMillis();
                long length = end - start;
                PointEvent.youngtunes_search_time(""+length);
                if (response.isSuccessful()) {
                    ChannelBean body = response.body();
                    // A successful reply with a null body changes nothing, so the loading view
                    // stays as it was.
                    if(body != null) {
                        // The token is stored before setData runs, because setData's
                        // end-of-results check reads it.
                        nextToken = body.getNextPageToken();
                        setData(body);
                        showDataView();
                    }
                } else {
                    // Failures show a toast and the error layout. The error layout appears only
                    // when there are no rows.
                    loadFail(response.message());
                    showErrorView();
                }
            }

            @Override
            public void onFailure(Call<ChannelBean> call, Throwable t) {
                super.onFailure(call, t);
                loadFail(t.getLocalizedMessage());
                showErrorView();
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setData(ChannelBean body) {

        // The first page sends the result-shown and result-count analytics for the channel tab and
        // replaces all rows. Later pages append.
        if (page == 1) {
            PointEvent.youngtunes_search_result_sh("1",word,1,"0");
            if (body == null || body.getItems() == null || body.getItems().size() <= 0) {
                PointEvent.youngtunes_search_result_sh_new(3,"0",2,word,"null");  //统计没有结果的搜索
            }else{
                PointEvent.youngtunes_search_result_sh_new(3,"0",1,word,"null");
            }
            searchAdapter.setData(body.getItems());
        } else {
            searchAdapter.addData(body.getItems());
        }
        if (searchAdapter != null) {
            searchAdapter.loadMoreComplete();
            // Load-more ends when the page came back empty or no next token was returned.
            if(body == null || body.getItems() == null || body.getItems().size() == 0 || nextToken == null){
                searchAdapter.loadMoreEnd();
            }
        }
    }

    private void loadFail(String s) {
        // Only a first-page failure is recorded. Every failure shows the message as a toast and
        // ends load-more.
        if(page==1) {
            PointEvent.youngtunes_search_result_sh("0",word,0,s);
        }
        ToastUtil.showToast(getContext(), s);
        if (searchAdapter != null) {
            searchAdapter.loadMoreEnd();
        }
    }


    @Override
    public void onRefresh() {
        // Both page and token are reset, so the next reply is treated as page 1 and replaces the
        // existing rows.
        page = 1;
        nextToken = "";
        setSearchWord(word);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is fetched by position from the adapter's data. The instanceof check also
        // filters out null entries.
        Object itemsBean = adapter.getData().get(position);
        if (itemsBean instanceof ChannelBean.ItemsBean) {
            ChannelBean.ItemsBean channelb = (ChannelBean.ItemsBean) itemsBean;
            if (channelb != null && channelb.getId()!=null && channelb.getId().getChannelId() != null && channelb.getSnippet() != null&& channelb.getSnippet().getTitle() != null) {
                String url = "";
                // This path prefers the thumbnail order default, then medium, then high, the
                // reverse of the adapter listener's order. If none has a URL, url stays "".
                if (channelb.getSnippet().getThumbnails() != null) {
                    if (channelb.getSnippet().getThumbnails().getDefaultX() != null && channelb.getSnippet().getThumbnails().getDefaultX().getUrl() != null) {
                        url = channelb.getSnippet().getThumbnails().getDefaultX().getUrl();
                    } else if (channelb.getSnippet().getThumbnails().getMedium() != null && channelb.getSnippet().getThumbnails().getMedium().getUrl() != null) {
                        url = channelb.getSnippet().getThumbnails().getMedium().getUrl();
                    }else if (channelb.getSnippet().getThumbnails().getHigh() != null && channelb.getSnippet().getThumbnails().getHigh().getUrl() != null) {
                        url = channelb.getSnippet().getThumbnails().getHigh().getUrl();
                    }
                }
                PointEvent.youngtunes_search_result_cl_channels(4,""+channelb.getId().getChannelId());
                // Navigation is skipped once the fragment is detached from its activity.
                if(isAdded()) {
                    UIHelper.gotoSearchPlayListChannel(getActivity(), "" + channelb.getSnippet().getTitle(), channelb.getId().getChannelId(), url);
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A null token means the last page was reached. Otherwise the page counter is advanced
        // before fetching, so the stale check sees the new value.
        if(nextToken != null) {
            page++;
            setSearchWord(word);
        }else{
            searchAdapter.loadMoreEnd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_channel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which is why the show methods and
        // callbacks check them for null.
        unbinder.unbind();
    }

    protected void showLoadingView() {

        if (mLayoutLoading != null)
            mLayoutLoading.setVisibility(View.VISIBLE);

        if (mRecyclerview != null) {
            // Rows already shown stay visible while loading, for example during a channel lookup.
            // The list is hidden only when it is empty.
            if(searchAdapter != null && searchAdapter.getData()!= null && searchAdapter.getData().size() > 0) {
                mRecyclerview.setVisibility(View.VISIBLE);
            }else {
                mRecyclerview.setVisibility(View.GONE);
            }
        }
        if (error != null)
            error.setVisibility(View.GONE);
    }

    protected void showErrorView() {

        if (mLayoutLoading != null)
            mLayoutLoading.setVisibility(View.GONE);

        // The list is hidden only when it has no rows. An adapter that was never created also
        // counts as empty here.
        if (mRecyclerview != null && (searchAdapter == null || searchAdapter.getData() == null || searchAdapter.getData().size() <= 0))
            mRecyclerview.setVisibility(View.GONE);

        // The error layout appears only while the adapter has no rows. Rows already shown stay
        // visible.
        if (error != null && searchAdapter != null && (searchAdapter.getData() == null || searchAdapter.getData().size() <= 0))
            error.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading and error layouts and always shows the list, even when it is empty.
     */
    protected void showDataView() {

        if (mLayoutLoading != null)
            mLayoutLoading.setVisibility(View.GONE);

        if (mRecyclerview != null)
            mRecyclerview.setVisibility(View.VISIBLE);
        if (error != null)
            error.setVisibility(View.GONE);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        D.log("============="+"channel"+"============"+isVisibleToUser);
        // Records a tab-shown event each time the channel tab becomes visible.
        if (isVisibleToUser){
            PointEvent.youngtunes_search_result_sh_new(3,"0",0,"0","0");
        }
    }
}
