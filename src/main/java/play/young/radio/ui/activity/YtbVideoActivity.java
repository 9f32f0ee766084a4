/*
 * Plays one video in an embedded player and lists related videos, which the presenter loads
 * through IYtbVideoView. showVideo takes either kind of bean, resets the player area to its cover
 * and asks the presenter for related items. A tap on the cover or play button starts the load;
 * later taps toggle play and pause. A runnable on the main handler polls the player every 500 ms
 * to move the seek bar and the play icon, and onDestroy stops it. Watch time is logged when the
 * user switches to a related video or leaves the screen.
 */
package play.young.radio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;

import java.io.Serializable;
import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.data.bean.TabVideoBean;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.YtbVideoPresenter;
import play.young.radio.mvp.views.IYtbVideoView;
import play.young.radio.newplayer.ConstantsNewPlayer;
import play.young.radio.oldplayer.YoutubePlayerView;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.adapter.VideoDetailAdapter;
import play.young.radio.ui.dialogs.VideoMoreDialog;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

/**
 * A video's page (extra YTB_VIDEO_BEAN, a TabVideoBean or TabVideoBean2 DataBean): the player
 * with its cover, play button, seek bar and times, and the related videos of /video_recommand/.
 * A related video opens in its place.
 */
public class YtbVideoActivity extends MvpActivity<YtbVideoPresenter> implements IYtbVideoView,
        YoutubePlayerView.PlayerListener, OnItemClickListener<TabVideoBean2.DataBean> {

    @BindView(R.id.ytb_player)
    YoutubePlayerView playerView;
    @BindView(R.id.l_bottom_seek_progress)
    SeekBar seekBar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.l_current)
    TextView tvCurrent;
    @BindView(R.id.l_total)
    TextView tvTotal;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_play)
    ImageButton ivPlay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_view2)
    IRecyclerView listView;
    @BindView(R.id.iv_go_web)
    ImageView ivGoWeb;

    /**
     * Empty until a bean has been shown; the play and web taps do nothing while it is empty.
     */
    private String youtubeId;
    private String name;
    /**
     * Passed with the id to the presenter when related videos are loaded.
     */
    private int category;
    /**
     * True once a tap has started loading the current video. showVideo and onError set it back to
     * false, so the next tap loads again.
     */
    private boolean started;
    /**
     * Time the current video's playback was started, used to work out the watch length.
     */
    private long playStart;
    private VideoDetailAdapter adapter;
    /**
     * Handed to VideoMoreDialog for sharing, and fed the activity results in onActivityResult.
     */
    private CallbackManager callbackManager;
    private final Handler handler = new Handler();

    /**
     * The seek bar and current time only move once playback was started and the player reports a
     * positive duration, so a player that is not ready leaves them at zero.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int duration = playerView.getDuration();
            int position = playerView.getCurrentPosition();
            if (started && duration > 0) {
                seekBar.setMax(duration);
                seekBar.setProgress(position);
                tvCurrent.setText(TimeUtils.formatDuration(position));
            }
            // The selected state of the play button follows the player, which also covers pauses
            // from outside, such as onPause.
            ivPlay.setSelected(playerView.isPlaying());
            // Reposts itself, so polling continues until onDestroy removes it.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected YtbVideoPresenter createPresenter() {
        return new YtbVideoPresenter(this);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ytb_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any dialog can need it, since onItemClick passes it to VideoMoreDialog.
        callbackManager = CallbackManager.Factory.create();
        playerView.setPlayerListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While the user drags, only the time label follows; the player seeks once, on
                // release.
                if (fromUser) {
                    tvCurrent.setText(TimeUtils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                playerView.seekTo(seekBar.getProgress());
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setRefreshEnabled(false);
        listView.setLoadMoreEnabled(false);
        adapter = new VideoDetailAdapter(this, new ArrayList<TabVideoBean2.DataBean>());
        adapter.setListener(this);
        listView.setIAdapter(adapter);
        // Anything other than the two bean types, including a missing extra, makes showVideo
        // finish the activity.
        showVideo(getIntent().getSerializableExtra("YTB_VIDEO_BEAN"));
        // Starts polling; the first run happens on the next pass of the main loop.
        handler.post(progressRunnable);
    }

    /**
     * Shows the video's cover and title and loads its related videos; playing starts on a tap.
     */
    private void showVideo(Serializable bean) {
        String cover;
        if (bean instanceof TabVideoBean.DataBean) {
            TabVideoBean.DataBean video = (TabVideoBean.DataBean) bean;
            youtubeId = video.getYoutube_id();
            name = video.getName();
            cover = video.getCover();
            category = video.getCategory();
        } else if (bean instanceof TabVideoBean2.DataBean) {
            TabVideoBean2.DataBean video = (TabVideoBean2.DataBean) bean;
            youtubeId = video.getYoutube_id();
            name = video.getName();
            cover = video.getCover();
            category = video.getCategory();
        } else {
            // Also covers null, since instanceof is false for null.
            finish();
            return;
        }
        String title = TextUtils.isEmpty(name) ? getString(R.string.app_name) : name;
        // The toolbar has no title view of its own: it shows the activity's title.
        setTitle(title);
        initToolBar(title);
        // Reset so that the next tap loads the new id instead of toggling the old video.
        started = false;
        ivCover.setVisibility(View.VISIBLE);
        GlideUtil.setImage(this, ivCover, "" + cover);
        progressBar.setVisibility(View.GONE);
        seekBar.setProgress(0);
        tvCurrent.setText(TimeUtils.formatDuration(0));
        tvTotal.setText(TimeUtils.formatDuration(0));
        // Guarded because the related list is only asked for when a presenter exists.
        if (mvpPresenter != null) {
            mvpPresenter.loadDatas(youtubeId, category);
        }
    }

    @OnClick({R.id.iv_cover, R.id.iv_play})
    public void onPlayingClick(View view) {
        if (TextUtils.isEmpty(youtubeId)) {
            return;
        }
        if (!started) {
            // The event gets 1 when the cover was tapped and 2 when the play button was.
            PointEvent.youngtunes_home_video_play_cl(view.getId() == R.id.iv_cover ? 1 : 2, youtubeId);
            started = true;
            playStart = System.currentTimeMillis();
            ivCover.setVisibility(View.GONE);
            // The spinner stays until onReady or onError hides it.
            progressBar.setVisibility(View.VISIBLE);
            playerView.loadVideo(youtubeId);
        } else if (playerView.isPlaying()) {
            playerView.pause();
        } else {
            playerView.play();
        }
    }

    /**
     * Opens the video's YouTube page.
     */
    @OnClick(R.id.iv_go_web)
    public void onClickListener() {
        if (!TextUtils.isEmpty(youtubeId)) {
            // The page address is BASE_YTB_URL with the video id appended; the video's name is
            // passed as the page title.
            UIHelper.gotoWebView(this, name, ConstantsNewPlayer.BASE_YTB_URL + youtubeId);
        }
    }

    @Override
    public void onReady(int duration) {
        progressBar.setVisibility(View.GONE);
        // Sets the seek range right away instead of waiting for the next poll.
        seekBar.setMax(duration);
        tvTotal.setText(TimeUtils.formatDuration(duration));
    }

    @Override
    public void onCompletion() {
        ivPlay.setSelected(false);
    }

    @Override
    public void onError(Throwable throwable) {
        progressBar.setVisibility(View.GONE);
        // Brings back the cover so that the user can tap to try again.
        started = false;
        ivCover.setVisibility(View.VISIBLE);
        showToast(getString(R.string.connect_error));
    }

    @Override
    public void onLoadDataFinish(TabVideoBean2 result) {
        // If the result has no data, the current list is kept.
        if (result.getData() != null) {
            adapter.setDatas(result.getData());
        }
    }

    @Override
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(this, message);
        }
    }

    /**
     * The row opens that video here; its more button opens favourite and share.
     */
    @Override
    public void onItemClick(int position, TabVideoBean2.DataBean data, View v) {
        if (data == null) {
            return;
        }
        // A tap on the row's more button opens the dialog. Any other tap, or one with no view,
        // switches videos.
        if (v != null && v.getId() == R.id.ivb_more2) {
            VideoMoreDialog dialog = new VideoMoreDialog(this, callbackManager, data);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            // Logs the old video's watch time before showVideo resets started for the new one.
            logPlayLength();
            playerView.pause();
            showVideo(data);
        }
    }

    private void logPlayLength() {
        if (started) {
            // Whole seconds from integer division: for example, 95,400 ms gives 95. Nothing is
            // logged if playback never started.
            PointEvent.youngtunes_home_video_play_length((System.currentTimeMillis() - playStart) / 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the screen leaves the foreground; the poll keeps running and shows the play
        // button as not playing.
        playerView.pause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Logs first, while started and playStart still describe the current video. Then polling
        // stops before the player is released, so the runnable never reads a released player.
        logPlayLength();
        handler.removeCallbacks(progressRunnable);
        playerView.release();
        super.onDestroy();
    }
}
