/*
 * Shows recommended playlists in a two-column grid that pages 20 at a time, with pull to refresh
 * and load more. The page counter is set to 1 by refresh, raised by load more and lowered again
 * when a later page fails. The presenter reports back through loadSuccess or loadFailed.
 * loadSuccess either replaces or appends rows and sets THE_END once the page reaches the
 * response's total. Tapping a playlist that has an id opens its album screen, and the toolbar icon
 * animates while the background player service or a video player is active.
 */
package play.young.radio.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.RecomdBean;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.RecomdPrsenter;
import play.young.radio.mvp.views.IRecomdView;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.adapter.RecommendAdapter;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.irecyclerview.OnLoadMoreListener;
import play.young.radio.ui.irecyclerview.OnRefreshListener;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ServiceUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

public class RecomdActivity extends MvpActivity<RecomdPrsenter> implements IRecomdView, LoadMoreFooterView.OnRetryListener, OnLoadMoreListener, OnRefreshListener, OnItemClickListener<RecomdBean.RecommendPlaylistBean> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imv_right)
    ImageView ivPlaying;
    @BindView(R.id.list_view)
    IRecyclerView listView;
    LoadMoreFooterView loadMoreFooterView;

    private RecommendAdapter adapter;
    private List<RecomdBean.RecommendPlaylistBean> datas;

    /**
     * 1-based page sent to the presenter together with the page size.
     */
    private int page = 1;
    /**
     * Number of playlists asked for in each request. The same value goes with every page.
     */
    private int pagesize = 20;

    @Override
    protected RecomdPrsenter createPresenter() {
        return new RecomdPrsenter(this);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PointEvent.youngtunes_list_sh(1);
        initViews();
        initRight();
        loadData();
    }

    private void loadData() {
        if (mvpPresenter != null) {
            mvpPresenter.loadData(page, pagesize);
        }
    }

    private void initViews() {
        initToolBar(getString(R.string.recommended_playlists));
        // Two columns, so each row of the grid holds two playlists.
        listView.setLayoutManager(new GridLayoutManager(this, 2));
        loadMoreFooterView = (LoadMoreFooterView) listView.getLoadMoreFooterView();
        loadMoreFooterView.setOnRetryListener(this);
        listView.setRefreshEnabled(true);
        listView.setLoadMoreEnabled(true);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        datas = new ArrayList<>();
        adapter = new RecommendAdapter(this, datas);
        adapter.setListener(this);
        listView.setIAdapter(adapter);
        addHeadView();
    }

    private void addHeadView() {
    }

    @Override
    public void onRetry(LoadMoreFooterView view) {
        // loadFailed has put the page back, so this requests the failed page again.
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        // The footer's status gates paging. After THE_END, or after a failed first page, no
        // request goes out until a refresh resets the footer.
        if (loadMoreFooterView.canLoadMore()) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            page++;
            mvpPresenter.loadData(page, pagesize);
        }
    }

    @Override
    public void onRefresh() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        page = 1;
        // Unlike onLoadMore, refresh always sends a request, whatever the footer's status.
        mvpPresenter.loadData(page, pagesize);
    }

    @Override
    public void loadSuccess(RecomdBean bean) {
        listView.setRefreshing(false);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // Page 1, from startup or a refresh, replaces all rows. Later pages are appended through
        // the adapter.
        if (page == 1) {
            datas.clear();
            datas.addAll(bean.getRecommend_playlist());
            adapter.notifyDataSetChanged();
        } else {
            adapter.addDatas(bean.getRecommend_playlist());
        }
        // The end is reached when the page number reaches or passes the response's total. With a
        // total of 3, the third page sets THE_END.
        if (page >= bean.getTotal()){
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
    }

    @Override
    public void loadFailed(String msg) {
        listView.setRefreshing(false);
        // A failed later page is put back and offered for retry. A failed first page ends paging
        // until a refresh sets the footer to GONE and page to 1.
        if (page > 1) {
            page--;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.CLICK_LOAD_MORE);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
        // The empty-string concatenation means the toast always gets a String, with a null message
        // shown as the text "null".
        ToastUtil.showToast(this, "" + msg);
    }

    @Override
    public void showLoading() {
        showProgressDialog(0);
    }

    @Override
    public void onItemClick(int position, RecomdBean.RecommendPlaylistBean bean, View v) {
        // Playlists without an id are ignored, so no event is logged and nothing opens.
        if (bean.getId() != null) {
            PointEvent.youngtunes_list_cl(1, 3, bean.getId());
            UIHelper.gotoAlbum(this, bean.getName(), bean.getId(), 0, bean.getCover(), 4);
        }
    }

    private void initRight() {
        ivPlaying.setVisibility(View.VISIBLE);
        // The animated icon is chosen when the service class named by this string is running or a
        // video player is current. Otherwise the static icon is used.
        if (!ServiceUtils.isServiceRunning(this, "play.young.radio.newplayer.player.BackgroundPlayer") && JZVideoPlayerManager.getCurrentJzvd()== null) {
            ivPlaying.setImageResource(R.drawable.icon_playing_top);
        } else {
            ivPlaying.setImageResource(R.drawable.icon_play_anim);
            // The cast works because icon_play_anim is an animation drawable. The drawable does
            // not start playing on its own, so start is called here.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivPlaying.getDrawable();
            animationDrawable.start();
        }
    }

    @OnClick(R.id.rl_right)
    public void onViewClicked() {
        // The source comes from the MAIN_COME_FROM extra and defaults to 1 when the extra is
        // absent.
        PointEvent.youngtunes_home_cl(getIntent().getIntExtra("MAIN_COME_FROM", 1), 2, "", "", 0);
        PointEvent.youngtunes_list_cl(1, 2, 0+"");
        UIHelper.goLocalByIcon(this);
    }
}
