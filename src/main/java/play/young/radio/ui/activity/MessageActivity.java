/*
 * Shows a list of system notice messages, built from notices stored in the local repository plus
 * notices fetched from the server. The request asks for notices after a starting time, chosen as
 * follows. If the cache holds a previous LAST_NOTICE_TIME, that value is used. If not, the
 * first-install time from SPUtil is used. A successful non-empty fetch stores the effective time
 * of its first item as the next starting time, inserts the notices into the repository and posts
 * "unread" on RxBus. Both sources append to the single list data, which the adapter received at
 * construction. Tapping a message marks every message read, turns all messages into a playlist and
 * opens it at the tapped position.
 */
package play.young.radio.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.MessageBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.MessageAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.PullToRefreshRecyclerView;
import play.young.radio.ui.widget.refreshrecyclerview.callback.PullToRefreshListener;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的消息界面
 */
public class MessageActivity extends BaseActivity implements PullToRefreshListener, MessageAdapter.IItemOnClickListener {

    @BindView(R.id.listview)
    PullToRefreshRecyclerView mRecyclerView;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.imv_right)
    ImageView ivRight;

    /**
     * Created in initListView with data as its list, so appending to data and calling
     * notifyDataSetChanged is how new rows appear.
     */
    private MessageAdapter adapter;


    /**
     * Shared by the database read and every network response. Neither ever clears it, so each
     * result is appended after what is already there.
     */
    private List<MessageBean.DataBean.SystemBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PointEvent.youngtunes_msg_sh();
        initToolBar(UiUtils.getString(R.string.message_box));
        // The right toolbar icon has no use on this screen and is hidden.
        ivRight.setVisibility(View.GONE);
        // Must run after the toolbar setup. It builds the list and starts both the database read
        // and the first network request.
        initListView();
    }

    @Override
    protected String pageName() {
        return getResources().getString(R.string.message_box);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }


    /**
     * Shows the given title in the custom toolbar_title view and turns off the action bar's own
     * title, so the text is not drawn twice. The navigation icon is set before the null check on
     * the toolbar.
     */
    @Override
    public Toolbar initToolBar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_1);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            TextView toolbaTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbaTitle.setText(title);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * Picks the same starting time as initListView. The first-install value is cast to long and
     * divided by 1000 in integer arithmetic, so a stored 1500000000999 becomes 1500000000. The
     * default of 0 gives 0.
     */
    @Override
    public void onRefresh() {
        String last_notice_time = App.mACache.getAsString("LAST_NOTICE_TIME");
        if (last_notice_time != null && !TextUtils.isEmpty(last_notice_time)) {
            getData(Long.valueOf(last_notice_time));
        } else {
            long last_time = (long) SPUtil.getData(this, "FIRST_INSTALL_TIME", 0l) / 1000;
            getData(last_time);
        }
    }

    /**
     * Left empty because initListView turns load-more off; this screen only refreshes.
     */
    @Override
    public void onLoadMore() {
    }


    private void initListView() {
        data = new ArrayList<>();
        //没有数据的时候展示的view
        View emptyView = View.inflate(this, R.layout.layout_empty_view, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mTvEmpty = (TextView) emptyView.findViewById(R.id.tv_tmpty);
        mTvEmpty.setText(R.string.msg_empty);
        mTvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MessageAdapter(this, data);
        adapter.setiItemOnClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Only pull-to-refresh stays enabled; the last refresh time is not shown.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.displayLastRefreshTime(false);
        mRecyclerView.setPullToRefreshListener(this);
        // The database read and the network request run at the same time. Whichever result arrives
        // first is appended first, so the order of rows depends on timing.
        getDBLists();
        String last_notice_time = App.mACache.getAsString("LAST_NOTICE_TIME");
        if (last_notice_time != null && !TextUtils.isEmpty(last_notice_time)) {
            getData(Long.valueOf(last_notice_time));
        } else {
            long last_time = (long) SPUtil.getData(this, "FIRST_INSTALL_TIME", 0l) / 1000;
            getData(last_time);
        }
    }

    /**
     * Asks the server for notices after last_get_time, passed as a decimal string. Every outcome
     * ends the refresh indicator. An empty result, a missing body and a failure also mark
     * load-more as failed on the list widget.
     */
    private void getData(long last_get_time) {
        DataSource.onGetNoticeList(String.valueOf(last_get_time), new ICallback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                super.onResponse(call, response);
                mRecyclerView.setRefreshComplete();
                MessageBean bean = response.body();
                if (bean != null && bean.getData() != null && bean.getData().getSystem() != null && bean.getData().getSystem() != null
                        && bean.getData().getSystem().size() > 0) {
                    // The first element's effective time becomes the starting point of the next
                    // request, whether from onRefresh or from the next screen start.
                    App.mACache.put("LAST_NOTICE_TIME", bean.getData().getSystem().get(0).getEffective_time());
                    // Posts "unread" on RxBus whenever new notices arrived.
                    RxBus.getInstance().post("unread");
                }
                if (bean != null && bean.getData() != null && bean.getData().getSystem() != null && bean.getData().getSystem() != null
                        && bean.getData().getSystem().size() > 0) {
                    // The insert runs on the io scheduler with no subscriber callbacks, so its
                    // outcome, including any error, is not observed here.
                    AppRepository.getInstance().insertNotices(bean.getData().getSystem())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                    // New notices are appended after anything already in data, including notices
                    // from an earlier refresh.
                    data.addAll(bean.getData().getSystem());
                    adapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setRefreshComplete();
                    mRecyclerView.setLoadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {
                super.onFailure(call, t);
                mRecyclerView.setRefreshComplete();
                mRecyclerView.setLoadMoreFail();
            }
        });
    }

    /**
     * Reads the stored notices on the io scheduler and appends them on the main thread, where the
     * adapter may be touched. onError is empty, so a failed read leaves the list as it is.
     */
    private void getDBLists() {
        AppRepository.getInstance().noticeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MessageBean.DataBean.SystemBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<MessageBean.DataBean.SystemBean> systemBeen) {
                        data.addAll(systemBeen);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Tapping any message clears the unread flag on every message in memory and writes each one
     * back to the database.
     */
    @Override
    public void itemOnClickListener(View view, int position) {
        if (adapter != null) {
            // The tapped message is read before the loop; its id is used for the click event
            // below.
            MessageBean.DataBean.SystemBean bean = adapter.getDatas().get(position);
            List<MessageBean.DataBean.SystemBean> systemBeanList = adapter.getDatas();
            // The loop runs over the adapter's list size and indexes data with the same i.
            for (int i = 0; i < systemBeanList.size(); i++) {
                systemBeanList.get(i).setUnread(0);
                data.get(i).setUnread(0);
            }
            adapter.notifyDataSetChanged();
            // One update is started for each message. Each successful update posts its own
            // "unread" event, so N messages give up to N events.
            for (MessageBean.DataBean.SystemBean item : systemBeanList) {
                AppRepository.getInstance().updateNotice(item).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MessageBean.DataBean.SystemBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MessageBean.DataBean.SystemBean list) {
                        RxBus.getInstance().post("unread");
                    }
                });
            }
            // Each message becomes a song named own_songname with own_sid as its id, the remaining
            // fields blank, kept in the order of data.
            List<SongList> list = new ArrayList<SongList>();
            for (int i = 0; i < data.size(); i++) {
                String youtubeId = data.get(i).getOwn_sid();
                String songName = data.get(i).getOwn_songname();
                SongList song = new SongList(songName, "", "", "", youtubeId);
                list.add(song);
            }
            PlayList playlist = new PlayList();
            playlist.songs = list;
            playlist.prepare();
            playlist.name = getString(R.string.message_box);
            // The playlist starts at the tapped row, which assumes the adapter's position matches
            // the same index in data.
            playlist.playingIndex = position;
            PointEvent.youngtunes_msg_cl(bean.getId() + "", 1);
            UIHelper.gotoDetail(this, playlist, -2);
        }
    }
}
