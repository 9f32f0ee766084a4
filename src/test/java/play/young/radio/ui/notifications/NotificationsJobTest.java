package play.young.radio.ui.notifications;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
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
import static org.junit.Assert.assertTrue;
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
        File file = new File(FileUtils.getFolderPath(app), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Runs the host and does the display's part for the JZ video player: a shown TextureView gets
     * its surface, and a player drawing on it reports its first frame (what JZ waits for).
     */
    public static void runShowingVideo(Host host, String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            host.run(100);
            giveSurfaces(host.top().getWindow().getDecorView());
            MediaPlayer player = JZMediaManager.instance().jzMediaInterface instanceof JZMediaSystem
                    ? ((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer : null;
            if (player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED
                    && JZVideoPlayerManager.getCurrentJzvd() != null
                    && JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PREPARING) {
                shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static void giveSurfaces(View v) {
        if (v instanceof TextureView && !((TextureView) v).isAvailable()
                && ((TextureView) v).getSurfaceTextureListener() != null) {
            SurfaceTexture surface = new SurfaceTexture(0);
            ((TextureView) v).setSurfaceTexture(surface);
            ((TextureView) v).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, v.getWidth(), v.getHeight());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            giveSurfaces(((ViewGroup) v).getChildAt(i));
        }
    }

    public static boolean playsVideo(File file) {
        return JZVideoPlayerManager.getCurrentJzvd() != null
                && JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PLAYING
                && file.getAbsolutePath().equals(String.valueOf(JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl()));
    }

    @Test
    public void theDownloadsNotificationOpensTheVideoWhoseNotificationNextButtonPlaysTheFollowingOne() throws Exception {
        File first = downloaded(app, "first.mp4", 2_000_000L);
        File second = downloaded(app, "second.mp4", 1_000_000L);
        host.run(0);
        NotificationUtils.getInstance(app).showComplateNotify("first.mp4", 1, first.getAbsolutePath());
        shadowOf(notifications()).getNotification(123888).contentIntent.send();
        runShowingVideo(host, "the local player plays the downloaded video, with its notification",
                () -> host.top() instanceof LocalPlayerActivity && playsVideo(first)
                        && shadowOf(notifications()).getNotification(123) != null);

        // The next button's broadcast names this app, so it reaches the manifest's receiver on Android 8+.
        PendingIntent next = PendingIntent.getBroadcast(app, Constant.BUTTON_NEXT_ID,
                new Intent(Constant.NOTIFICATION_ACTION).setPackage(app.getPackageName()), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(next);
        // Robolectric keeps the one Intent object the buttons share (a device copies it for each),
        // so the broadcast is sent with the id the next button was made with.
        app.sendBroadcast(new Intent(shadowOf(next).getSavedIntent())
                .putExtra(Constant.INTENT_BUTTONID_TAG, Constant.BUTTON_NEXT_ID));
        runShowingVideo(host, "next plays the following video", () -> playsVideo(second));
    }

    @Test
    public void theBackgroundPlayersNotificationButtonsReachIt() throws Exception {
        SPUtil.saveData(app, "BUSINESS_MODE", true);
        tapSongOnPlayListPage(host, "Velvet Daydream");
        until(host, "the background player plays", () -> backgroundPlays(VELVET_DAYDREAM));
        BasePlayer player = App.getInstance().getBasePlayer();

        Notification shown = shadowOf(notifications()).getNotification(123789);
        assertEquals(4, shown.actions.length);
        shown.actions[2].actionIntent.send();
        until(host, "next plays the second song", () -> backgroundPlays(CHERRY_SKYLINE));
        shadowOf(notifications()).getNotification(123789).actions[1].actionIntent.send();
        until(host, "play/pause pauses it", () -> player.getCurrentState() == BasePlayer.STATE_PAUSED);
        // Close ends the player, though its screens are bound to it; they go with it.
        shadowOf(notifications()).getNotification(123789).actions[3].actionIntent.send();
        until(host, "close ends the player's screen", () -> !(host.top() instanceof BackgroundPlayerActivity));
    }
}
