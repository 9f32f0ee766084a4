/*
 * Robolectric tests that send ACTION_SCREEN_OFF and check which lock screen comes to the top, and
 * that its next button moves the playback underneath. They cover the background player with
 * BUSINESS_MODE on, the local audio player through AudioPlayer, and a downloaded video checked
 * with playsVideo from NotificationsJobTest. The first test also turns the lock screen off from
 * its menu, then expects it back only after USER_SELF_SHOW_LOCK is 1 and MODE_CONTROLLER_LOCK is
 * false.
 */
package play.young.radio.ui.services;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import cn.jzvd.JZVideoPlayerManager;

import play.young.radio.host.Host;
import play.young.radio.localplayer.AudioPlayer;
import play.young.radio.newplayer.player.BackgroundPlayerActivity;
import play.young.radio.newplayer.player.MyLockScreenActivity;
import play.young.radio.ui.activity.AlbumActivity;
import play.young.radio.ui.activity.LocalPlayerActivity;
import play.young.radio.ui.activity.LocalVideoLockScreenActivity;
import play.young.radio.ui.activity.MyLocalLockScreenActivity;
import play.young.radio.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static play.young.radio.ui.activity.PlaySongsJobTest.CHERRY_SKYLINE;
import static play.young.radio.ui.activity.PlaySongsJobTest.VELVET_DAYDREAM;
import static play.young.radio.ui.activity.PlaySongsJobTest.backgroundPlays;
import static play.young.radio.ui.activity.PlaySongsJobTest.endProcess;
import static play.young.radio.ui.activity.PlaySongsJobTest.tapSongOnPlayListPage;
import static play.young.radio.ui.activity.PlaySongsJobTest.until;
import static org.junit.Assert.assertSame;
import static play.young.radio.ui.notifications.NotificationsJobTest.playsVideo;
import static play.young.radio.ui.notifications.NotificationsJobTest.downloaded;

/** LockService: the screen going off opens the lock screen of what plays, as the switches allow. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceJobTest {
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

    private void screenOff() throws InterruptedException {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // This fixed run matters for the checks at the end of the first test: they compare the top
        // activity at once, with no until to wait, so without it a lock screen still on its way
        // would go unseen.
        host.run(500);
    }

    @Test
    public void screenOffOpensTheBackgroundPlayersLockScreenWhoseNextMovesItUntilTurnedOff() throws Exception {
        SPUtil.saveData(app, "BUSINESS_MODE", true);
        tapSongOnPlayListPage(host, "Velvet Daydream");
        until(host, "the background player plays", () -> backgroundPlays(VELVET_DAYDREAM));

        screenOff();
        until(host, "its lock screen", () -> host.top() instanceof MyLockScreenActivity);
        host.step("tap:iv_next_music");
        until(host, "next plays the second song", () -> backgroundPlays(CHERRY_SKYLINE));

        // Turned off from the lock screen's menu, it shows no more.
        host.step("tap:iv_more");
        // Lets what the iv_more tap started run before btn_turn_off is tapped.
        host.run(100);
        host.step("tap:btn_turn_off");
        // Looks for the title of the song next moved to, by its text in the top activity's decor
        // view.
        until(host, "the player's screen, showing the song again", () -> host.top() instanceof BackgroundPlayerActivity
                && host.find(host.top().getWindow().getDecorView(), "Cherry Skyline") != null);
        // Kept by reference: assertSame fails if any other activity, even a new one of the same
        // class, comes on top after the screen goes off.
        Activity before = host.top();
        screenOff();
        assertSame(before, host.top());

        // The user's switch on again, the server's flag still ends the lock screens.
        SPUtil.saveData(app, "USER_SELF_SHOW_LOCK", 1);
        // USER_SELF_SHOW_LOCK is saved as the int 1 and MODE_CONTROLLER_LOCK as a boolean; with
        // the latter true no lock screen may open.
        SPUtil.saveData(app, "MODE_CONTROLLER_LOCK", true);
        screenOff();
        assertSame(before, host.top());
        // Clearing the server flag alone, with the user's switch still 1, brings the lock screen
        // back.
        SPUtil.saveData(app, "MODE_CONTROLLER_LOCK", false);
        screenOff();
        until(host, "the lock screen again", () -> host.top() instanceof MyLockScreenActivity);
    }

    @Test
    public void screenOffOpensTheLocalPlayersLockScreenWhoseNextMovesIt() throws Exception {
        // The mp3 files get distinct modification times, the later one on first; next is expected
        // to go from first to second.
        File first = downloaded(app, "first.mp3", 2_000_000L);
        File second = downloaded(app, "second.mp3", 1_000_000L);
        host.run(0);
        // A play list page seen before binds the background player, which runs with nothing to play.
        host.start(new Intent(app, AlbumActivity.class).putExtra("key_id", "101").putExtra("BUNDLE_KEY_TITLE", "Pop Essentials"));
        host.run(500);
        // PATH_TYPE 2 is what UIHelper.gotoPlayerActivity puts in for a downloaded file, as
        // AdLoadUtilsTest shows.
        host.start(new Intent(app, LocalPlayerActivity.class).putExtra("PATH_LOCAL", first.getAbsolutePath()).putExtra("PATH_TYPE", 2));
        until(host, "the local player plays", () -> AudioPlayer.get().isPlaying()
                && first.getAbsolutePath().equals(AudioPlayer.get().getPlayMusic().getLocalPath()));

        screenOff();
        until(host, "its lock screen", () -> host.top() instanceof MyLocalLockScreenActivity);
        host.step("tap:iv_next_music");
        until(host, "next plays the other song", () -> AudioPlayer.get().isPlaying()
                && second.getAbsolutePath().equals(AudioPlayer.get().getPlayMusic().getLocalPath()));
    }

    @Test
    public void screenOffOpensTheVideoLockScreenWhoseNextMovesTheVideo() throws Exception {
        File first = downloaded(app, "first.mp4", 2_000_000L);
        File second = downloaded(app, "second.mp4", 1_000_000L);
        host.run(0);
        host.start(new Intent(app, LocalPlayerActivity.class).putExtra("PATH_LOCAL", first.getAbsolutePath()).putExtra("PATH_TYPE", 2));
        host.until("the video plays", 200, 20, () -> playsVideo(first));
        // Its notification is on the app's channel: on Android 8+ one without is dropped.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for an id that was never created, so this checks
        // that notification 123 names a channel the app registered.
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getNotification(123).getChannelId()));

        screenOff();
        host.until("its lock screen", 200, 20, () -> host.top() instanceof LocalVideoLockScreenActivity);
        host.step("tap:iv_next_music");
        // Checked right after the tap, with no wait: next must leave the video lock screen on top.
        assertEquals(LocalVideoLockScreenActivity.class, host.top().getClass());
        // The video behind the lock screen changes; it draws once its screen shows again.
        host.until("next changes the video", 200, 20, () -> JZVideoPlayerManager.getCurrentJzvd() != null
                && second.getAbsolutePath().equals(String.valueOf(JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl())));
    }
}
