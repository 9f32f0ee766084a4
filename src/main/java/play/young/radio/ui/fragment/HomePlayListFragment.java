/*
 * Shows recommended playlists as a paged two-column grid inside a ViewPager, and builds itself
 * lazily. Nothing is set up until onPageSelected receives this fragment's own index. Then
 * initViews builds the list and adapter, and loadData asks the presenter for the current page.
 * Replies come back through loadSuccess or loadFailed, which share page, isLoading and the footer
 * status with onRefresh, onLoadMore and onRetry. Tapping an item opens the album screen for that
 * playlist.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.RecomdBean;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.RecomdPrsenter;
import play.young.radio.mvp.views.IRecomdView;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.adapter.RecommendAdapter;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.irecyclerview.OnLoadMoreListener;
import play.young.radio.ui.irecyclerview.OnRefreshListener;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;
import play.young.radio.util.LogUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

/**
 * des:推荐歌单
 */
public class HomePlayListFragment extends BaseFragment<RecomdPrsenter> implements IRecomdView, ViewPager.OnPageChangeListener, LoadMoreFooterView.OnRetryListener, OnRefreshListener, OnLoadMoreListener, OnItemClickListener<RecomdBean.RecommendPlaylistBean> {

    /**
     * Bundle key for the pager position. newInstance writes it and onViewCreated reads it back
     * into index.
     */
    public static final String PAGE_INDEX = "PAGE_INDEX";
    @BindView(R.id.list_view)
    IRecyclerView listView;
    LoadMoreFooterView loadMoreFooterView;
    private RecommendAdapter adapter;
    private List<RecomdBean.RecommendPlaylistBean> datas;
    /**
     * The pager position this fragment responds to. It stays 2 when the fragment has no arguments.
     */
    int index = 2;
    /**
     * One-based page number. Page 1 replaces the list, and any larger page appends to it.
     */
    private int page = 1;
    private int pagesize = 20;
    /**
     * True while a refresh or load-more request is pending, so no load-more starts over it.
     */
    private boolean isLoading = false;
    /**
     * Guards setup so initViews and the first load run once per view. onDestroyView clears it so a
     * rebuilt view is set up again when its page is next selected.
     */
    private boolean isShow = false;


    /**
     * Puts the position into the arguments, which onViewCreated later copies into index.
     */
    public static HomePlayListFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_INDEX, index);
        HomePlayListFragment contentFragment = new HomePlayListFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected RecomdPrsenter createPresenter() {
        return new RecomdPrsenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_playlist_fragment;
    }


    /**
     * Requests whatever page is current, with pagesize items, and does nothing while no presenter
     * exists.
     */
    @Override
    protected void loadData() {
        if (mPresenter != null) {
            mPresenter.loadData(page, pagesize);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            index = getArguments().getInt(PAGE_INDEX);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    @Override
    public void onPageSelected(int position) {
        // For example, with index 2 only a selection of position 2 starts setup, and selecting it
        // again is skipped by isShow.
        if (position == index) {
            if (!isShow) {
                isShow = true;
                LogUtil.d("dlj=frag=", "HomePlayListFragment");
                initViews();
                loadData();
                PointEvent.youngtunes_home_playlist_sh(1);
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onDestroyView() {
        // Clearing both flags lets the next view start from an idle, not-yet-shown state.
        super.onDestroyView();
        isShow = false;
        isLoading = false;
        LogUtil.d("dlj=frag=", "HomePlayListFragment==onDestroyView" + "");
    }

    /**
     * Does nothing while mActivity is null, so the list, footer and adapter stay unset until a
     * later selection after the view is rebuilt. The footer reference taken here is the one
     * onLoadMore, onRefresh and the replies all depend on.
     */
    private void initViews() {

        if (mActivity != null) {
            listView.setLayoutManager(new GridLayoutManager(mActivity, 2));
            loadMoreFooterView = (LoadMoreFooterView) listView.getLoadMoreFooterView();
            loadMoreFooterView.setOnRetryListener(this);
            listView.setRefreshEnabled(true);
            listView.setLoadMoreEnabled(true);
            listView.setOnRefreshListener(this);
            listView.setOnLoadMoreListener(this);
            // A fresh list is given to the adapter on each setup. loadSuccess clears and refills
            // datas for page 1 before notifying the adapter.
            datas = new ArrayList<RecomdBean.RecommendPlaylistBean>();
            adapter = new RecommendAdapter(mActivity, datas);
            adapter.setListener(this);
            listView.setIAdapter(adapter);
            addHeadView();

        }
    }

    private void addHeadView() {
    }

    /**
     * loadFailed has put the page back, so this requests the failed page again.
     */
    @Override
    public void onRetry(LoadMoreFooterView view) {
        onLoadMore();
    }

    /**
     * Retry from the base fragment's error state re-requests the current page. It leaves isLoading
     * and the footer status unchanged.
     */
    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        if (mPresenter != null) {
            mPresenter.loadData(page, pagesize);
        }
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            return;
        }
        // Load-more happens only when the footer allows it. page is raised before the request, and
        // loadFailed lowers it again if the request fails.
        if (loadMoreFooterView.canLoadMore()) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            page++;
            if (mPresenter != null) {
                isLoading = true;
                mPresenter.loadData(page, pagesize);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The footer is hidden for a refresh, and the page is reset so the reply replaces the
        // list.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        page = 1;
        if (mPresenter != null) {
            // A pending load-more is dropped, so its late reply cannot replace the refreshed list.
            mPresenter.onUnsubscribe();
            isLoading = true;
            mPresenter.loadData(page, pagesize);
        }
    }

    @Override
    public void loadSuccess(RecomdBean bean) {
        isLoading = false;
        listView.setRefreshing(false);
        // The footer is hidden first and may be set to THE_END below. A later page that is not the
        // last therefore leaves it hidden.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);


        if (page == 1) {
            datas.clear();
            datas.addAll(bean.getRecommend_playlist());
            adapter.notifyDataSetChanged();
        } else {
            adapter.addDatas(bean.getRecommend_playlist());
        }
        // The end footer shows once page reaches or passes total. For example, with total 3, it
        // appears after the third page loads.
        if (page >= bean.getTotal()) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
        // The state view shows content if the adapter holds any item and shows retry otherwise. An
        // empty first page therefore shows the retry screen.
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            if (mStateView != null) {
                mStateView.showContent();
            }
        } else {
            if (mStateView != null) {
                mStateView.showRetry();
            }

        }
    }

    @Override
    public void loadFailed(String msg) {
        isLoading = false;
        listView.setRefreshing(false);
        // A failed later page is put back and offered for retry. A failed first page ends the
        // footer with a blank label, so no end text is visible.
        if (page > 1) {
            page--;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.CLICK_LOAD_MORE);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            loadMoreFooterView.setTheEndText(" ");
        }
        if (mActivity != null) {
            // The empty-string prefix turns a null message into the text "null" rather than
            // failing.
            ToastUtil.showToast(mActivity, "" + msg);
        }
        // Same rule as in loadSuccess: items already shown stay visible after a failed later page.
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            if (mStateView != null) {
                mStateView.showContent();
            }
        } else {
            if (mStateView != null) {
                mStateView.showRetry();
            }

        }

    }

    @Override
    public void showLoading() {
        showProgressDialog(0);
    }


    /**
     * Nothing happens without a bean, its id, and an attached activity. The name, id and cover are
     * passed on with the fixed arguments 0 and 4.
     */
    @Override
    public void onItemClick(int postion, RecomdBean.RecommendPlaylistBean bean, View v) {
        if (bean != null && bean.getId() != null) {
            if (mActivity != null) {
                PointEvent.youngtunes_home_playlist_cl(bean.getId());
                UIHelper.gotoAlbum(mActivity, bean.getName(), bean.getId(), 0, bean.getCover(), 4);
            }

        }
    }
}
