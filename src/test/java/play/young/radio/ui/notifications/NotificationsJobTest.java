/*
 * Robolectric tests that fire notification intents and check that they reach the players, judged
 * by what plays or which activity is on top. Each test gets a new Host and a cleared
 * NotificationUtils singleton, and ends with endProcess. The video test fires the download
 * notification, then resends the saved next-button intent with the next id. The background-player
 * test sends its notification's actions by index.
 */
package play.young.radio.ui.notifications;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import play.young.radio.base.App;
import play.young.radio.host.Host;
import play.young.radio.newplayer.player.BackgroundPlayerActivity;
import play.young.radio.newplayer.player.BasePlayer;
import play.young.radio.ui.activity.LocalPlayerActivity;
import play.young.radio.util.FileUtils;
import play.young.radio.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static play.young.radio.ui.activity.PlaySongsJobTest.CHERRY_SKYLINE;
import static play.young.radio.ui.activity.PlaySongsJobTest.VELVET_DAYDREAM;
import static play.young.radio.ui.activity.PlaySongsJobTest.backgroundPlays;
import static play.young.radio.ui.activity.PlaySongsJobTest.endProcess;
import static play.young.radio.ui.activity.PlaySongsJobTest.tapSongOnPlayListPage;
import static play.young.radio.ui.activity.PlaySongsJobTest.until;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The download's notification opens the local player; the players' notification buttons reach them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {
    private Application app;
    private Host host;

    @BeforeClass
    public static void server() {
        Host.startServer();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = new Host(app);
        // A new process: NotificationUtils keeps the context of its first caller.
        Field instance = NotificationUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the receiver argument is null; clearing it makes the next
        // getInstance call start from null rather than from an earlier test's object.
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        endProcess(host);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A downloaded file, as the download job leaves it. */
    public static File downloaded(Context app, String name, long modified) throws IOException {
        // The file goes into the folder FileUtils.getFolderPath gives; mkdirs creates that folder
        // when it is missing.
        File file = new File(FileUtils.getFolderPath(app), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        // Set only after the bytes are written and the stream closed, since writing changes the
        // modification time and would replace the value the caller asked for.
        file.setLastModified(modified);
        return file;
    }

    public static boolean playsVideo(File file) {
        // The null check comes first so the later getCurrentJzvd calls don't throw; String.valueOf
        // turns a null URL into "null", which no absolute path equals, so that case gives false.
        return JZVideoPlayerManager.getCurrentJzvd() != null
                && JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PLAYING
                && file.getAbsolutePath().equals(String.valueOf(JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl()));
    }

    @Test
    public void theDownloadsNotificationOpensTheVideoWhoseNotificationNextButtonPlaysTheFollowingOne() throws Exception {
        // The two files get distinct modification times, the later one on first; the test expects
        // next to go from first to second.
        File first = downloaded(app, "first.mp4", 2_000_000L);
        File second = downloaded(app, "second.mp4", 1_000_000L);
        host.run(0);
        NotificationUtils.getInstance(app).showComplateNotify("first.mp4", 1, first.getAbsolutePath());
        // Sends the notification's PendingIntent as a tap would; the test relies on
        // showComplateNotify posting under 123888 and on the player's own notification being 123.
        shadowOf(notifications()).getNotification(123888).contentIntent.send();
        host.until("the local player plays the downloaded video, with its notification", 200, 20,
                () -> host.top() instanceof LocalPlayerActivity && playsVideo(first)
                        && shadowOf(notifications()).getNotification(123) != null);

        // The next button's broadcast names this app, so it reaches the manifest's receiver on Android 8+.
        PendingIntent next = PendingIntent.getBroadcast(app, Constant.BUTTON_NEXT_ID,
                new Intent(Constant.NOTIFICATION_ACTION).setPackage(app.getPackageName()), PendingIntent.FLAG_NO_CREATE);
        // With FLAG_NO_CREATE, getBroadcast returns null unless a matching PendingIntent already
        // exists; matching ignores extras, so non-null proves one was made with request code
        // BUTTON_NEXT_ID, this action and this package.
        assertNotNull(next);
        // Robolectric keeps the one Intent object the buttons share (a device copies it for each),
        // so the broadcast is sent with the id the next button was made with.
        app.sendBroadcast(new Intent(shadowOf(next).getSavedIntent())
                .putExtra(Constant.INTENT_BUTTONID_TAG, Constant.BUTTON_NEXT_ID));
        host.until("next plays the following video", 200, 20, () -> playsVideo(second));
    }

    @Test
    public void theBackgroundPlayersNotificationButtonsReachIt() throws Exception {
        // Saved before the tap, so it already holds when the song is opened; the later steps
        // expect the background player to be the one playing.
        SPUtil.saveData(app, "BUSINESS_MODE", true);
        tapSongOnPlayListPage(host, "Velvet Daydream");
        until(host, "the background player plays", () -> backgroundPlays(VELVET_DAYDREAM));
        BasePlayer player = App.getInstance().getBasePlayer();

        Notification shown = shadowOf(notifications()).getNotification(123789);
        // Exactly four actions are required: index 2 is used as next, 1 as play/pause and 3 as
        // close, and 0 is not used.
        assertEquals(4, shown.actions.length);
        shown.actions[2].actionIntent.send();
        until(host, "next plays the second song", () -> backgroundPlays(CHERRY_SKYLINE));
        // The notification is looked up again before each send, so the intent comes from the one
        // shown now, not from the one read before next.
        shadowOf(notifications()).getNotification(123789).actions[1].actionIntent.send();
        until(host, "play/pause pauses it", () -> player.getCurrentState() == BasePlayer.STATE_PAUSED);
        // Close ends the player, though its screens are bound to it; they go with it.
        shadowOf(notifications()).getNotification(123789).actions[3].actionIntent.send();
        until(host, "close ends the player's screen", () -> !(host.top() instanceof BackgroundPlayerActivity));
    }
}
