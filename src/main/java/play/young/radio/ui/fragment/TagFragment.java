/*
 * Shows the playlists for one tag in a three-column grid, with paging and pull-to-refresh built on
 * ListFragment. The tag id comes from the fragment arguments in onCreate. getData requests one
 * page of pagesize items for the current page number and reports through the listener it was
 * given. onRefresh resets to page 1, which replaces the adapter contents, and onLoadMoreRequested
 * advances the page, which appends. Tapping an item opens its album.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrorio.mintubeapp.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.data.DataSource;
import play.young.radio.data.bean.RecomendBean;
import play.young.radio.data.bean.TagPlaylistBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.TagDetailAdapter;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Tag tag 页面的fragment 复用
 *
 */
public class TagFragment extends ListFragment<List<RecomendBean>> implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The argument key callers set the tag id under. If it is missing, tagId stays null and is
     * sent to the request as it is.
     */
    public static final String KEY_TAGID = "KEY_TAGID";

    /**
     * tagadapter
     */
    private TagDetailAdapter tagDetailAdapter;

    private String tagId;
    /**
     * Starts at 1. Page 1 means "replace the list"; any higher page means "append".
     */
    int page = 1;
    int pagesize = 20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        tagId = args.getString(KEY_TAGID, null);
        PointEvent.youngtunes_tagplist_sh();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives 10dp of padding left and right and none at top and bottom. dip2px converts dp to
        // pixels for the device density.
        recyclerView.setPadding(DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 0), DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 0));
        // Swipe-to-refresh is switched on and routed to onRefresh.
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void getData(final OnListDataLoadListener listener) {
        DataSource.getTagPlaylist(page, pagesize, tagId, new ICallback<TagPlaylistBean>() {

            @Override
            public void onResponse(Call<TagPlaylistBean> call, Response<TagPlaylistBean> response) {
                super.onResponse(call, response);
                // Stops the spinner on every response, success or not. The null check covers a
                // reply that arrives after the view is gone.
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
                // There are two failure levels: a non-2xx HTTP status, or a body whose status is
                // not 200. Both report response.message(). For example, HTTP 200 with a body
                // status of 500 reports the HTTP message.
                if (response.isSuccessful()) {
                    TagPlaylistBean tagDetailBean = response.body();
                    if (tagDetailBean.status == 200) {
                        listener.Success(tagDetailBean.data);
                    } else {
                        listener.Failed(response.message());

                    }
                } else {
                    listener.Failed(response.message());
                }

            }

            @Override
            public void onFailure(Call<TagPlaylistBean> call, Throwable t) {
                super.onFailure(call, t);
                // Network or parsing failures report the throwable's localized message, then stop
                // the spinner.
                listener.Failed(t.getLocalizedMessage());
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
            }
        });
    }


    @Override
    protected void onSuccess(List<RecomendBean> data) {
        // The first page replaces the rows, so a refresh clears old results. Later pages append
        // only non-null lists. loadMoreComplete then lets the adapter request another page.
        if (page == 1) tagDetailAdapter.setData(data);
        else if (data != null) tagDetailAdapter.addData(data);
        tagDetailAdapter.loadMoreComplete();
    }

    @Override
    protected void onFailed(String msg) {
        // Any failure marks load-more as ended, so the adapter asks for no further pages.
        tagDetailAdapter.loadMoreEnd();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is kept in a field because onSuccess and onFailed use it, so getAdapter must
        // run before any data arrives.
        tagDetailAdapter = new TagDetailAdapter(getContext(), new ArrayList<RecomendBean>());
        tagDetailAdapter.setOnItemClickListener(this);
        return tagDetailAdapter;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request. After page 1 loads, the next call asks for page 2
        // with 20 items.
        page++;
        getData(listener);
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The instanceof check skips null and any item that is not a RecomendBean.
        Object itemObj = adapter.getItem(position);
        if (itemObj instanceof RecomendBean) {
            PointEvent.youngtunes_tagplist_cl(((RecomendBean) itemObj).id + "", position + "");
            UIHelper.gotoAlbum(getContext(), ((RecomendBean) itemObj).name,
                    ((RecomendBean) itemObj).id, 0, ((RecomendBean) itemObj).cover, 10);
        }
    }

    @Override
    public void onRefresh() {
        mSwipeLayout.setRefreshing(true);
        // Resetting to page 1 makes onSuccess replace the list rather than append to it.
        page = 1;
        getData(listener);
    }
}
