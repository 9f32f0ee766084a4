/*
 * Shows a paged, pull-to-refresh list of videos for the category passed in the CATEGORY extra.
 * onCreate sets up the toolbar, task icon and list before requesting the first page. The presenter
 * answers with onLoadDataFinish or onLoadDataFailed, and the shared page counter decides whether
 * rows are replaced or appended. Tapping a row opens a PassionDialog whose callbacks show or hide
 * a progress dialog, or broadcast a refresh event and close the screen.
 */
package play.young.radio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.ProhubPresenter;
import play.young.radio.mvp.views.IProhubView;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.adapter.ProhubVideoAdapter;
import play.young.radio.ui.dialogs.PassionDialog;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.irecyclerview.OnLoadMoreListener;
import play.young.radio.ui.irecyclerview.OnRefreshListener;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

public class PorhubActivity extends MvpActivity<ProhubPresenter> implements IProhubView, OnLoadMoreListener, OnRefreshListener, LoadMoreFooterView.OnRetryListener, OnItemClickListener<TabVideoBean2.DataBean> {

    public final static String CATEGORY = "CATEGORY";
    /**
     * Read from the intent once and sent with every page request. It is 0 when the extra is
     * absent.
     */
    private int category;
    @BindView(R.id.imv_right)
    ImageView ivPlaying;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.list_view)
    IRecyclerView listView;
    List<TabVideoBean2.DataBean> datas;
    ProhubVideoAdapter adapter;
    /**
     * Taken from the list in initView. Its status is GONE, LOADING, THE_END or CLICK_LOAD_MORE,
     * and it controls whether onLoadMore may fire.
     */
    LoadMoreFooterView loadMoreFooterView;
    /**
     * 1-based. Refresh resets it to 1. It goes up when a further page is requested and back down when that request fails.
     */
    private int page = 1;
    @BindView(R.id.tv_point)
    TextView tvPoint;

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_porhub;
    }

    @Override
    protected ProhubPresenter createPresenter() {
        return new ProhubPresenter(this);
    }

    @Override
    public void showToast(String msg) {
        if(!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
    }

    @Override
    public void onLoadDataFinish(TabVideoBean2 bean) {
        listView.setRefreshing(false);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // The first page replaces the rows. A null data list on page 1 leaves the list empty
        // rather than failing.
        if (page == 1) {
            datas.clear();
            if (bean.getData() != null) {
                datas.addAll(bean.getData());
            }
            adapter.notifyDataSetChanged();

        } else {
            adapter.addDatas(bean.getData());
        }

        // An empty or null page ends paging. For example, if page 3 returns no items, the footer
        // shows THE_END and the rows from pages 1 and 2 stay.
        if(adapter.getDatas()!=null && (bean.getData()==null || bean.getData().size() <= 0)) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
        // The state view follows the total row count, not this response. A later empty page still
        // shows content when earlier rows exist.
        if(adapter.getDatas()!=null && adapter.getDatas().size() > 0) {
            if (mStateView != null) {
                mStateView.showContent();
            }

        } else {
            if (mStateView != null) {
                mStateView.showEmpty();
            }
        }
    }

    /**
     * On failure, rows already shown stay visible. The footer is hidden, or offers a retry when a later page failed. The empty state
     * appears only when nothing was loaded before.
     */
    @Override
    public void onLoadDataFailed(String text) {
        listView.setRefreshing(false);
        if (page > 1) {
            page--;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.CLICK_LOAD_MORE);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
        if(adapter.getDatas()!=null && adapter.getDatas().size() > 0) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView and loadData so the first request already carries the category.
        category = getIntent().getIntExtra(CATEGORY, 0);
        PointEvent.youngtunes_home_exciting_video_more_sh();
        initToolBar(UiUtils.getString(R.string.video_title));
        initRight();
        // initView must run before loadData because the result callbacks use the list, footer,
        // rows and adapter it creates.
        initView();
        loadData();
    }

    /**
     * True when the stored "TASK_POINT" count is positive. It drives the badge next to the task
     * icon.
     */
    private boolean TaskSize() {
        int size = SharedPreferencesUtil.getInt(UiUtils.getContext(), "TASK_POINT", 0);
        if (size > 0) {
            return true;
        } else {
            return false;
        }
    }
    private void loadData() {
        if(mvpPresenter != null) {
            // Each request carries the current page and category. The result arrives later through
            // one of the two load callbacks.
            mvpPresenter.loadDataNew(page, category);
        }
    }

    private void initView(){
        if(listView != null){
            listView.setLayoutManager(new LinearLayoutManager(this));
            // The footer is cast to LoadMoreFooterView and given this activity as its retry
            // listener, so a CLICK_LOAD_MORE footer comes back to onRetry.
            loadMoreFooterView = (LoadMoreFooterView) listView.getLoadMoreFooterView();
            loadMoreFooterView.setOnRetryListener(this);
            listView.setRefreshEnabled(true);
            listView.setLoadMoreEnabled(true);
            listView.setOnRefreshListener(this);
            listView.setOnLoadMoreListener(this);
            datas = new ArrayList<>();
            // The adapter wraps the same list object that onLoadDataFinish clears and refills, so
            // notifyDataSetChanged shows the new rows.
            adapter = new ProhubVideoAdapter(this, datas);
            adapter.setListener(this);
            listView.setIAdapter(adapter);
        }
    }

    private void initRight() {
        rlRight.setVisibility(View.VISIBLE);
        ivPlaying.setImageResource(R.drawable.icon_task);
        ivPlaying.setVisibility(View.VISIBLE);
        // The badge is recomputed on every call, so calling this again refreshes it after the
        // preference changes.
        tvPoint.setVisibility(TaskSize() ? View.VISIBLE : View.GONE);
    }




    @Override
    public void onLoadMore() {
        // Paging only advances when the footer allows it. The page is incremented before the
        // request, and a failure undoes it.
        if (loadMoreFooterView != null && loadMoreFooterView.canLoadMore()) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            page++;
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        if (loadMoreFooterView != null) {
            // Clears any THE_END or retry status left from earlier pages before reloading from
            // page 1.
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
        page = 1;
        loadData();
    }

    @Override
    public void onRetry(LoadMoreFooterView view) {
        // Requests the page that failed again.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        // After onLoadDataFailed moved the page back, this increment gives the failed page number
        // again.
        page++;
        loadData();
    }

    @Override
    public void onItemClick(int position, TabVideoBean2.DataBean dataBean, View v) {
        PassionDialog dialog = new PassionDialog(this, dataBean, false);
        dialog.setListener(new PassionDialog.IProgressListener() {
            @Override
            public void showProgress(boolean isShow) {
                if (isShow) {
                    // The progress dialog shows with 0, and hiding it also shows the
                    // start-of-download toast.
                    showProgressDialog(0);
                } else {
                    dismissProgressDialog();
                    ToastUtil.showToast(PorhubActivity.this, UiUtils.getString(R.string.start_downloading));
                }
            }

            @Override
            public void onReportListener() {
                // Posts the string event "REFRESH_VIDEO_HOME" on the shared RxBus and then closes
                // this screen.
                RxBus.getInstance().post("REFRESH_VIDEO_HOME");
                finish();
            }
        });
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @OnClick(R.id.rl_right)
    public void onViewClicked() {
        UIHelper.goLocalMVDownload(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the right-hand icon and badge when any started activity returns, because the
        // stored task count may have changed.
        initRight();
    }
}
