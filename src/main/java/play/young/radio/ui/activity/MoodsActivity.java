/*
 * Shows mood playlists in a two-column grid, loaded page by page through MoodsPrsenter, which
 * reports back through loadSuccess and loadFailed. The field page always holds the number of the
 * latest request. Refresh resets it to 1; load-more raises it before asking; a failed later page
 * lowers it again so a retry asks for the same page. The footer's status is what allows or stops
 * further loading. Tapping a playlist opens its album screen, and the toolbar icon reflects
 * whether something is playing.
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
import play.young.radio.data.bean.MoodsBean;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.MoodsPrsenter;
import play.young.radio.mvp.views.IMoodsView;
import play.young.radio.ui.adapter.MoodsAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.irecyclerview.OnLoadMoreListener;
import play.young.radio.ui.irecyclerview.OnRefreshListener;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ServiceUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

/**
 * 心情歌单列表页面，封装成mvp模式
 */
public class MoodsActivity extends MvpActivity<MoodsPrsenter> implements IMoodsView,  LoadMoreFooterView.OnRetryListener, OnLoadMoreListener, OnRefreshListener, OnItemClickListener<MoodsBean.MoodsPlaylistBean> {

    @BindView(R.id.list_view)
    IRecyclerView listView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imv_right)
    ImageView ivPlaying;

    LoadMoreFooterView loadMoreFooterView;
    /**
     * Number of the most recent request. It is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int page = 1;
    /**
     * Sent to the presenter with every request as the page size.
     */
    private int pagesize = 20;
    private List<MoodsBean.MoodsPlaylistBean> datas;
    private MoodsAdapter adapter;


    @Override
    protected MoodsPrsenter createPresenter() {
        return new MoodsPrsenter(this);
    }

    /**
     * This screen returns no page name.
     */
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
        PointEvent.youngtunes_list_sh(3);
        this.initViews();
        this.initRight();
        this.loadData();
    }

    /**
     * Only this first load checks for a null presenter; onLoadMore and onRefresh call it without
     * that check.
     */
    private void loadData() {
        if(mvpPresenter != null){
            mvpPresenter.loadData(page,pagesize);
        }
    }

    private void initViews() {
        this.initToolBar(this.getString(R.string.mood_playlist));
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        listView.setLayoutManager(manager);
        //footer
        loadMoreFooterView = (LoadMoreFooterView) listView.getLoadMoreFooterView();
        loadMoreFooterView.setOnRetryListener(this);
        listView.setRefreshEnabled(true);
        listView.setLoadMoreEnabled(true);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);

        datas = new ArrayList<>();
        // The adapter gets datas. The first page replaces the contents of datas, while later pages
        // go through adapter.addDatas.
        adapter = new MoodsAdapter(this,datas);
        adapter.setListener(this);
        listView.setIAdapter(adapter);

        this.addHeadView();
    }

    /**
     * Left empty, so the grid has no header.
     */
    private void addHeadView() {
    }

    /**
     * loadFailed has put the page back, so this requests the failed page again.
     */
    @Override
    public void onRetry(LoadMoreFooterView view) {
        onLoadMore();
    }


    @Override
    public void onLoadMore() {
        // Loading more is skipped while the footer says otherwise. Because page goes up before the
        // request, going from page 1 makes loadSuccess see 2 and append the results.
        if(loadMoreFooterView.canLoadMore()){
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            page++;
            mvpPresenter.loadData(page,pagesize);
        }

    }

    @Override
    public void onRefresh() {
        // Setting the footer to GONE clears any earlier THE_END or retry state before asking for
        // page 1 again.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        page = 1;
        mvpPresenter.loadData(page,pagesize);
    }


    @Override
    public void loadSuccess(MoodsBean bean) {
        listView.setRefreshing(false);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // Page 1 replaces the whole list, so a refresh does not keep old items.
        if (page == 1) {
            datas.clear();
            datas.addAll(bean.getMoods_playlist());
            adapter.notifyDataSetChanged();
        } else {
            adapter.addDatas(bean.getMoods_playlist());
        }
        // total is compared with page as a page count: with total 3, the footer switches to
        // THE_END once page 3 arrives. Reaching or passing the total ends paging.
        if (page >= bean.getTotal()) {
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
        // Concatenating with "" turns a null msg into the text "null" instead of passing null to
        // the toast.
        ToastUtil.showToast(this, msg+"");
    }

    @Override
    public void showLoading() {
        showProgressDialog(0);
    }

    @Override
    public void onItemClick(int position, MoodsBean.MoodsPlaylistBean item, View v) {
        // A null item is ignored, so no event is logged and no screen opens.
        if (item != null) {
            PointEvent.youngtunes_list_cl(3, 3, item.getId() + "");
            UIHelper.gotoAlbum(this, item.getName(), item.getId() + "", 0, item.getCover(), 4);
        }
    }


    /**
     * The static icon is shown only when the BackgroundPlayer service is not running and no JZ
     * video player is current. Otherwise the animated drawable is started. The cast needs
     * icon_play_anim to load as an AnimationDrawable.
     */
    private void initRight() {
        ivPlaying.setVisibility(View.VISIBLE);
        if (!ServiceUtils.isServiceRunning(this, "play.young.radio.newplayer.player.BackgroundPlayer") && JZVideoPlayerManager.getCurrentJzvd() == null) {
            ivPlaying.setImageResource(R.drawable.icon_playing_top);
        } else {
            ivPlaying.setImageResource(R.drawable.icon_play_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) ivPlaying.getDrawable();
            animationDrawable.start();
        }
    }

    @OnClick(R.id.imv_right)
    public void onViewClicked() {
        // The MAIN_COME_FROM extra defaults to 1 when the intent does not carry it.
        PointEvent.youngtunes_home_cl(getIntent().getIntExtra("MAIN_COME_FROM", 1), 2, "", "", 0);
        PointEvent.youngtunes_list_cl(3, 2, "0");
        UIHelper.goLocalByIcon(this);
    }
}
