/*
 * Shows genre playlists in a two-column grid with pull-to-refresh and paged loading, and opens an
 * album screen when one is tapped. The presenter fetches pages of 20 and reports back through
 * loadSuccess or loadFailed. The page counter is advanced before a request and stepped back on
 * failure, so a retry asks for the failed page again. The footer's status decides whether more
 * pages may be requested. A top-right icon animates while the player service runs or a video
 * player is current, and it leads to the local player screen.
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
import play.young.radio.data.bean.GenresBean;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.GenresPrsenter;
import play.young.radio.mvp.views.IGenresView;
import play.young.radio.ui.adapter.GenresAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.irecyclerview.OnLoadMoreListener;
import play.young.radio.ui.irecyclerview.OnRefreshListener;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ServiceUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

public class GenresActivity extends MvpActivity<GenresPrsenter> implements IGenresView,
        LoadMoreFooterView.OnRetryListener, OnLoadMoreListener, OnRefreshListener, OnItemClickListener<GenresBean.GenresPlaylistBean> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_view)
    IRecyclerView listView;
    @BindView(R.id.imv_right)
    ImageView ivPlaying;
    LoadMoreFooterView loadMoreFooterView;
    private GenresAdapter adapter;
    private List<GenresBean.GenresPlaylistBean> datas;
    /**
     * Page last requested, starting at 1. onLoadMore increments it before each request, onRefresh
     * resets it, and loadFailed steps it back.
     */
    private int page = 1;
    private int pagesize = 20;

    @Override
    protected GenresPrsenter createPresenter() {
        return new GenresPrsenter(this);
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
        PointEvent.youngtunes_list_sh(4);
        initViews();
        initRight();
        loadData();
    }

    private void loadData() {
        // The first page is requested only when a presenter exists.
        if (mvpPresenter != null) {
            mvpPresenter.loadData(page, pagesize);
        }
    }

    private void initViews() {
        initToolBar(getString(R.string.genres));
        listView.setLayoutManager(new GridLayoutManager(this, 2));
        // The footer is cast to LoadMoreFooterView, and the paging methods below read and set its
        // status.
        loadMoreFooterView = (LoadMoreFooterView) listView.getLoadMoreFooterView();
        loadMoreFooterView.setOnRetryListener(this);
        listView.setRefreshEnabled(true);
        listView.setLoadMoreEnabled(true);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        datas = new ArrayList<>();
        adapter = new GenresAdapter(this, datas);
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
        // Requests go out only when the footer allows it. The status becomes LOADING before page
        // is advanced and the next page is requested.
        if (loadMoreFooterView.canLoadMore()) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            page++;
            mvpPresenter.loadData(page, pagesize);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh hides the footer and restarts from page 1, so loadSuccess replaces the list
        // instead of appending to it.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        page = 1;
        mvpPresenter.loadData(page, pagesize);
    }

    @Override
    public void loadSuccess(GenresBean bean) {
        listView.setRefreshing(false);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // Page 1 replaces the shared list in place, while later pages are appended through the
        // adapter.
        if (page == 1) {
            datas.clear();
            datas.addAll(bean.getGenres_playlist());
            adapter.notifyDataSetChanged();
        } else {
            adapter.addDatas(bean.getGenres_playlist());
        }
        // total is compared to the page number. For example, page 3 with a total of 3 marks the
        // end. Reaching or passing the total ends paging.
        if (page >= bean.getTotal()) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
    }

    @Override
    public void loadFailed(String msg) {
        listView.setRefreshing(false);
        // A failed later page is put back and offered for retry. A failed first page ends paging
        // and is retried by pulling to refresh.
        if (page > 1) {
            page--;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.CLICK_LOAD_MORE);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
        // The empty-string prefix makes a null msg appear as the text "null" rather than failing.
        ToastUtil.showToast(this, "" + msg);
    }

    @Override
    public void showLoading() {
        showProgressDialog(0);
    }

    @Override
    public void onItemClick(int position, GenresBean.GenresPlaylistBean bean, View v) {
        // A null bean is ignored. The numeric id is turned into a string by concatenation for both
        // the event and the navigation.
        if (bean != null) {
            PointEvent.youngtunes_list_cl(4, 3, "" + bean.getId());
            UIHelper.gotoAlbum(GenresActivity.this, bean.getName(), "" + bean.getId(), 0, bean.getCover(), 4);
        }
    }

    private void initRight() {
        ivPlaying.setVisibility(View.VISIBLE);
        // The idle icon is shown only when the background player service is not running and no
        // video player is current. Otherwise, icon_play_anim must be an animation-list drawable,
        // or the cast throws ClassCastException.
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
        // MAIN_COME_FROM falls back to 1 when the intent does not carry it.
        PointEvent.youngtunes_home_cl(getIntent().getIntExtra("MAIN_COME_FROM", 1), 2, "", "", 0);
        PointEvent.youngtunes_list_cl(4, 2, "0");
        UIHelper.goLocalByIcon(this);
    }
}
