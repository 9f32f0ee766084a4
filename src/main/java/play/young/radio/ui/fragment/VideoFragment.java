/*
 * Shows a paged, pull-to-refresh list of video items from VideoPresenter, and makes the first
 * request only when this fragment's position in a ViewPager is selected. Refresh, load-more,
 * footer retry and a report from the dialog each set the shared page counter and then call
 * loadData. The presenter answers through onLoadDataFinish, which renders the page, or through
 * showToast, which acts as the failure path and rolls back a failed page. A stored preference
 * decides whether items of type 2 are shown or stripped. Clicks on type 1 items open detail or
 * refresh the row, and clicks on type 2 items open a PassionDialog.
 */
package play.young.radio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.bean.TabVideoBean;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.VideoPresenter;
import play.young.radio.mvp.views.IVideoFragView;
import play.young.radio.ui.adapter.HomeVideoAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.dialogs.PassionDialog;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.irecyclerview.OnLoadMoreListener;
import play.young.radio.ui.irecyclerview.OnRefreshListener;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;
import play.young.radio.util.LogUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

//数据来自网络
public class VideoFragment extends BaseFragment<VideoPresenter> implements IVideoFragView, ViewPager
        .OnPageChangeListener, OnRefreshListener, OnLoadMoreListener, LoadMoreFooterView.OnRetryListener, OnItemClickListener<TabVideoBean2.DataBean> {

    @BindView(R.id.list_view)
    IRecyclerView listView;
    HomeVideoAdapter adapter;
    LoadMoreFooterView loadMoreFooterView;
    /**
     * Page 1 replaces the shown list and higher pages are appended. Refresh and report reset it to
     * 1, load-more advances it before the request, and a failed load-more moves it back.
     */
    private int page = 1;
    List<TabVideoBean2.DataBean> datas;
    public static final String PAGE_INDEX = "PAGE_INDEX";

    /**
     * Position this fragment holds in the ViewPager, read from the arguments and compared in
     * onPageSelected.
     */
    private int index = 0;
    /**
     * Makes the first load and the show event run once per view; onDestroyView clears it so a
     * recreated view loads again when selected.
     */
    private boolean isShow = false;

    /**
     * The index goes into the arguments Bundle, so it is still there when the fragment is
     * recreated and onViewCreated reads it back.
     */
    public static VideoFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_INDEX, index);

        VideoFragment contentFragment = new VideoFragment();
        contentFragment.setArguments(bundle);

        return contentFragment;
    }


    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_video_fragment;
    }


    @Override
    public void showLoading() {
        showProgressDialog(0);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected void loadData() {
        if (mPresenter != null) {
            // Requests the current page; the reply comes back through onLoadDataFinish or
            // showToast.
            mPresenter.loadDataNew(page);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, index stays 0, so the fragment reacts to selection of the first
        // ViewPager position.
        if (getArguments() != null) {
            index = getArguments().getInt(PAGE_INDEX);
        }
        // Must run before any load, because onLoadDataFinish uses adapter, datas and
        // loadMoreFooterView without null checks.
        initListView();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With index 2, the first selection of position 2 loads; moving to 0 and back to 2 does
        // nothing until the view is destroyed.
        if (position == index && !isShow) {
            isShow = true;
            LogUtil.d("dlj=frag=", "VideoFragment");
            loadData();
            PointEvent.youngtunes_home_video_sh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShow = false;
        LogUtil.d("dlj=frag=", "VideoFragment==onDestroyView");
    }

    @Override
    public void showToast(String msg) {
        // On failure the spinner stops, and an in-flight load-more is undone: a failed page 3 sets
        // page back to 2, so the next load-more asks for 3 again.
        listView.setRefreshing(false);
        if (loadMoreFooterView != null && page > 1) {
            page--;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.CLICK_LOAD_MORE);
        }
        if (mActivity != null && !TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(mActivity, msg);
        }

        // Items already loaded stay visible; the retry view appears only when nothing is loaded.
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
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        // Reloads the current page number.
        if (mPresenter != null) {
            mPresenter.loadDataNew(page);
        }
    }

    @Override
    public void onLoadDataFinish(TabVideoBean bean) {

    }

    @Override
    public void onLoadDataFinish(TabVideoBean2 bean) {
        listView.setRefreshing(false);
        // A bean with an empty or null data list marks the end of paging and leaves the shown list
        // unchanged.
        if (adapter.getDatas() != null && bean != null && (bean.getData() == null || bean.getData().size() <= 0)) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            // Defaults to true when never written, so type 2 items are shown unless the preference
            // was set false.
            boolean showProhub = SharedPreferencesUtil.getBoolean(App.getInstance().getApplicationContext(), "SHOW_PROHUB_VIDEO", true);
            if (showProhub) {
                if (page == 1) {
                    // datas is the list given to the adapter in initListView, so page 1 refills it
                    // in place and then notifies.
                    datas.clear();
                    datas.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addDatas(bean.getData());
                }

                List<TabVideoBean2.DataBean> dataBeans = bean.getData();
                // Sends the show event at most once per response, and only if any item has type 2.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (dataBeans.get(i).getType() == 2) {
                        PointEvent.youngtunes_home_exciting_video_sh();
                        break;
                    }
                }
            } else {
                List<TabVideoBean2.DataBean> dataBeans = bean.getData();
                // Removes type 2 items in place, and i-- rechecks the item that shifted into slot
                // i. For types [2,2,1]: slot 0 is removed, then the new slot 0 is removed, leaving
                // [1].
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (dataBeans.get(i).getType() == 2) {
                        dataBeans.remove(i);
                        i--;
                    }
                }
                if (page == 1) {
                    datas.clear();
                    datas.addAll(dataBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addDatas(dataBeans);
                }
            }
            // The empty state also appears when page 1 held only type 2 items and all of them were
            // filtered out.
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
    }

    @Override
    public void switchLogin() {
        if (adapter != null) {
            // Redraws every row without making a new request.
            adapter.notifyDataSetChanged();
        }
    }


    private void initListView() {
        // If the view or the activity is missing, no setup happens and adapter stays null.
        if (listView != null && mActivity != null) {
            listView.setLayoutManager(new LinearLayoutManager(mActivity));
            loadMoreFooterView = (LoadMoreFooterView) listView.getLoadMoreFooterView();
            loadMoreFooterView.setOnRetryListener(this);//监听加载更多失败后的 重新加载
            listView.setRefreshEnabled(true);
            listView.setLoadMoreEnabled(true);
            listView.setOnRefreshListener(this);
            listView.setOnLoadMoreListener(this);

            datas = new ArrayList<>();
            adapter = new HomeVideoAdapter(mActivity, datas);
            adapter.setListener(this);
            listView.setIAdapter(adapter);
        }
    }

    @Override
    public void onRefresh() {
        if (loadMoreFooterView != null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
        // Restarting at page 1 makes the result replace the list instead of being appended to it.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {

        // Only one load-more runs at a time, gated by the footer state. The page counter is raised
        // before the request and is rolled back on failure.
        if (loadMoreFooterView != null && loadMoreFooterView.canLoadMore()) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            page++;
            loadData();
        }
    }

    @Override
    public void onRetry(LoadMoreFooterView view) {
        // Unlike onLoadMore there is no canLoadMore gate; showToast already stepped page back, so
        // the increment asks for the failed page again.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        page++;
        loadData();
    }

    @Override
    public void onItemClick(int position, TabVideoBean2.DataBean dataBean, View v) {
        // Only types 1 and 2 respond to clicks; any other type is ignored.
        if (dataBean != null && dataBean.getType() == 1) {
            switch (v.getId()) {
                case R.id.ivb_more://收藏
                    if (adapter != null) {
                        PointEvent.youngtunes_home_video_cl(2, "" + dataBean.getYoutube_id());
                        // Passing dataBean as the payload lets the adapter do a partial rebind of
                        // that one row.
                        adapter.notifyItemChanged(position, dataBean);
                    }
                    break;
                case R.id.ll_root_video://点播放--跳详情
                    if (mActivity != null) {
                        PointEvent.youngtunes_home_video_cl(1, "" + dataBean.getYoutube_id());
                        PointEvent.youngtunes_home_video_play_sh(1, "" + dataBean.getYoutube_id());
                        UIHelper.gotoVideoDetail(mActivity, dataBean);
                    }
                    break;
                default:
                    break;
            }
        } else if (dataBean != null && dataBean.getType() == 2) {
            if (mActivity != null) {
                PassionDialog dialog = new PassionDialog(mActivity, dataBean, true);
                dialog.setListener(new PassionDialog.IProgressListener() {
                    @Override
                    public void showProgress(boolean show) {
                        // true shows the progress dialog; false hides it and shows the
                        // start-downloading toast.
                        if (show) {
                            VideoFragment.this.showProgressDialog(0);
                        } else {
                            VideoFragment.this.dismissProgressDialog();
                            ToastUtil.showToast(VideoFragment.this.mActivity, UiUtils.getString(R.string.start_downloading));
                        }
                    }

                    @Override
                    public void onReportListener() {
                        // After a report, the list reloads from page 1 and is replaced.
                        page = 1;
                        loadData();
                    }
                });

                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebinds all rows after returning from another activity, whatever the result code.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
