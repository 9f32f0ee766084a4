package play.young.radio.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dalrorio.mintubeapp.PlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import play.young.radio.base.App;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.db.LiteOrmHelper;
import play.young.radio.host.Host;
import play.young.radio.newplayer.player.BackgroundPlayerActivity;
import play.young.radio.newplayer.player.BasePlayer;
import play.young.radio.util.SPUtil;
import play.young.radio.util.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A song tapped on a play list page plays on either route of UIHelper.gotoDetail; next moves on. */
@RunWith(RobolectricTestRunner.class)
public class PlaySongsJobTest {
    public static final String VELVET_DAYDREAM = "yN9zHYIa4UO";
    public static final String CHERRY_SKYLINE = "NATMuDJawTg";
    private static final String GOLDEN_HOUR_KISS = "1twdTKWTddB";

    private Application app;
    private Host host;

    @BeforeClass
    public static void server() {
        Host.startServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = new Host(app);
    }

    @After
    public void tearDown() throws Exception {
        endProcess(host);
    }

    /**
     * The app's process ends: its screens and services, the play lists it holds in memory and its
     * open database (the next test's app opens its own).
     */
    public static void endProcess(Host host) throws Exception {
        host.close();
        play.young.radio.data.DataSource.playList = new PlayList();
        play.young.radio.data.DataSource.recentPlayList = null;
        play.young.radio.data.DataSource.favoritePlayList = null;
        for (Class<?> holder : new Class<?>[]{AppRepository.class, LiteOrmHelper.class}) {
            Field instance = holder.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    public static void until(Host host, String what, BooleanSupplier done) throws InterruptedException {
        host.until(what, 500, 20, done);
    }

    /** The play list page shows the song, and its description once its play list is made (what a tap plays). */
    private static void untilPageLoaded(Host host, String song) throws InterruptedException {
        until(host, "the play list page with " + song, () -> host.top() instanceof AlbumActivity
                && host.find(host.top().getWindow().getDecorView(), song) != null
                && host.find(host.top().getWindow().getDecorView(), "The pop songs everyone is humming this week.") != null);
    }

    /** Back from the background player, past the exit offer, to the loaded play list page. */
    private static void backPastTheExitOffer(Host host) throws InterruptedException {
        host.step("back");
        until(host, "the exit offer", () -> host.top() instanceof ExitPlayActivity);
        host.step("back");
        untilPageLoaded(host, "Golden Hour Kiss");
    }

    /** The Pop Essentials page, opened as the home page opens it (UIHelper.gotoAlbum), and a tap on the song. */
    public static void tapSongOnPlayListPage(Host host, String song) throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TITLE", "Pop Essentials");
        args.putString("key_id", "101");
        args.putInt("KEY_type", 0);
        args.putInt("SOURCE_FROM", 4);
        args.putString("COVER_IMG", "");
        host.run(0);
        host.start(new Intent(host.app, AlbumActivity.class).putExtras(args));
        untilPageLoaded(host, song);
        host.step("tap:" + song);
    }

    public static boolean backgroundPlays(String id) {
        BasePlayer player = App.getInstance().getBasePlayer();
        // The user's audio quality (unset: webm) picks the stream.
        return player != null && player.isPlaying() && DataSource.toDataSource(System.getProperty("radio.server") + "/media/" + id + "/audio.webm")
                .equals(shadowOf(player.getPlayer()).getDataSource());
    }

    @Test
    public void onTheDefaultRouteTheOldPlayerPlaysTheTappedSongAndNextMovesOn() throws InterruptedException {
        // From the start: the server's switches are off, so a tapped song takes the default route.
        host.launch();
        until(host, "the main screen with its pages' answers", () -> host.top() instanceof MainActivity
                && SharedPreferencesUtil.getBoolean(app, "DOWNLOAD_MODE", false));
        host.step("tap:Playlists");
        until(host, "Pop Essentials", () -> host.find(host.top().getWindow().getDecorView(), "Pop Essentials") != null);
        host.step("tap:Pop Essentials");
        untilPageLoaded(host, "Velvet Daydream");
        host.step("tap:Velvet Daydream");
        until(host, "the old player plays the tapped song", () -> host.top() instanceof PlayingActivity
                && VELVET_DAYDREAM.equals(PlayerService.getVideoId()) && PlayerService.isPlaying());

        host.step("tap:btn_playing_next");
        until(host, "next plays the following song", () -> CHERRY_SKYLINE.equals(PlayerService.getVideoId())
                && PlayerService.isPlaying());
        assertTrue(play.young.radio.data.DataSource.recentPlayList.songs.toString(),
                play.young.radio.data.DataSource.recentPlayList.songs.stream().anyMatch(s -> CHERRY_SKYLINE.equals(s.youtube_id)));

        // The main screen's play icon reopens the old player on what plays.
        host.step("back");
        host.step("back");
        until(host, "back on the main screen", () -> host.top() instanceof MainActivity);
        host.step("tap:iv_icon_play");
        until(host, "the play icon reopens the old player", () -> host.top() instanceof PlayingActivity);
        assertEquals(CHERRY_SKYLINE, PlayerService.getVideoId());

        // On the queue, the first row (Golden Hour Kiss) removed, a tap on a row below plays that row's song.
        host.step("tap:btn_playing_list");
        host.run(100);
        host.step("tap:iv_remove");
        host.step("tap:Nova Harbor - Lighthouse Hearts");
        until(host, "another song plays", () -> !CHERRY_SKYLINE.equals(PlayerService.getVideoId()) && PlayerService.isPlaying());
        assertEquals("pTyGJMuHbEL", PlayerService.getVideoId());
    }

    /** In Great Britain the server says business mode, which the main screen's VIP page stores: the background route. */
    @Test
    @Config(qualifiers = "+en-rGB")
    public void onTheBackgroundRouteTheServicePlaysTheFirstQueueItemsAudioFromTheExtractor() throws InterruptedException {
        host.launch();
        until(host, "the interest choice", () -> host.top() instanceof InterestActivity);
        host.step("tap:Skip");
        until(host, "the main screen, whose VIP page stores the server's business mode", () -> host.top() instanceof MainActivity
                && (boolean) SPUtil.getData(app, "BUSINESS_MODE", false));
        tapSongOnPlayListPage(host, "Velvet Daydream");
        until(host, "the background player plays the tapped song's audio stream",
                () -> host.top() instanceof BackgroundPlayerActivity && backgroundPlays(VELVET_DAYDREAM));
        assertEquals(2, App.getInstance().getBasePlayer().getPlayQueue().getIndex());

        host.step("tap:btn_bg_next");
        until(host, "next plays the following song", () -> backgroundPlays(CHERRY_SKYLINE));

        // Back on the list (past the exit offer), "Play next" on a song queues it after this one.
        backPastTheExitOffer(host);
        host.step("tap:iv_more_icon");
        until(host, "the song's menu", () -> host.dialog() != null
                && host.find(host.dialog().getWindow().getDecorView(), "Play next") != null);
        host.step("tap:Play next");
        until(host, "queued", () -> App.getInstance().getBasePlayer().getPlayQueue().size() == 7);
        // The page's player icon opens the player's screen again; next plays the queued song.
        host.step("tap:imv_right");
        until(host, "the player's screen", () -> host.top() instanceof BackgroundPlayerActivity);
        host.step("tap:btn_bg_next");
        until(host, "the queued song", () -> backgroundPlays(GOLDEN_HOUR_KISS));

        // Left and opened again, the screen shows the queue where it is.
        backPastTheExitOffer(host);
        host.step("tap:imv_right");
        until(host, "the player's screen at the queued song", () -> host.top() instanceof BackgroundPlayerActivity
                && host.find(host.top().getWindow().getDecorView(), "5/7") != null);
    }

    /** The player menu's sleep timer: the time picked is stored, announced, and then pauses the player. */
    @Test
    public void theSleepTimerPausesThePlayerWhenItRunsOut() throws InterruptedException {
        SPUtil.saveData(app, "BUSINESS_MODE", true);
        tapSongOnPlayListPage(host, "Velvet Daydream");
        until(host, "the background player plays", () -> backgroundPlays(VELVET_DAYDREAM));
        host.step("tap:btn_bg_more");
        host.step("tap:ll_timer");
        host.run(100);
        // The minutes wheel, left of its label, turned to 1.
        View label = host.find(host.dialog().getWindow().getDecorView(), "min");
        ViewGroup wheels = (ViewGroup) label.getParent();
        ((NumberPicker) wheels.getChildAt(wheels.indexOfChild(label) - 1)).setValue(1);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            host.step("tap:OK");
            host.run(100);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        assertEquals(60L, SharedPreferencesUtil.getLong(app, "TIME_SLEEP", 0));

        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        host.run(100);
        assertTrue(App.getInstance().getBasePlayer().isPlaying());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        host.run(100);
        assertEquals(BasePlayer.STATE_PAUSED, App.getInstance().getBasePlayer().getCurrentState());
    }
}
