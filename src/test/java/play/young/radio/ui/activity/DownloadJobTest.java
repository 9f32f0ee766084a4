/*
 * Drives the app through the shared Host against a server started once per class, and checks its
 * downloads. One test covers a top track's download: download mode is switched on from the server,
 * the song's stream is enqueued with the shadow DownloadManager, a row is stored, the file is
 * renamed once finished, and a second download of the same song is refused. Another test checks
 * that a paused request shows as waiting in the task list. The last two place finished files under
 * YoungRadio folders, then list them, delete them or add them to a new playlist. Each test builds
 * its own application and Host, so the singletons are reset first.
 */
package play.young.radio.ui.activity;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.data.db.LiteOrmHelper;
import play.young.radio.host.Host;
import play.young.radio.ui.dialogs.PlayOrSaveDialog;
import play.young.radio.util.DownLoadUtils;
import play.young.radio.util.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static play.young.radio.ui.activity.LocalMusicJobTest.await;
import static play.young.radio.ui.activity.StartJobTest.runUntil;
import static play.young.radio.ui.activity.StartJobTest.runUntilShown;

/** Downloads: the server's switch shows the icon, a song's stream is enqueued, a finished file is listed. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {
    private Application app;
    /**
     * Made new for each test over that test's application; every helper below works through it.
     */
    private Host host;

    @BeforeClass
    public static void server() {
        // Runs once for the class, so every test in it talks to the same server.
        Host.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // A new process: no stores or download helper of an earlier test's application.
        for (Class<?> owner : new Class<?>[]{AppRepository.class, LiteOrmHelper.class, DownLoadUtils.class}) {
            // getDeclaredField throws if a class has no such field, which fails setUp before any
            // test runs.
            Field instance = owner.getDeclaredField("sInstance");
            instance.setAccessible(true);
            // The target is null because the field is static; clearing it makes the next
            // getInstance call start from nothing.
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        host = new Host(app);
    }

    private ShadowDownloadManager downloads() {
        // Wraps the application's own DownloadManager, so the requests the app enqueued can be
        // counted and looked up by id.
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private File downloadFolder(String folder) {
        // For example, "Neon_Shoreline_MP3_" plus the audio text resolves to the folder of that
        // name under YoungRadio in public external storage.
        return Environment.getExternalStoragePublicDirectory("YoungRadio/" + folder);
    }

    /** Taps download in the first top track's download sheet (mp3 is chosen) and waits for the extractor. */
    private void downloadFirstTopTrack() throws InterruptedException {
        host.step("tap:iv_item_play");
        host.run(300);
        host.step("tap:tv_download");
        // At most 50 rounds of 100 host time plus 20 ms of real time for the io threads. The loop
        // stops at the first toast, so a toast left from earlier would end it at once.
        for (int t = 0; t < 50 && ShadowToast.getLatestToast() == null; t++) {
            host.run(100);
            Thread.sleep(20);
        }
    }

    @Test
    public void aSongDownloadEnqueuesTheExtractedStreamWithTheTargetFile() throws Exception {
        host.launch();
        runUntil(host, MainActivity.class, 5000);
        // The first top track has to be on screen before downloadFirstTopTrack taps its play icon.
        runUntilShown(host, "Neon Shoreline", 5000);
        // The server's maininfo_content resolution turned download mode on.
        assertTrue(SharedPreferencesUtil.getBoolean(app, "DOWNLOAD_MODE", false));

        downloadFirstTopTrack();
        assertEquals(app.getString(R.string.start_downloading), ShadowToast.getTextOfLatestToast());
        // Exactly one request, and it was made by this tap.
        assertEquals(1, downloads().getRequestCount());
        // The row is stored on an io thread.
        await(host, "the stored download", () -> AppRepository.getInstance().getDownloads(app).toBlocking().first() != null);
        List<DownVideoBean> rows = AppRepository.getInstance().getDownloads(app).toBlocking().first();
        assertEquals(1, rows.size());
        assertEquals("-2o76umfXfK", rows.get(0).getYoutubeId());
        assertTrue(rows.get(0).isAudio());
        // The stored row's DownTagId is the id DownloadManager gave the request, which joins the
        // row to its request.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(rows.get(0).getDownTagId()));
        // The URL is the server's audio.m4a stream, even though mp3 was chosen. The server base
        // comes from the radio.server system property.
        assertEquals(System.getProperty("radio.server") + "/media/-2o76umfXfK/audio.m4a", request.getUri().toString());
        // The title's space becomes an underscore in both the folder and the file name, and the
        // file is written under a ".temp" name until it is done.
        File target = new File(downloadFolder("Neon_Shoreline_MP3_" + app.getString(R.string.text_audio)), "Neon_Shoreline.mp3.temp");
        assertEquals(Uri.fromFile(target), request.getDestination());


        // Once the download manager is done, the file loses its temporary name.
        host.finishDownloads();
        AppRepository.getInstance().getDownloads(app).toBlocking().first();
        assertTrue(new File(target.getParentFile(), "Neon_Shoreline.mp3").isFile());
        assertFalse(target.exists());

        // The same song again: it is there, so nothing more is enqueued.
        ShadowToast.reset();
        downloadFirstTopTrack();
        assertEquals(app.getString(R.string.already_downed), ShadowToast.getTextOfLatestToast());
        // The count is still 1 because the existing file stopped a second enqueue.
        assertEquals(1, downloads().getRequestCount());
    }

    @Test
    public void aPausedDownloadShowsAsWaitingInTheTaskList() throws Exception {
        host.launch();
        runUntil(host, MainActivity.class, 5000);
        runUntilShown(host, "Neon Shoreline", 5000);
        downloadFirstTopTrack();
        await(host, "the stored download", () -> AppRepository.getInstance().getDownloads(app).toBlocking().first() != null);
        // The download manager holds the download back, as it does until the network returns.
        long id = AppRepository.getInstance().getDownloads(app).toBlocking().first().get(0).getDownTagId();
        // The status is set on the shadow request that the app queries, so the app reads it as
        // paused.
        shadowOf(downloads().getRequest(id)).setStatus(DownloadManager.STATUS_PAUSED);
        host.step("tap:ll_me");
        host.run(300);
        // This is the Me page's "My downloads" entry, the same path the helper below uses.
        host.step("tap:relative_download");
        runUntil(host, MyDownloadActivity.class, 2000);
        host.step("tap:rl_cb_ctn");
        runUntil(host, TaskActivity.class, 2000);
        // Passes only if the row shows the wait_to_down text.
        runUntilShown(host, app.getString(R.string.wait_to_down), 2000);
    }

    /** From the start, the Me page's "My downloads", once it lists the finished Slow_Tide. */
    private MyDownloadActivity openDownloadsWithSlowTide() throws Exception {
        host.launch();
        runUntil(host, MainActivity.class, 5000);
        host.step("tap:ll_me");
        host.run(300);
        host.step("tap:relative_download");
        MyDownloadActivity downloads = (MyDownloadActivity) runUntil(host, MyDownloadActivity.class, 2000);
        // Both conditions are needed: all four fragments created, and the second one already
        // showing the file read from disk.
        await(host, "the finished files listed", () -> downloads.frags.size() == 4
                && host.find(downloads.frags.get(1).getView(), "Slow_Tide") != null);
        return downloads;
    }

    @Test
    public void aFinishedFileShowsInTheDownloadsTabAndCanBeDeleted() throws Exception {
        // The file is placed before launch, so the listing finds it when the screen opens. The
        // returned File is checked after the delete.
        File song = host.putAudio("YoungRadio/Slow_Tide_MP3_" + app.getString(R.string.text_audio) + "/Slow_Tide.mp3");
        MyDownloadActivity downloads = openDownloadsWithSlowTide();
        // With a finished file the downloads tab is there, and it opens first.
        assertEquals(4, downloads.tabs.length);
        // Page index 1 is the downloads tab, whose list the tests read through frags.get(1).
        assertEquals(1, downloads.viewPager.getCurrentItem());

        View list = downloads.frags.get(1).getView();
        // The row's menu icon opens the dialog with the delete entry.
        Host.tap(host.find(list, "item_menu_down"));
        assertTrue(host.dialog() instanceof PlayOrSaveDialog);
        host.step("tap:ll_delete");
        host.run(500);
        // The file is gone from disk, not only from the list.
        assertFalse(song.exists());
        assertEquals(app.getString(R.string.remove_success), ShadowToast.getTextOfLatestToast());
        // The list is read again from the folder.
        await(host, "the deleted file gone from the list", () -> host.find(list, "Slow_Tide") == null);
    }

    @Test
    public void finishedFilesChosenOnTheEditScreenGoIntoAPlaylistOrAreDeleted() throws Exception {
        host.putAudio("YoungRadio/Slow_Tide_MP3_" + app.getString(R.string.text_audio) + "/Slow_Tide.mp3");
        // A video in an MP4 folder named with the video text, kept to be deleted later in this
        // test.
        File clip = host.putAudio("YoungRadio/Coastal_Clip_MP4_" + app.getString(R.string.text_video) + "/Coastal_Clip.mp4");
        MyDownloadActivity downloads = openDownloadsWithSlowTide();

        // A tapped row is chosen: the song goes into a new local play list.
        Host.tap(host.find(downloads.frags.get(1).getView(), "btn_edit_all"));
        runUntil(host, LocalYtbEditActivity.class, 1000);
        // The click chooses the row on the edit screen.
        runUntilShown(host, "Slow_Tide", 1000).performClick();
        host.step("tap:ll_addt");
        host.run(300);
        host.step("tap:create_playlist");
        // The await waits for both the dialog and its name field, since a dialog without the field
        // is not yet the name prompt.
        await(host, "the new play list's name asked", () -> host.dialog() != null
                && host.find(host.dialog().getWindow().getDecorView(), "et_add_custom") != null);
        host.step("type:et_add_custom=Saved");
        host.step("tap:tv_add_custom_ok");
        runUntil(host, MyDownloadActivity.class, 1000);
        View lists = downloads.frags.get(0).getView();
        // Page 0 holds the playlists. Saved must show along with a song count formatted with "1".
        await(host, "Saved with the song", () -> host.find(lists, "Saved") != null
                && host.find(lists, app.getString(R.string.song_size, "1")) != null);

        Host.tap(host.find(downloads.frags.get(1).getView(), "btn_edit_all"));
        runUntil(host, LocalYtbEditActivity.class, 1000);
        runUntilShown(host, "Coastal_Clip", 1000).performClick();
        host.step("tap:ll_delt");
        host.run(300);
        // The confirm button is found by its text, not by an id.
        host.step("tap:" + app.getString(R.string.confirm));
        host.run(300);
        assertFalse(clip.exists());
    }
}
