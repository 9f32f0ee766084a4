/*
 * Plays a local file either as audio through the shared AudioPlayer or as video in an embedded JZ
 * player, switching the one screen's controls between the two. handleIntent picks the path from
 * the intent, and audio fills PlayerCache and starts PlayService. Video builds a LocalPlayList
 * queue held in videoList. videoMode is the shared flag that routes every control, the seek bar,
 * the notification events and the mode button. AudioPlayer's callbacks keep the audio display
 * current, and the JZ player's state overrides feed the notification and lock screen.
 */
package play.young.radio.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.LocalPlayList;
import play.young.radio.data.bean.LocalSong;
import play.young.radio.data.bean.PlayMode;
import play.young.radio.data.event.LocalVideoLockEvent;
import play.young.radio.data.event.RemoveLocalEvent;
import play.young.radio.localplayer.AudioPlayer;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.Music;
import play.young.radio.localplayer.OnPlayerEventListener;
import play.young.radio.localplayer.PlayModeEnum;
import play.young.radio.localplayer.PlayService;
import play.young.radio.localplayer.PlayerCache;
import play.young.radio.localplayer.constants.Extras;
import play.young.radio.localplayer.preference.Preferences;
import play.young.radio.localplayer.utils.MusicUtils;
import play.young.radio.ui.adapter.PopLocalListAdapter;
import play.young.radio.ui.notifications.NotificationUtils;
import play.young.radio.ui.popwindow.LocalListPop;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.Utility;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The local player. An audio file (extra PATH_LOCAL) plays with AudioPlayer in PlayService, within
 * the device's songs (PATH_TYPE 0), the downloads (PATH_TYPE 2) or a local play list
 * (PLAYLIST_ID); the play mode is Preferences' PlayModeEnum. A video file plays in the JZ video
 * player within the downloaded videos, with the buttons notification, whose buttons (and the
 * video lock screen) post 1, 2, 3 on RxBus. Without a path the screen shows what plays.
 */
public class LocalPlayerActivity extends BaseActivity implements View.OnClickListener, OnPlayerEventListener,
        PopLocalListAdapter.IPlayListListener, LocalListPop.IPlayListController {

    private FrameLayout flVideo;
    private View llProgress;
    private TextView tvTitle;
    private TextView tvInfo;
    private TextView tvCurrent;
    private TextView tvTotal;
    private SeekBar seekBar;
    private Button btnMode;
    private Button btnPlay;
    private Button btnList;

    /**
     * True while the user drags the seek bar, so onPublish leaves the bar and time under the
     * finger alone.
     */
    private boolean tracking;
    /**
     * Chooses which player the buttons drive; set in playVideos and cleared only by stopVideo.
     */
    private boolean videoMode;
    /**
     * The video queue and its playingIndex. It stays null until the first video loads, and the
     * video-only methods rely on it being set.
     */
    private LocalPlayList videoList;
    private JZVideoPlayerStandard videoPlayer;
    private LocalListPop listPop;

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_player;
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flVideo = (FrameLayout) findViewById(R.id.fl_local_video);
        llProgress = findViewById(R.id.ll_local_progress);
        tvTitle = (TextView) findViewById(R.id.tv_local_title);
        tvInfo = (TextView) findViewById(R.id.tv_local_info);
        tvCurrent = (TextView) findViewById(R.id.tv_local_current);
        tvTotal = (TextView) findViewById(R.id.tv_local_total);
        seekBar = (SeekBar) findViewById(R.id.sb_local);
        btnMode = (Button) findViewById(R.id.btn_local_mode);
        btnPlay = (Button) findViewById(R.id.btn_local_play);
        btnList = (Button) findViewById(R.id.btn_local_list);
        btnMode.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnList.setOnClickListener(this);
        findViewById(R.id.btn_local_prev).setOnClickListener(this);
        findViewById(R.id.btn_local_next).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
                // The seek is sent once, when the finger lifts, instead of on every progress
                // change.
                AudioPlayer.get().seekTo(seekBar.getProgress());
            }
        });
        // Registered before handleIntent so the first callbacks of the new song already reach this
        // screen; removed in onDestroy.
        AudioPlayer.get().addOnPlayEventListener(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in line with the path just handled.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String path = intent.getStringExtra("PATH_LOCAL");
        if (TextUtils.isEmpty(path)) {
            // With no path and a video showing, nothing changes, so returning to the screen keeps
            // the video. Otherwise the screen shows what AudioPlayer plays.
            if (!videoMode) {
                showAudio();
            }
        } else if (Utility.getFileType(path) == Utility.FileType.VIDEO) {
            loadVideos(path);
        } else {
            loadAudios(path, intent.getIntExtra("PATH_TYPE", 0), intent.getLongExtra("PLAYLIST_ID", -1));
        }
    }

    // ---------------------------------------------------------------- audio

    /**
     * Puts the song's list in PlayerCache (a play list's songs, the device's songs or the
     * downloaded audio files), then has PlayService play the song.
     */
    private void loadAudios(final String path, int type, long playlistId) {
        // Any running video is released first so audio and video never play together.
        stopVideo();
        Observable<List<LocalMusic>> musics;
        // A play list id wins over PATH_TYPE. For example, id -1 with type 2 takes the third
        // branch and keeps only the music files among the downloads.
        if (playlistId >= 0) {
            musics = AppRepository.getInstance().queryPlayListMusic(playlistId);
        } else if (type == 0) {
            musics = AppRepository.getInstance().queryAllLocalMusic();
        } else {
            musics = AppRepository.getInstance().getLocalVideos(this).map(new Func1<List<File>, List<LocalMusic>>() {
                @Override
                public List<LocalMusic> call(List<File> files) {
                    List<LocalMusic> list = new ArrayList<>();
                    for (File file : files) {
                        if (Utility.getFileType(file.getName()) == Utility.FileType.MUSIC) {
                            list.add(MusicUtils.fromFile(file));
                        }
                    }
                    return list;
                }
            });
        }
        addSubscription(musics.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed query the song still plays, with a null list in PlayerCache.
                        playAudio(null, path);
                    }

                    @Override
                    public void onNext(List<LocalMusic> localMusics) {
                        playAudio(localMusics, path);
                    }
                }));
    }

    /**
     * A path that is not in the list is played on its own (AudioPlayer adds it).
     */
    private void playAudio(List<LocalMusic> musics, String path) {
        // The list must be in PlayerCache before PlayService receives the path, since the service
        // plays within it.
        PlayerCache.get().setLocalMusicList(musics);
        Intent intent = new Intent(this, PlayService.class).putExtra(Extras.MUSIC, path);
        // From Android O a background start must use startForegroundService, which requires the
        // service to enter the foreground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // Shows AudioPlayer's current state at once; onChange and onPlayerStart update it when the
        // new song starts.
        showAudio();
    }

    private void showAudio() {
        LocalMusic music = AudioPlayer.get().getPlayMusic();
        // With nothing playing the title is the no-music string and the info line is empty.
        showTitle(music == null ? getString(R.string.no_music_played) : music.getName(),
                music == null ? "" : new File(music.getLocalPath()).getName());
        showPlaying(AudioPlayer.get().isPlaying());
        showMode();
    }

    private void showTitle(String title, String info) {
        initToolBar(title);
        tvTitle.setText(title);
        tvInfo.setText(info);
    }

    private void showPlaying(boolean playing) {
        btnPlay.setText(playing ? R.string.screens_pause : R.string.screens_play);
        // Duration is read only while a song is playing or paused, when the media player holds
        // one. A negative duration is clamped to 0 for the bar's max.
        if (!videoMode && AudioPlayer.get().getMediaPlayer() != null && (playing || AudioPlayer.get().isPausing())) {
            int duration = AudioPlayer.get().getMediaPlayer().getDuration();
            seekBar.setMax(Math.max(duration, 0));
            tvTotal.setText(TimeUtils.formatDuration(duration));
        }
    }

    @Override
    public void onChange(Music music) {
        // In video mode the audio callbacks must not overwrite the video's title and controls.
        if (!videoMode) {
            showTitle(music.getTitle(), music.getFileName());
            // A new song starts at zero; the real total arrives through showPlaying when it
            // starts.
            seekBar.setProgress(0);
            tvCurrent.setText(TimeUtils.formatDuration(0));
            tvTotal.setText(TimeUtils.formatDuration(0));
        }
    }

    @Override
    public void onPlayerStart() {
        showPlaying(true);
    }

    @Override
    public void onPlayerPause() {
        showPlaying(false);
    }

    @Override
    public void onPublish(int progress) {
        // Skipped while dragging, so the bar doesn't jump back under the finger.
        if (!videoMode && !tracking) {
            seekBar.setProgress(progress);
            tvCurrent.setText(TimeUtils.formatDuration(progress));
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    // ---------------------------------------------------------------- video

    /**
     * The downloaded videos make the list (the file alone when they can't be read).
     */
    private void loadVideos(final String path) {
        // Audio is paused, not stopped, so returning to audio keeps its song.
        if (AudioPlayer.get().isPlaying()) {
            AudioPlayer.get().pausePlayer();
        }
        addSubscription(AppRepository.getInstance().getLocalPlayList(path, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlayList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the downloads can't be read, an empty queue is used and playVideos
                        // puts the file in it alone.
                        playVideos(new LocalPlayList(), path);
                    }

                    @Override
                    public void onNext(LocalPlayList localPlayList) {
                        playVideos(localPlayList, path);
                    }
                }));
    }

    private void playVideos(LocalPlayList list, String path) {
        videoList = list;
        int index = -1;
        // The loop has no break, so with duplicate paths the last match becomes the playing index.
        for (int i = 0; i < videoList.songs.size(); i++) {
            if (path.equals(videoList.songs.get(i).getAbsPath())) {
                index = i;
            }
        }
        // A file not among the downloads is put first in the queue and played from index 0.
        if (index < 0) {
            LocalSong song = new LocalSong();
            song.setAbsPath(path);
            song.setFileName(new File(path).getName());
            videoList.songs.add(0, song);
            index = 0;
        }
        videoList.playingIndex = index;
        videoMode = true;
        flVideo.setVisibility(View.VISIBLE);
        llProgress.setVisibility(View.GONE);
        btnList.setVisibility(View.VISIBLE);
        // The player is built and added to the frame once; later intents reuse it with a new
        // queue.
        if (videoPlayer == null) {
            videoPlayer = new JZVideoPlayerStandard(this) {
                @Override
                public void onStateNormal() {
                    super.onStateNormal();
                    onVideoState(CURRENT_STATE_NORMAL);
                }

                @Override
                public void onStatePlaying() {
                    super.onStatePlaying();
                    onVideoState(CURRENT_STATE_PLAYING);
                }

                @Override
                public void onStatePause() {
                    super.onStatePause();
                    onVideoState(CURRENT_STATE_PAUSE);
                }

                @Override
                public void onStateError() {
                    super.onStateError();
                    onVideoState(CURRENT_STATE_ERROR);
                }

                @Override
                public void onStateAutoComplete() {
                    super.onStateAutoComplete();
                    onVideoState(CURRENT_STATE_AUTO_COMPLETE);
                    // When a video ends, the queue's next one plays, so play mode decides what
                    // follows.
                    playVideo(videoList.next());
                }
            };
            flVideo.addView(videoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        playVideo(videoList.songs.get(index));
        showMode();
    }

    private void playVideo(LocalSong song) {
        // A null song, or a call before the player exists, is ignored.
        if (song == null || videoPlayer == null) {
            return;
        }
        showTitle(song.getFileName(), "");
        videoPlayer.setUp(song.getAbsPath(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, song.getFileName());
        videoPlayer.startVideo();
    }

    /**
     * The lock screen hears the state; the notification shows it with its buttons.
     */
    private void onVideoState(int state) {
        // The lock screen gets every state, including NORMAL, which the notification skips below.
        RxBus.getInstance().post(new LocalVideoLockEvent(state));
        LocalSong song = videoList == null ? null : getCurrentSong();
        // The notification's play flag is true only for PLAYING, so pause, error and completion
        // all show the play button.
        if (song != null && state != JZVideoPlayer.CURRENT_STATE_NORMAL) {
            NotificationUtils.getInstance(getApplicationContext()).showButtonNotify(
                    state == JZVideoPlayer.CURRENT_STATE_PLAYING, song.getAbsPath(), song.getFileName(), "",
                    LocalPlayerActivity.class);
        }
        btnPlay.setText(state == JZVideoPlayer.CURRENT_STATE_PLAYING ? R.string.screens_pause : R.string.screens_play);
    }

    private void stopVideo() {
        // Does nothing outside video mode, so loadAudios and onDestroy can call it
        // unconditionally.
        if (videoMode) {
            videoMode = false;
            // Releasing the JZ players stops playback, and the notification is cancelled with it
            // so its buttons no longer point at a stopped video.
            JZVideoPlayer.releaseAllVideos();
            NotificationUtils.getInstance(getApplicationContext()).cancel();
            flVideo.setVisibility(View.GONE);
            llProgress.setVisibility(View.VISIBLE);
            btnList.setVisibility(View.GONE);
            if (listPop != null && listPop.isShowing()) {
                listPop.dismiss();
            }
        }
    }

    private void toggleVideo() {
        if (videoPlayer != null && videoPlayer.startButton != null) {
            // Clicking the player's own start button lets JZ toggle play and pause by its current
            // state; its state callbacks then update the screen.
            videoPlayer.startButton.performClick();
        }
    }

    // ---------------------------------------------------------------- controls

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_local_prev:
                previous();
                break;
            case R.id.btn_local_play:
                if (videoMode) {
                    toggleVideo();
                } else {
                    AudioPlayer.get().playPause();
                }
                break;
            case R.id.btn_local_next:
                next();
                break;
            case R.id.btn_local_mode:
                if (videoMode) {
                    // Despite its name, getCurrentPlayMode switches the video queue to its next
                    // mode; the answer is unused here.
                    getCurrentPlayMode();
                } else {
                    PlayModeEnum mode = PlayModeEnum.valueOf(Preferences.getPlayMode());
                    // Moves to the next PlayModeEnum by ordinal; the last one wraps to the first
                    // through the modulo.
                    Preferences.savePlayMode(PlayModeEnum.values()[(mode.ordinal() + 1) % PlayModeEnum.values().length].value());
                    showMode();
                }
                break;
            case R.id.btn_local_list:
                if (videoMode && videoList != null) {
                    // A new popup is built on each tap; the field keeps the latest one so
                    // stopVideo can dismiss it.
                    listPop = new LocalListPop(this, videoList, this);
                    listPop.setListController(this);
                    listPop.onShow();
                }
                break;
            default:
                break;
        }
    }

    private void previous() {
        if (videoMode) {
            playVideo(videoList.last());
        } else {
            AudioPlayer.get().prev();
        }
    }

    private void next() {
        if (videoMode) {
            playVideo(videoList.next());
        } else {
            AudioPlayer.get().next();
        }
    }

    private void showMode() {
        int text;
        if (videoMode) {
            // Any mode other than shuffle and single shows as list, in both branches.
            text = videoList.playMode == PlayMode.SHUFFLE ? R.string.screens_mode_shuffle
                    : videoList.playMode == PlayMode.SINGLE ? R.string.screens_mode_single : R.string.screens_mode_list;
        } else {
            PlayModeEnum mode = PlayModeEnum.valueOf(Preferences.getPlayMode());
            text = mode == PlayModeEnum.SHUFFLE ? R.string.screens_mode_shuffle
                    : mode == PlayModeEnum.SINGLE ? R.string.screens_mode_single : R.string.screens_mode_list;
        }
        btnMode.setText(text);
    }

    /**
     * The video notification's buttons and the video lock screen: 1 previous, 2 play or pause,
     * 3 next.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Events are ignored outside video mode and for anything that isn't an
                        // Integer, since the bus also carries event objects.
                        if (!videoMode || !(o instanceof Integer)) {
                            return;
                        }
                        switch ((Integer) o) {
                            case 1:
                                previous();
                                break;
                            case 2:
                                toggleVideo();
                                break;
                            case 3:
                                next();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public int getCurrentSongIndex() {
        // Assumes a video queue exists; only the list popup, opened in video mode, calls it.
        return videoList.playingIndex;
    }

    @Override
    public LocalSong getCurrentSong() {
        // An index outside the queue gives null, so callers must handle no current song.
        return videoList.playingIndex >= 0 && videoList.playingIndex < videoList.songs.size()
                ? videoList.songs.get(videoList.playingIndex) : null;
    }

    @Override
    public void onSongClickListener(int currentIndex, LocalSong songBean) {
        // The popup's index is stored first, so next and previous continue from the chosen video.
        videoList.playingIndex = currentIndex;
        playVideo(songBean);
    }

    /**
     * Removing the video that plays goes on with the one that takes its place.
     */
    @Override
    public boolean onRemoveClickListener(int rmoveIndex, LocalSong songBean) {
        // Computed before removal, which shifts the later indices down.
        boolean isCurrent = rmoveIndex == videoList.playingIndex;
        // If the queue doesn't remove the song, nothing is posted and the popup gets false.
        if (!videoList.removeSong(songBean)) {
            return false;
        }
        RxBus.getInstance().post(new RemoveLocalEvent(songBean, rmoveIndex, isCurrent));
        // Removing the last video stops playback and closes the screen.
        if (videoList.songs.isEmpty()) {
            onClearClickListener();
        } else if (isCurrent) {
            // The index wraps: of three videos, removing playing index 2 leaves two and 2 % 2 = 0
            // plays the first. Removing index 1 plays the video that moved into place 1.
            videoList.playingIndex = rmoveIndex % videoList.songs.size();
            playVideo(videoList.songs.get(videoList.playingIndex));
        }
        return true;
    }

    /**
     * The queue's mode button: switches the videos to the next mode and answers it.
     */
    @Override
    public PlayMode getCurrentPlayMode() {
        videoList.playMode = PlayMode.switchNextMode(videoList.playMode);
        showMode();
        return videoList.playMode;
    }

    @Override
    public void onClearClickListener() {
        stopVideo();
        finish();
    }

    @Override
    public void onBackPressed() {
        // If the JZ player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removed so the shared AudioPlayer stops calling into this finished screen.
        AudioPlayer.get().removeOnPlayEventListener(this);
        // Releases the video and cancels its notification, since they would outlive the screen.
        stopVideo();
        super.onDestroy();
    }
}
