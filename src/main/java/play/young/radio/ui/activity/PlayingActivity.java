/*
 * onCreate binds the views, takes the shared list and asks for its current song only if the player
 * holds another one. It then polls the player every 500 ms to move the seek bar and the labels.
 * Controls and the queue popup post bus events or edit the list in place, and each ChangeSongEvent
 * redraws the song. The sleep timer is static and can also start from a bus string, so it can
 * outlive this screen.
 */
package play.young.radio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrorio.mintubeapp.PlayerService;
import com.dalrorio.mintubeapp.event.ChangeSongEvent;
import com.dalrorio.mintubeapp.event.LastEvent;
import com.dalrorio.mintubeapp.event.NextEvent;
import com.dalrorio.mintubeapp.utils.RxBus;
import com.facebook.CallbackManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.PlayMode;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.event.ChoosePlayEvent;
import play.young.radio.data.event.RemoveSongEvent;
import play.young.radio.newplayer.player.BasePlayer;
import play.young.radio.ui.adapter.PopPlayListAdapter;
import play.young.radio.ui.dialogs.PlayerMoreDialog;
import play.young.radio.ui.popwindow.PlayListPop;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The old player's screen: the song of DataSource.playList that PlayerService plays, its progress
 * and the controls. Songs change through DataSource's bus events (ChoosePlayEvent, NextEvent,
 * LastEvent, RemoveSongEvent), which answer with ChangeSongEvent. The queue, play modes, the
 * player menu (save, share, lyrics, related, sleep timer, audio quality) hang off it.
 */
public class PlayingActivity extends BaseActivity implements View.OnClickListener,
        PlayerMoreDialog.IReloadMusicListener, PopPlayListAdapter.IPlayListListener,
        PlayListPop.IPlayListController {

    /**
     * Static, so one timer serves the whole app and survives this activity; each start disposes
     * the previous one.
     */
    private static Disposable sleepTimer;

    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvArtist;
    private TextView tvCurrent;
    private TextView tvTotal;
    private SeekBar seekBar;
    private Button btnMode;
    private Button btnPlay;
    private PlayListPop playListPop;

    /**
     * The same object as DataSource.playList, not a copy, so changes made here to the mode, the
     * index or the songs are seen by every other user of that list.
     */
    private PlayList playList;
    /**
     * MAIN_COME_FROM of the starting intent, or 0 if absent; it is sent with the menu's point
     * events.
     */
    private int from;
    private CallbackManager callbackManager;
    /**
     * True while the user drags the seek bar, so the poll does not move the thumb under the
     * finger.
     */
    private boolean tracking;
    private final Handler handler = new Handler();

    /**
     * Posted from onCreate, this reposts itself every 500 ms until onDestroy removes it.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int duration = PlayerService.getDuration();
            if (!tracking) {
                // A negative duration is clamped to a maximum of 0.
                seekBar.setMax(Math.max(duration, 0));
                seekBar.setProgress(PlayerService.getCurrentPosition());
                tvCurrent.setText(TimeUtils.formatDuration(PlayerService.getCurrentPosition()));
            }
            // The total updates even while the user drags; only the thumb and the current time
            // wait.
            tvTotal.setText(TimeUtils.formatDuration(duration));
            btnPlay.setText(PlayerService.isPlaying() ? R.string.screens_pause : R.string.screens_play);
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playing;
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        from = getIntent().getIntExtra("MAIN_COME_FROM", 0);
        ivCover = (ImageView) findViewById(R.id.iv_playing_cover);
        tvTitle = (TextView) findViewById(R.id.tv_playing_title);
        tvArtist = (TextView) findViewById(R.id.tv_playing_artist);
        tvCurrent = (TextView) findViewById(R.id.tv_playing_current);
        tvTotal = (TextView) findViewById(R.id.tv_playing_total);
        seekBar = (SeekBar) findViewById(R.id.sb_playing);
        btnMode = (Button) findViewById(R.id.btn_playing_mode);
        btnPlay = (Button) findViewById(R.id.btn_playing_play);
        btnMode.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        findViewById(R.id.btn_playing_prev).setOnClickListener(this);
        findViewById(R.id.btn_playing_next).setOnClickListener(this);
        findViewById(R.id.btn_playing_list).setOnClickListener(this);
        findViewById(R.id.btn_playing_more).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change the label here; otherwise the poll sets it.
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
                // Seeks once, on release, rather than on every move.
                PlayerService.seekTo(seekBar.getProgress());
            }
        });

        // With a null list, the screen shows the app name and the list mode, with no song.
        playList = DataSource.playList;
        startPlaying();
        ShareUtils.adjustRate(this);
        handler.post(progressRunnable);
    }

    /**
     * Plays the list's current song unless the player already has it (the screen reopened).
     */
    private void startPlaying() {
        // A null or empty list is only redrawn.
        if (playList != null && playList.getItemCount() > 0) {
            // A shuffle list with no song picked yet first picks one through next().
            if (playList.playingIndex == PlayList.NO_POSITION && playList.playMode == PlayMode.SHUFFLE) {
                playList.next();
            }
            playList.prepare();
            SongList song = playList.getCurrentSong();
            // TextUtils.equals treats a null video id as different from any song id, so a player
            // with no song loaded starts this one.
            if (song != null && !TextUtils.equals(song.youtube_id, PlayerService.getVideoId())) {
                RxBus.getInstance().post(new ChoosePlayEvent(song));
            }
        }
        showSong();
    }

    private void showSong() {
        // A null list or song falls back to the app name as the title and an empty artist.
        SongList song = playList == null ? null : playList.getCurrentSong();
        String name = song == null ? getString(R.string.app_name) : song.getSong_name();
        initToolBar(name);
        tvTitle.setText(name);
        tvArtist.setText(song == null ? "" : song.getArtist_name());
        if (song != null) {
            // The list's own cover is used first; an empty cover falls back to a picture derived
            // from the song's youtube id.
            GlideUtil.setImage(this, ivCover, TextUtils.isEmpty(playList.cover)
                    ? ShareUtils.getUrlByYtbId(song.youtube_id) : playList.cover);
        }
        showMode();
    }

    private void showMode() {
        // A missing list shows as LIST, and so does any mode other than SHUFFLE and SINGLE.
        PlayMode mode = playList == null ? PlayMode.LIST : playList.playMode;
        switch (mode) {
            case SHUFFLE:
                btnMode.setText(R.string.screens_mode_shuffle);
                break;
            case SINGLE:
                btnMode.setText(R.string.screens_mode_single);
                break;
            default:
                btnMode.setText(R.string.screens_mode_list);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Read once before the switch. It may be null, and each case checks what it needs.
        SongList song = playList == null ? null : playList.getCurrentSong();
        switch (v.getId()) {
            case R.id.btn_playing_prev:
                RxBus.getInstance().post(new LastEvent());
                break;
            case R.id.btn_playing_next:
                RxBus.getInstance().post(new NextEvent());
                break;
            case R.id.btn_playing_play:
                // With no song loaded (a null video id), play starts the list's song instead of
                // toggling an empty player.
                if (PlayerService.getVideoId() == null && song != null) {
                    RxBus.getInstance().post(new ChoosePlayEvent(song));
                } else {
                    PlayerService.playPause();
                }
                break;
            case R.id.btn_playing_mode:
                // This advances the mode and redraws the button; the returned mode is not used
                // here.
                getCurrentPlayMode();
                break;
            case R.id.btn_playing_list:
                if (playList != null) {
                    PointEvent.youngtunes_song_play_listmanage_sh();
                    // A new popup is built each time and kept in playListPop, so onDestroy can
                    // dismiss it.
                    playListPop = new PlayListPop(this, playList, this);
                    playListPop.setListController(this);
                    playListPop.onShow();
                }
                break;
            case R.id.btn_playing_more:
                if (song != null) {
                    PlayerMoreDialog dialog = new PlayerMoreDialog(this, song, song.getSong_name(),
                            song.youtube_id, callbackManager);
                    dialog.setListener(this);
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof ChangeSongEvent) {
                            showSong();
                        } else if (o.equals("TIME_SLEEP_TIME_START")) {
                            startSleepTimer(PlayingActivity.this);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * The audio quality changed: the song starts again in the new one.
     */
    @Override
    public void onReloadPlayMusic(boolean isFirstHifi) {
        SongList song = playList == null ? null : playList.getCurrentSong();
        if (song != null) {
            RxBus.getInstance().post(new ChoosePlayEvent(song));
        }
    }

    @Override
    public void onLrcClickListener() {
        SongList song = playList == null ? null : playList.getCurrentSong();
        if (song != null) {
            // The query is the song name and the artist joined by a space.
            searchLyrics(this, song.getSong_name() + " " + song.getArtist_name());
        }
    }

    @Override
    public void onPointEventListener(int type) {
        SongList song = playList == null ? null : playList.getCurrentSong();
        // from and type are sent as strings and the mode as its enum ordinal. With no list the
        // mode is sent as 0, and with no song the id is sent as "0".
        PointEvent.youngtunes_song_play_cl("" + from, "" + type, 0, 1, song == null ? "0" : song.youtube_id,
                "", playList == null ? 0 : playList.playMode.ordinal(), 1);
    }

    @Override
    public int getCurrentSongIndex() {
        // These queue callbacks read playList without a null check; the popup that calls them is
        // built only when playList is set.
        return playList.playingIndex;
    }

    @Override
    public SongList getCurrentSong() {
        return playList.getCurrentSong();
    }

    @Override
    public void onSongClickListener(int currentIndex, SongList songBean) {
        // The index is set before the event is posted, so the list's current index matches the
        // chosen song.
        playList.playingIndex = currentIndex;
        RxBus.getInstance().post(new ChoosePlayEvent(songBean));
    }

    /**
     * Removing the song that plays goes on with the one that takes its place; an emptied list
     * stops the player.
     */
    @Override
    public boolean onRemoveClickListener(int rmoveIndex, SongList songBean) {
        // Worked out before removal, while the index still names the song being removed.
        boolean isCurrent = rmoveIndex == playList.playingIndex;
        // A failed removal leaves the list and the player untouched and is reported back as false.
        if (!playList.removeSong(songBean)) {
            return false;
        }
        if (playList.getItemCount() == 0) {
            playList.playingIndex = PlayList.NO_POSITION;
            stopService(new Intent(this, PlayerService.class));
            showSong();
        } else if (isCurrent) {
            // The song that slides into the freed slot takes over, and the modulo wraps from the
            // last slot to the first. For example, removing index 4 of 5 leaves 4 songs, and 4 % 4
            // = 0 plays the first.
            RxBus.getInstance().post(new RemoveSongEvent(songBean, rmoveIndex % playList.getItemCount(), true));
        }
        return true;
    }

    /**
     * The queue's mode button: switches to the next mode and answers it.
     */
    @Override
    public PlayMode getCurrentPlayMode() {
        // Both the mode button and the queue popup call this, so each call advances the mode by
        // one step.
        playList.playMode = PlayMode.switchNextMode(playList.playMode);
        showMode();
        return playList.playMode;
    }

    @Override
    public void onClearClickListener() {
        // Empties the shared list in place and resets its count and index, so other users of
        // DataSource.playList see it empty.
        playList.songs.clear();
        playList.numOfSongs = 0;
        playList.playingIndex = PlayList.NO_POSITION;
        stopService(new Intent(this, PlayerService.class));
        finish();
    }

    /**
     * Starts the sleep timer of SP TIME_SLEEP (seconds; 0 cancels it): when it runs out, the old
     * and the background player pause.
     */
    public static void startSleepTimer(Context context) {
        // Any running timer is dropped first, so starting twice does not leave two timers, and a
        // stored 0 only cancels.
        if (sleepTimer != null) {
            sleepTimer.dispose();
            sleepTimer = null;
        }
        long seconds = SharedPreferencesUtil.getLong(context, "TIME_SLEEP", 0);
        if (seconds <= 0) {
            return;
        }
        // The minutes are rounded up: 90 s shows 2 and 60 s shows 1.
        ToastUtil.showToast(context, context.getString(R.string.screens_sleep_set, (int) ((seconds + 59) / 60)));
        // Fires once, on the main thread, after the stored number of seconds.
        sleepTimer = Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Cleared first, so a later start finds no timer to dispose.
                        sleepTimer = null;
                        // Only a player that is playing gets paused, since playPause would start a
                        // paused one.
                        if (PlayerService.isPlaying()) {
                            PlayerService.playPause();
                        }
                        BasePlayer basePlayer = App.getInstance().getBasePlayer();
                        if (basePlayer != null && basePlayer.isPlaying()) {
                            basePlayer.onVideoPlayPause();
                        }
                    }
                });
    }

    /**
     * The lyrics search for a song, as a web page.
     */
    public static void searchLyrics(Context context, String song) {
        // The song text is URL-encoded, so spaces and symbols survive in the query.
        UIHelper.gotoWebView(context, song, "https://genius.com/search?q=" + Uri.encode(song));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of actions started from the player menu, which receives this manager, are passed
        // on to it.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the 500 ms poll so it no longer touches this screen's views; the static sleep
        // timer is left running.
        handler.removeCallbacks(progressRunnable);
        if (playListPop != null && playListPop.isShowing()) {
            playListPop.dismiss();
        }
        super.onDestroy();
    }
}
