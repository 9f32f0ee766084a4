/*
 * Shows and controls the player that BackgroundPlayer hands out. onCreate shows the title of the
 * intent's queue and binds the service; once connected, the activity registers itself as the
 * player's listener and from then on its callbacks redraw the buttons, the pager of covers, the
 * title and the progress. Buttons, swipes and seek-bar releases call straight into the player, and
 * all of them do nothing while no player is held. When the service's player stops, or the activity
 * is destroyed, it removes itself as listener and unbinds.
 */
package play.young.radio.newplayer.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.OnClick;

import com.dalrorio.mintubeapp.utils.RxBus;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import org.schabi.newpipe.extractor.stream.StreamInfo;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.bean.SongList;
import play.young.radio.newplayer.player.event.PlayerEventListener;
import play.young.radio.newplayer.playlist.PlayQueue;
import play.young.radio.newplayer.playlist.PlayQueueItem;
import play.young.radio.ui.activity.ExitPlayActivity;
import play.young.radio.ui.activity.MainActivity;
import play.young.radio.ui.activity.PlayingActivity;
import play.young.radio.ui.dialogs.PlayerMoreDialog;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.UIHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The background player's screen. It binds BackgroundPlayer and shows its queue as a pager of
 * covers (PlayerCircleAdapter), the current item, its progress and the controls: play/pause,
 * next, previous, repeat, shuffle, and the player menu with the sleep timer. A swipe plays
 * another item of the queue.
 */
public class BackgroundPlayerActivity extends BaseActivity implements PlayerEventListener,
        View.OnClickListener, ViewPager.OnPageChangeListener, PlayerMoreDialog.IReloadMusicListener {

    private ViewPager vpCovers;
    private TextView tvTitle;
    private TextView tvIndex;
    private TextView tvCurrent;
    private TextView tvTotal;
    private SeekBar seekBar;
    private Button btnPlay;
    private Button btnRepeat;
    private Button btnShuffle;

    /**
     * Set only in onServiceConnected and cleared by unbind; while it is null the controls do
     * nothing.
     */
    protected BasePlayer player;
    /**
     * Whether bindService succeeded, so unbindService runs at most once per bind.
     */
    private boolean serviceBound;
    /**
     * True while the user drags the seek bar; progress updates then leave the bar and the current
     * time alone.
     */
    private boolean tracking;
    /**
     * The last resolved item, used by the menu, the lyrics search and the event report; null until
     * the first metadata update.
     */
    private StreamInfo currentInfo;
    private CallbackManager callbackManager;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Any other binder leaves player null, which leads to the unbind below.
            if (service instanceof PlayerServiceBinder) {
                player = ((PlayerServiceBinder) service).getPlayerInstance();
            }
            // A player without a queue has nothing to show, so the activity lets go of the service
            // again and keeps the intent's title.
            if (player == null || player.getPlayQueue() == null) {
                unbind();
            } else if (player instanceof BackgroundPlayer.BasePlayerImpl) {
                ((BackgroundPlayer.BasePlayerImpl) player).setActivityListener(BackgroundPlayerActivity.this);
            }
        }
    };

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_background_player;
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same CallbackManager is passed to the menu dialog and gets the results forwarded in
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        vpCovers = (ViewPager) findViewById(R.id.vp_bg_covers);
        tvTitle = (TextView) findViewById(R.id.tv_bg_title);
        tvIndex = (TextView) findViewById(R.id.tv_bg_index);
        tvCurrent = (TextView) findViewById(R.id.tv_bg_current);
        tvTotal = (TextView) findViewById(R.id.tv_bg_total);
        seekBar = (SeekBar) findViewById(R.id.sb_bg);
        btnPlay = (Button) findViewById(R.id.btn_bg_play);
        btnRepeat = (Button) findViewById(R.id.btn_bg_repeat);
        btnShuffle = (Button) findViewById(R.id.btn_bg_shuffle);
        btnPlay.setOnClickListener(this);
        btnRepeat.setOnClickListener(this);
        btnShuffle.setOnClickListener(this);
        findViewById(R.id.btn_bg_prev).setOnClickListener(this);
        findViewById(R.id.btn_bg_next).setOnClickListener(this);
        findViewById(R.id.btn_bg_more).setOnClickListener(this);
        vpCovers.addOnPageChangeListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the time label here; onProgressUpdate sets it itself for
                // programmatic progress.
                if (fromUser) {
                    tvCurrent.setText(TimeUtils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (player != null) {
                    // The seek happens once, on release, at the bar's final position; BasePlayer
                    // drops it while no stream is prepared.
                    player.seekTo(seekBar.getProgress());
                }
            }
        });

        // The service already has the queue; until it answers, its current item shows.
        PlayQueue queue = (PlayQueue) getIntent().getSerializableExtra(BasePlayer.PLAY_QUEUE);
        PlayQueueItem item = queue == null ? null : queue.getItem();
        showTitle(item == null ? getString(R.string.app_name) : item.getTitle());
        // BIND_AUTO_CREATE creates the service if it is not running; the result is stored so
        // unbind knows whether there is anything to unbind.
        serviceBound = bindService(new Intent(this, BackgroundPlayer.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The title goes to both the toolbar and the text view.
     */
    private void showTitle(String title) {
        initToolBar(title);
        tvTitle.setText(title);
    }

    private void unbind() {
        if (serviceBound) {
            // The listener is removed before unbinding so the player stops calling into this
            // activity.
            if (player instanceof BackgroundPlayer.BasePlayerImpl) {
                ((BackgroundPlayer.BasePlayerImpl) player).removeActivityListener(this);
            }
            unbindService(serviceConnection);
            serviceBound = false;
            // Clearing player turns every control into a no-op until the next bind.
            player = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (player == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_bg_play:
                player.onVideoPlayPause();
                break;
            case R.id.btn_bg_next:
                player.onPlayNext();
                break;
            case R.id.btn_bg_prev:
                player.onPlayPrevious();
                break;
            case R.id.btn_bg_repeat:
                player.onRepeatClicked();
                break;
            case R.id.btn_bg_shuffle:
                player.onShuffleClicked();
                break;
            case R.id.btn_bg_more:
                if (currentInfo != null) {
                    // The SongList is built from the current item's name and id alone, so the menu
                    // is only offered once an item has been resolved.
                    SongList song = new SongList(currentInfo.name, currentInfo.name, "", currentInfo.name, currentInfo.id);
                    PlayerMoreDialog dialog = new PlayerMoreDialog(this, song, currentInfo.name, currentInfo.id, callbackManager);
                    dialog.setListener(this);
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_getvip)
    public void onGetVipClick() {
        UIHelper.goMainActivity(this, MainActivity.PAGE_VIP);
    }

    @Override
    public void onPlaybackUpdate(int state, int repeatMode, boolean shuffled, PlaybackParameters parameters) {
        // Only STATE_PLAYING shows pause; buffering, paused and completed all show play.
        btnPlay.setText(state == BasePlayer.STATE_PLAYING ? R.string.screens_pause : R.string.screens_play);
        // REPEAT_MODE_ONE and REPEAT_MODE_ALL get their own labels; any other value shows the off
        // label.
        btnRepeat.setText(repeatMode == Player.REPEAT_MODE_ONE ? R.string.screens_repeat_one
                : repeatMode == Player.REPEAT_MODE_ALL ? R.string.screens_repeat_all : R.string.screens_repeat_off);
        btnShuffle.setSelected(shuffled);
        // Playback changes also cover queue edits and shuffle, so the pager is refreshed here too.
        showQueue();
    }

    /**
     * The pager of covers follows the player's queue and its current item.
     */
    private void showQueue() {
        if (player == null || player.getPlayQueue() == null) {
            return;
        }
        PagerAdapter adapter = player.getPlayQueueAdapter();
        // BasePlayer builds a new adapter after the queue is replaced, appended to or shuffled;
        // only then is the pager's adapter swapped.
        if (vpCovers.getAdapter() != adapter) {
            vpCovers.setAdapter(adapter);
        }
        PlayQueue queue = player.getPlayQueue();
        // Shown one-based: index 2 in a queue of 5 reads 3/5.
        tvIndex.setText((queue.getIndex() + 1) + "/" + queue.size());
        if (vpCovers.getCurrentItem() != queue.getIndex()) {
            // Jumps without animation; the page listener then sees the player's own index and does
            // not select it again.
            vpCovers.setCurrentItem(queue.getIndex(), false);
        }
    }

    @Override
    public void onProgressUpdate(int currentProgress, int duration, int bufferPercent) {
        if (!tracking) {
            // A negative duration is clamped to 0 for the bar's maximum.
            seekBar.setMax(Math.max(duration, 0));
            seekBar.setProgress(currentProgress);
            tvCurrent.setText(TimeUtils.formatDuration(currentProgress));
        }
        // The total is updated even during a drag.
        tvTotal.setText(TimeUtils.formatDuration(duration));
    }

    @Override
    public void onMetadataUpdate(StreamInfo info) {
        currentInfo = info;
        showTitle(info.name);
        showQueue();
        // Gives the adapter the current index through setCurrentAnim once the item is known.
        if (player != null && player.getPlayQueueAdapter() != null) {
            player.getPlayQueueAdapter().setCurrentAnim(player.getPlayQueue().getIndex());
        }
    }

    @Override
    public void onServiceStopped() {
        // Called from the player's destroy after its listener list was cleared, so the removal
        // inside unbind changes nothing; the screen then closes.
        unbind();
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * A swipe to another cover plays that item.
     */
    @Override
    public void onPageSelected(int position) {
        // The index check keeps the programmatic jump in showQueue from restarting the current
        // item.
        if (player != null && player.getPlayQueue() != null && player.getPlayQueue().getIndex() != position) {
            player.selectQueueItem(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The audio quality changed: the item starts again in the new one.
     */
    @Override
    public void onReloadPlayMusic(boolean isFirstHifi) {
        if (player != null && player.getPlayQueue() != null) {
            // Selecting the current index resolves the item again and starts it from the
            // beginning.
            player.selectQueueItem(player.getPlayQueue().getIndex());
        }
    }

    @Override
    public void onLrcClickListener() {
        if (currentInfo != null) {
            // Lyrics are searched by the current item's name; nothing happens before one is
            // resolved.
            PlayingActivity.searchLyrics(this, currentInfo.name);
        }
    }

    @Override
    public void onPointEventListener(int type) {
        // Reports with the current item's id, or "0" when none is known, and the repeat mode, or 0
        // without a player.
        PointEvent.youngtunes_song_play_cl("0", "" + type, 0, 2, currentInfo == null ? "0" : currentInfo.id,
                "", player == null ? 0 : player.getRepeatMode(), 2);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Bus events are handled on the main thread; only the string TIME_SLEEP_TIME_START is
        // acted on, by starting the sleep timer.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals("TIME_SLEEP_TIME_START")) {
                            PlayingActivity.startSleepTimer(BackgroundPlayerActivity.this);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * A user without VIP leaves through the exit offer.
     */
    @Override
    public void onBackPressed() {
        // The exit screen is started on top, and the activity still goes back as usual right
        // after.
        if (!ShareUtils.isVIP()) {
            startActivity(new Intent(this, ExitPlayActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the CallbackManager that was given to the menu dialog.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unbinding here keeps the service from calling into a finished activity.
        unbind();
        super.onDestroy();
    }
}
