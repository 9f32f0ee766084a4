/*
 * Shows a vertical list of genre and mood tags loaded from DataSource.getDiscovery, with separate
 * loading, error and list layouts. onCreate sets the title and calls initView, which shows the
 * loading layout, makes the error layout a retry button, attaches an empty DiscoveryAdapter and
 * starts the request. The response callback goes to onSuccess, which appends the items and shows
 * the list, or to onFailed, which shows the error layout only while the list is empty. Tapping a
 * row opens that tag's detail page, and tapping one of its three covers opens the matching
 * playlist; both log a PointEvent first.
 */
package play.young.radio.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.DiscoveryBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.DiscoveryAdapter;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 曲风 心情
 */
public class GenresMoodsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * All five views are assigned by GenresMoodsActivity_ViewBinding and set back to null by its
     * unbind, so the show*View methods check each one for null.
     */
    @BindView(R.id.iv_back_2)
    ImageView ivBack;
    @BindView(R.id.title_2)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView listView;
    @BindView(R.id.layout_loading)
    View loading;
    @BindView(R.id.layout_error)
    View error;

    /**
     * Starts empty; every successful load appends to it and nothing clears it.
     */
    private DiscoveryAdapter discoveryAdapter;

    @OnClick({R.id.iv_back_2})
    public void onClicksListener(View view) {
        switch (view.getId()) {
            case R.id.iv_back_2:
                finish();
                break;
        }
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_genres_moods;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.genres_moods);
        initView();
    }

    protected void initView() {
        showLoadingView();
        // Retry is reachable only through the error layout, which showErrorView makes visible only
        // while the adapter holds no items, so appending the retried result cannot duplicate rows.
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                getDatas();
            }
        });
        discoveryAdapter = new DiscoveryAdapter(this, new ArrayList<DiscoveryBean.DataBean>());
        discoveryAdapter.setOnItemClickListener(this);
        discoveryAdapter.setOnItemChildClickListener(this);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(discoveryAdapter);
        // The RecyclerView's own size does not depend on the adapter's contents, so item changes
        // skip a full relayout of the list.
        listView.setHasFixedSize(true);

        getDatas();
    }

    /**
     * Each call starts a new request; earlier requests are not cancelled.
     */
    private void getDatas() {
        DataSource.getDiscovery(new ICallback<DiscoveryBean>() {

            @Override
            public void onResponse(Call<DiscoveryBean> call, Response<DiscoveryBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    DiscoveryBean data = response.body();
                    // A 2xx HTTP reply still counts as a failure unless the body's own status is
                    // 200; for example, HTTP 200 with status 500 goes to onFailed.
                    if (data.status == 200) {
                        onSuccess(data);
                    } else {
                        onFailed(response.message());
                    }
                } else {
                    onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<DiscoveryBean> call, Throwable t) {
                super.onFailure(call, t);
                onFailed(t.getLocalizedMessage());
            }
        });
    }

    private void onSuccess(DiscoveryBean data) {
        showDataView();
        // addData appends to the current items rather than replacing them.
        discoveryAdapter.addData(data.data);
    }

    /**
     * HTTP errors, non-200 body statuses and network failures all end here, and the message does
     * not affect what is shown.
     */
    private void onFailed(String msg) {
        showErrorView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The instanceof check is false for null as well as for other item types, so neither
        // causes a cast failure.
        Object o = adapter.getItem(position);
        if (o instanceof DiscoveryBean.DataBean) {
            // The first argument marks a whole-row tap as "2" and a cover tap as "1"; position and
            // tag name are sent as strings.
            PointEvent.youngtunes_search_playlist_cl("2", position + "", ((DiscoveryBean.DataBean) o).tag_name + "");
            UIHelper.gotoTagDetail(this, ((DiscoveryBean.DataBean) o).tag_name, ((DiscoveryBean.DataBean) o).tag_id);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = adapter.getItem(position);
        if (o instanceof DiscoveryBean.DataBean) {
            PointEvent.youngtunes_search_playlist_cl("1", position + "", ((DiscoveryBean.DataBean) o).tag_name + "");
            // Each cover id reads playlists at the same index (0, 1 or 2), so a tapped cover
            // requires that the row holds at least that many playlists, otherwise get throws.
            switch (view.getId()) {
                case R.id.iv_cover_0:
                    UIHelper.gotoAlbum(this, ((DiscoveryBean.DataBean) o).playlists.get(0).playlist_name, ((DiscoveryBean.DataBean) o).playlists.get(0).playlist_id + "", 0, ((DiscoveryBean.DataBean) o).playlists.get(0).playlist_cover, -1);
                    break;
                case R.id.iv_cover_1:
                    UIHelper.gotoAlbum(this, ((DiscoveryBean.DataBean) o).playlists.get(1).playlist_name, ((DiscoveryBean.DataBean) o).playlists.get(1).playlist_id + "", 0, ((DiscoveryBean.DataBean) o).playlists.get(1).playlist_cover, -1);
                    break;
                case R.id.iv_cover_2:
                    UIHelper.gotoAlbum(this, ((DiscoveryBean.DataBean) o).playlists.get(2).playlist_name, ((DiscoveryBean.DataBean) o).playlists.get(2).playlist_id + "", 0, ((DiscoveryBean.DataBean) o).playlists.get(2).playlist_cover, -1);
                    break;
            }
        }
    }

    private void goPlay(DiscoveryBean.TrendingSearchBean data) {
        // Builds a one-song list from a trending-search entry, reusing its title for three of the
        // SongList fields, and prepares it before opening the detail page.
        SongList songList = new SongList(data.title, data.title, "", data.title, data.youtube_id);
        PlayList playList = new PlayList(songList);
        playList.prepare();
        UIHelper.gotoDetail(this, playList, 10);
    }

    /**
     * The list state shows only the list, and hides the loading and error layouts.
     */
    protected void showDataView() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }

    }

    /**
     * Hides both the list and the error layout so that only the spinner is visible during a load
     * or a retry.
     */
    protected void showLoadingView() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }


    protected void showErrorView() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        // Keeps already loaded rows visible after a failure: with 5 items the list stays and the
        // error layout hides; with 0 items the list hides and the error layout shows. If the
        // adapter is absent, the list is shown and the error layout stays hidden.
        if (listView != null && listView.getAdapter() != null && listView.getAdapter().getItemCount() <= 0) {
            listView.setVisibility(View.GONE);
        } else if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }

        if (error != null) {
            if (listView != null && listView.getAdapter() != null && listView.getAdapter().getItemCount() <= 0) {
                error.setVisibility(View.VISIBLE);
            } else {
                error.setVisibility(View.GONE);
            }
        }
    }

}
