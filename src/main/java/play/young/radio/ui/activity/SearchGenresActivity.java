/*
 * Shows a paged list of playlists for the genre tag passed in the GENRES_TAG extra. onCreate turns
 * the tag into a localized search query, sets up the list and asks the presenter for the first
 * page. The presenter answers through onLoadDataFinish or onLoadDataFailed. The shared page and
 * nextToken fields decide whether results replace or extend the list, and whether paging has
 * ended. Refresh resets both fields, while load-more advances page and reuses the stored token.
 */
package play.young.radio.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.SearchPlayListBean;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.SearchGenresPresenter;
import play.young.radio.mvp.views.ISearchGenresView;
import play.young.radio.ui.adapter.GenresPlayListAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.irecyclerview.OnLoadMoreListener;
import play.young.radio.ui.irecyclerview.OnRefreshListener;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ServiceUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

public class SearchGenresActivity extends MvpActivity<SearchGenresPresenter> implements ISearchGenresView,
        LoadMoreFooterView.OnRetryListener,
        OnRefreshListener,
        OnLoadMoreListener,
        OnItemClickListener<SearchPlayListBean.ItemsBean> {
    /**
     * Intent extra key for the genre tag; the tag becomes the toolbar title and is formatted into
     * the search query.
     */
    public static final String GENRES_TAG = "GENRES_TAG";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imv_right)
    ImageView mIvRight;
    @BindView(R.id.list_view)
    IRecyclerView listView;
    LoadMoreFooterView loadMoreFooterView;
    List<SearchPlayListBean.ItemsBean> datas;
    GenresPlayListAdapter adapter;
    /**
     * 1 means the next result replaces the list, and anything higher means it is appended;
     * onLoadMore increments it and onRefresh resets it.
     */
    private int page = 1;
    /**
     * An empty string asks for the first page; a null left by a response means no further pages
     * exist.
     */
    private String nextToken = "";
    /**
     * The localized query built in onCreate, sent with every request and also handed to the
     * adapter and analytics events.
     */
    private String searchTag = "";

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_genres;
    }

    @Override
    protected SearchGenresPresenter createPresenter() {
        return new SearchGenresPresenter(this);
    }

    @Override
    public void showToast(String msg) {
        // TextUtils.isEmpty covers both null and "", so no blank toast is shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
    }

    @Override
    public void onLoadDataFinish(String nextToken, SearchPlayListBean body) {
        listView.setRefreshing(false);
        this.nextToken = nextToken;
        // Example: after a refresh, page is 1 and the rows are replaced; after one load-more, page
        // is 2 and the rows are appended.
        if (page == 1) {
            if (adapter != null && body != null && body.getItems() != null) {
                adapter.setDatas(body.getItems());
            }
        } else {
            if (adapter != null && body != null && body.getItems() != null) {
                adapter.addDatas(body.getItems());
            }
        }
        // A non-null token hides the footer so reaching the bottom can fire onLoadMore again; null
        // marks the end of the list.
        if (this.nextToken != null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }

        // The check counts every row the adapter holds, so an empty later page leaves earlier rows
        // on screen instead of showing the empty view.
        if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            if (mStateView != null) {
                mStateView.showContent();
            }
        } else {
            if (mStateView != null) {
                mStateView.showEmpty();
            }
        }
    }

    @Override
    public void onLoadDataFailed() {
        // Rows that have already loaded stay on screen after a failure. A failed later page is
        // offered for retry, a failed first page ends paging. The empty view appears only when
        // nothing loaded at all.
        listView.setRefreshing(false);
        if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            loadMoreFooterView.setStatus(page > 1 ? LoadMoreFooterView.Status.CLICK_LOAD_MORE : LoadMoreFooterView.Status.THE_END);
        } else {
            if (mStateView != null) {
                mStateView.showEmpty();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Concatenating with "" turns a missing extra into the text "null" rather than passing a
        // null reference on.
        String tag = getIntent().getStringExtra(GENRES_TAG);
        // Only the exact device language "es_US" selects the Spanish query template; every other
        // language uses the English one, and both format the tag into the string.
        if (DevicesUtils.getSystemDescLanguage().equals("es_US")) {
            searchTag = UiUtils.getString(R.string.es_us_search, tag + "");
        } else {
            searchTag = UiUtils.getString(R.string.en_us_search, tag + "");
        }
        initToolBar(tag + "");
        // searchTag must be set before this call because the adapter is built with it, and the
        // footer must exist before any callback sets its status.
        initListView();
        initRight();
        if (mvpPresenter != null) {
            mvpPresenter.getDatas(searchTag, nextToken);
        }

        PointEvent.youngtunes_home_genres_detail_sh("" + searchTag);
    }

    private void initRight() {
        mIvRight.setVisibility(View.VISIBLE);
        // The icon animates when either the background player service is running or a video player
        // is current, and stays static only when neither is true.
        if ((!ServiceUtils.isServiceRunning(this, "play.young.radio.newplayer.player.BackgroundPlayer"))
                && (JZVideoPlayerManager.getCurrentJzvd() == null)) {
            mIvRight.setImageResource(R.drawable.icon_playing_top);
        } else {
            mIvRight.setImageResource(R.drawable.icon_play_anim);
            // The cast relies on icon_play_anim being an animation drawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) mIvRight.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * The footer starts hidden, and the datas list is the one handed to the adapter.
     */
    private void initListView() {
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(this));
            loadMoreFooterView = (LoadMoreFooterView) listView.getLoadMoreFooterView();
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            loadMoreFooterView.setOnRetryListener(this);
            listView.setRefreshEnabled(true);
            listView.setLoadMoreEnabled(true);
            listView.setOnRefreshListener(this);
            listView.setOnLoadMoreListener(this);

            datas = new ArrayList<>();
            adapter = new GenresPlayListAdapter(this, datas, searchTag);
            adapter.setListener(this);
            listView.setIAdapter(adapter);
        }
    }

    @OnClick(R.id.imv_right)
    public void onViewClicked() {
        UIHelper.goLocalByIcon(this);
    }

    @Override
    public void onRetry(LoadMoreFooterView view) {
        if (mvpPresenter != null) {
            mvpPresenter.getDatas(searchTag, nextToken);
        }
    }

    @Override
    public void onRefresh() {
        // Hides any end or retry state left from the previous load while the list reloads.
        if (loadMoreFooterView != null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
        page = 1;
        // a refresh reloads from the first page
        nextToken = "";
        if (mvpPresenter != null) {
            mvpPresenter.getDatas(searchTag, nextToken);
        }

    }

    @Override
    public void onLoadMore() {
        if (loadMoreFooterView != null) {
            // Requests only when the footer allows it. page is raised before the request so the
            // callback appends; with a null token no request is made and the footer shows the end.
            if (loadMoreFooterView.canLoadMore()) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                if (nextToken != null) {
                    page++;
                    if (mvpPresenter != null) {
                        mvpPresenter.getDatas(searchTag, nextToken);
                    }
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void onItemClick(int position, SearchPlayListBean.ItemsBean itemsBean, View v) {
        // Only clicks on the row root act. The analytics event needs a playlist id, but navigation
        // happens whether or not one is present.
        switch (v.getId()) {
            case R.id.ll_root:
                if (itemsBean != null && itemsBean.getId() != null && itemsBean.getId().getPlaylistId() != null) {
                    PointEvent.youngtunes_home_genres_detail_cl(searchTag, itemsBean.getId().getPlaylistId() + "");
                }
                UIHelper.gotoYtbAlbumActivity(this, itemsBean);
                break;
        }
    }

    @Override
    public void showLoading() {
        // Loading is shown as a progress dialog, and hiding is left to the base class.
        showProgressDialog(0);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
