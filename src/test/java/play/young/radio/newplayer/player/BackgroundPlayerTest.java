/*
 * Starts BackgroundPlayer as a service with a two-item play list built through NavigationHelper,
 * binds to it for its BasePlayer, and records each playback state the player reports through an
 * activity listener. Host.startServer supplies the base URL, and waitPlaying compares the
 * MediaPlayer shadow's data source with that base plus /media/id/audio.webm or .m4a. The test then
 * enqueues, completes, selects, changes the repeat mode and goes back. Each step is followed by
 * polling with waitFor, because the state only changes after work that finishes asynchronously.
 */
package play.young.radio.newplayer.player;

import android.app.Application;
import android.content.Intent;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.schabi.newpipe.extractor.stream.StreamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SongList;
import play.young.radio.host.Host;
import play.young.radio.newplayer.SyncBeans;
import play.young.radio.newplayer.player.event.PlayerEventListener;
import play.young.radio.newplayer.util.NavigationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background player plays the audio streams of the queue it is handed, and repeats by its mode. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPlayerTest {

    /**
     * Video ids used only as opaque keys; each one appears in the media path the player must end
     * up on.
     */
    private static final String FIRST = "pTyGJMuHbEL";
    private static final String SECOND = "IeL2HPcHyGc";

    /**
     * Set once per class before any test runs; every expected stream address is built on it.
     */
    private static String base;

    @BeforeClass
    public static void server() {
        base = Host.startServer();
    }

    /**
     * Each SongList gets the id in its first and last fields and empty strings between.
     * playingIndex 0 makes the queue start at the first id.
     */
    private static PlayList playList(String... ids) {
        PlayList list = new PlayList();
        for (String id : ids) {
            list.songs.add(new SongList(id, "", "", "", id));
        }
        list.playingIndex = 0;
        return list;
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, about ten seconds of real time, idling the main
     * looper each round so posted callbacks run. The final assert fails the test if the condition
     * never held, rather than letting the wait end silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the player plays the audio stream of this video. */
    private static void waitPlaying(BasePlayer player, String id) throws InterruptedException {
        // Either container is accepted, so the check does not depend on which audio format the
        // player picks. The null check covers the time before any source is set.
        waitFor(() -> player.getCurrentState() == BasePlayer.STATE_PLAYING
                && shadowOf(player.getPlayer()).getDataSource() != null
                && (shadowOf(player.getPlayer()).getDataSource().equals(DataSource.toDataSource(base + "/media/" + id + "/audio.webm"))
                || shadowOf(player.getPlayer()).getDataSource().equals(DataSource.toDataSource(base + "/media/" + id + "/audio.m4a"))));
    }

    @Test
    public void playsTheHandedQueueMovesOnAndRepeats() throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // The play list passes through SyncBeans.initPlayList before NavigationHelper builds the
        // start intent.
        Intent intent = NavigationHelper.getPlayerIntent(app, BackgroundPlayer.class, SyncBeans.initPlayList(playList(FIRST, SECOND)));
        ServiceController<BackgroundPlayer> service = Robolectric.buildService(BackgroundPlayer.class, intent).create().startCommand(0, 1);
        // Binding with the same intent yields a PlayerServiceBinder, whose player is the instance
        // the service itself drives.
        BasePlayer player = ((PlayerServiceBinder) service.get().onBind(intent)).getPlayerInstance();
        // States arrive in order; -1 is the test's own marker for onServiceStopped, not a player
        // state.
        final List<Integer> heard = new ArrayList<>();
        ((BackgroundPlayer.BasePlayerImpl) player).setActivityListener(new PlayerEventListener() {
            @Override
            public void onPlaybackUpdate(int state, int repeatMode, boolean shuffled, PlaybackParameters parameters) {
                heard.add(state);
            }

            @Override
            public void onProgressUpdate(int currentProgress, int duration, int bufferPercent) {
            }

            @Override
            public void onMetadataUpdate(StreamInfo info) {
            }

            @Override
            public void onServiceStopped() {
                heard.add(-1);
            }
        });
        waitPlaying(player, FIRST);
        assertTrue(heard.contains(BasePlayer.STATE_PLAYING));

        // "Add as next": the song goes after the current one, which keeps playing.
        service.withIntent(NavigationHelper.getPlayerEnqueueAsNextIntent(app, BackgroundPlayer.class,
                SyncBeans.initPlayList(playList(SECOND)))).startCommand(0, 2);
        // Queue after the insert: FIRST, then SECOND twice. The current index stays 0 because the
        // new item goes after it.
        assertEquals(3, player.getPlayQueue().size());
        assertEquals(0, player.getPlayQueue().getIndex());

        // Repeat off: the end of a song moves on, the end of the last one completes.
        shadowOf(player.getPlayer()).invokeCompletionListener();
        waitPlaying(player, SECOND);
        assertEquals(1, player.getPlayQueue().getIndex());
        // Index 2 is also SECOND, so the same id is awaited. A completion at the last item then
        // ends in STATE_COMPLETED instead of wrapping.
        player.selectQueueItem(2);
        waitPlaying(player, SECOND);
        shadowOf(player.getPlayer()).invokeCompletionListener();
        assertEquals(BasePlayer.STATE_COMPLETED, player.getCurrentState());

        // Repeat one plays the same item again; repeat all goes from the last item to the first.
        player.onVideoPlayPause();
        // A single click from repeat off gives REPEAT_MODE_ONE, so the completion replays index 2.
        player.onRepeatClicked();
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
        shadowOf(player.getPlayer()).invokeCompletionListener();
        waitPlaying(player, SECOND);
        assertEquals(2, player.getPlayQueue().getIndex());
        // A second click turns repeat all on, so the completion at index 2 wraps to index 0.
        player.onRepeatClicked();
        shadowOf(player.getPlayer()).invokeCompletionListener();
        waitPlaying(player, FIRST);
        assertEquals(0, player.getPlayQueue().getIndex());

        // Previous from the first item wraps to the last; pause is heard.
        player.onPlayPrevious();
        waitPlaying(player, SECOND);
        assertEquals(2, player.getPlayQueue().getIndex());
        player.onVideoPlayPause();
        assertEquals(BasePlayer.STATE_PAUSED, (int) heard.get(heard.size() - 1));

        // Destroying the service ends in onServiceStopped, so the marker -1 is the last thing
        // heard.
        service.destroy();
        assertEquals(-1, (int) heard.get(heard.size() - 1));
    }
}
