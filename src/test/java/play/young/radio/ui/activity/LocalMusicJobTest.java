/*
 * Checks local music. setUp clears two singletons and puts four audio files on the device: two
 * directly in Music and two in Music/Road Trip. The UI tests start the app, wait for its scan, and
 * open the local music screen from the Me page. They then check the scan dialog and the song and
 * folder lists, build a playlist from every device song and play it, and play a tapped file and
 * move to the next one. One test calls the repository directly to check that a second scan adds no
 * duplicates. The static await helper is also used by DownloadJobTest.
 */
package play.young.radio.ui.activity;

import android.app.Application;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.db.LiteOrmHelper;
import play.young.radio.host.Host;
import play.young.radio.localplayer.AudioPlayer;
import play.young.radio.localplayer.Folder;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.ui.dialogs.TextAndTitleDialog;
import play.young.radio.util.SharedPreferencesUtil;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static play.young.radio.ui.activity.StartJobTest.runUntil;
import static play.young.radio.ui.activity.StartJobTest.runUntilShown;

/** Local music: songs put on the device are scanned and listed, kept in local playlists and played. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicJobTest {
    private Application app;
    private Host host;
    private File harbor;
    /**
     * Kept so the played file's absolute path can be compared with it.
     */
    private File slowTide;

    @BeforeClass
    public static void server() {
        Host.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // A new process: no stores of an earlier test's application.
        for (Class<?> owner : new Class<?>[]{AppRepository.class, LiteOrmHelper.class}) {
            Field instance = owner.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        host = new Host(app);
        // Four files in two folders give the counts the tests expect: four songs in all, and two
        // folders with two songs each.
        harbor = host.putAudio("Music/Harbor Lights.mp3");
        slowTide = host.putAudio("Music/Slow Tide.mp3");
        host.putAudio("Music/Road Trip/Night Drive.mp3");
        host.putAudio("Music/Road Trip/Coastline.mp3");
    }

    /**
     * Runs the host until the condition holds, giving the io threads real time as it goes; fails
     * after five seconds of host time.
     */
    static void await(Host host, String what, BooleanSupplier condition) throws InterruptedException {
        host.until(what, 50, 20, condition);
    }

    /** Starts the app, waits for its scan of the device and opens the local music screen from the Me page. */
    private MyDownloadActivity openLocalMusic() throws InterruptedException {
        host.launch();
        runUntil(host, MainActivity.class, 5000);
        // An unset SCAN_SIZE reads as -1, so the wait ends only once a scan has stored a positive
        // count.
        await(host, "the scan at start", () -> SharedPreferencesUtil.getInt(app, "SCAN_SIZE", -1) > 0);
        host.step("tap:ll_me");
        host.run(300);
        host.step("tap:relative_download");
        return (MyDownloadActivity) runUntil(host, MyDownloadActivity.class, 2000);
    }

    private void tap(String what) {
        // Each tap is followed by 500 of host time, so the screen it opens can settle.
        host.step("tap:" + what);
        host.run(500);
    }

    /** Waits until the view shows in the root (a page, a dialog), then taps it. */
    private void tapIn(Callable<View> root, String what) throws Exception {
        // An exception from root.call, such as a dialog that is not there yet, counts as not
        // found, so the wait keeps going instead of failing.
        await(host, what, () -> {
            try {
                return host.find(root.call(), what) != null;
            } catch (Exception e) {
                return false;
            }
        });
        // root is called again, so the tap reaches the view in the current root and not one read
        // during the wait.
        Host.tap(host.find(root.call(), what));
        host.run(500);
    }

    private static List<String> names(List<LocalMusic> musics) {
        // Names are kept in the list's order, so comparisons also check order.
        List<String> names = new ArrayList<>();
        for (LocalMusic music : musics) {
            names.add(music.getName());
        }
        return names;
    }

    @Test
    public void filesOnTheDeviceAreFoundByTheScanAndListed() throws Exception {
        MyDownloadActivity local = openLocalMusic();
        // The scan at start found them; its result waits for this screen.
        await(host, "the scan's result", () -> host.dialog() instanceof TextAndTitleDialog);
        // The tip is formatted with "4", one for each file placed in setUp.
        assertNotNull(host.find(host.dialog().getWindow().getDecorView(), app.getString(R.string.scan_tip, "4")));
        // Closes the scan dialog so the pages under it can be tapped.
        host.step("back");

        // Page 1 lists the device's songs and page 2 lists its folders.
        View device = local.frags.get(1).getView();
        for (String song : new String[]{"Harbor Lights", "Slow Tide", "Night Drive", "Coastline"}) {
            await(host, song, () -> host.find(device, song) != null);
        }
        View folders = local.frags.get(2).getView();
        await(host, "the Music folder", () -> host.find(folders, "Music") != null);
        // Tapping a folder row opens its songs in LocalPlayListActivity.
        tapIn(() -> folders, "Road Trip");
        LocalPlayListActivity roadTrip = (LocalPlayListActivity) runUntil(host, LocalPlayListActivity.class, 2000);
        runUntilShown(host, "Coastline", 1000);
        assertNotNull(host.find(roadTrip.getWindow().getDecorView(), "Night Drive"));
    }

    @Test
    public void aSecondScanKeepsEachSongAndFolderOnce() {
        // No launch happens here; the scan runs straight on the repository with this test's
        // application.
        AppRepository repository = AppRepository.getInstance();
        repository.scanAndCreatePlayList(1, app).toBlocking().first();
        List<LocalMusic> again = repository.scanAndCreatePlayList(1, app).toBlocking().first();

        // Still four, so the second scan did not store the same files again.
        assertEquals(4, again.size());
        List<Folder> folders = repository.scanFolders(app).toBlocking().first();
        assertEquals(2, folders.size());
        for (Folder folder : folders) {
            List<String> songs = names(folder.getMusicList());
            // The folder name is the failure message. The expected lists are in name order, so
            // each folder must return its songs in that order.
            assertEquals(folder.getName(), folder.getName().equals("Music")
                    ? asList("Harbor Lights", "Slow Tide") : asList("Coastline", "Night Drive"), songs);
        }
    }

    @Test
    public void aLocalPlaylistIsCreatedGivenSongsAndPlayed() throws Exception {
        openLocalMusic();
        await(host, "the scan's result", () -> host.dialog() != null);
        host.step("back");
        // The entry is found by its visible text. The name field and OK button follow in a dialog.
        tap("+ Create playlist");
        host.step("type:et_add_custom=Drive");
        tap("tv_add_custom_ok");
        runUntilShown(host, "Drive", 1000);

        // The device's songs, all chosen on the edit screen, go into Drive.
        tap("Device");
        tap("ll_edit_all");
        runUntil(host, LocalPlayListActivity.class, 1000);
        tap("btn_local_edit_all");
        runUntil(host, LocalEditAllActivity.class, 1000);
        // The right-hand text on the edit screen chooses every song before they are saved to the
        // playlist.
        tap("tv_righttext");
        tap("rl_save_to_playlist");
        tapIn(() -> host.dialog().getWindow().getDecorView(), "Drive");
        runUntil(host, LocalPlayListActivity.class, 1000);
        host.step("back");
        runUntil(host, MyDownloadActivity.class, 1000);
        tap("Playlists");
        // The Drive row's count is formatted with "4", all the device's songs.
        runUntilShown(host, app.getString(R.string.song_size, "4"), 1000);

        tap("Drive");
        runUntil(host, LocalPlayListActivity.class, 1000);
        runUntilShown(host, "Coastline", 1000);
        tap("btn_local_play_all");
        runUntil(host, LocalPlayerActivity.class, 1000);
        // The expected order comes from all stored local music, and the first two played must be
        // that list's first two.
        List<String> drive = names(AppRepository.getInstance().queryAllLocalMusic().toBlocking().first());
        await(host, "playing", () -> AudioPlayer.get().isPlaying());
        assertEquals(drive.get(0), AudioPlayer.get().getPlayMusic().getName());
        tap("btn_local_next");
        assertEquals(drive.get(1), AudioPlayer.get().getPlayMusic().getName());
    }

    @Test
    public void aTappedFilePlaysInTheLocalPlayerAndNextMovesOn() throws Exception {
        MyDownloadActivity local = openLocalMusic();
        await(host, "the scan's result", () -> host.dialog() != null);
        host.step("back");
        tapIn(() -> local.frags.get(1).getView(), "Slow Tide");
        LocalPlayerActivity player = (LocalPlayerActivity) runUntil(host, LocalPlayerActivity.class, 1000);
        await(host, "playing", () -> AudioPlayer.get().isPlaying());
        assertEquals(slowTide.getAbsolutePath(), AudioPlayer.get().getPlayMusic().getLocalPath());
        assertNotNull(host.find(player.getWindow().getDecorView(), "Slow Tide"));

        // The device's songs in their stored order: Harbor Lights comes after Slow Tide.
        List<LocalMusic> device = AppRepository.getInstance().queryAllLocalMusic().toBlocking().first();
        // An index of -1 here would make the expected next song wrong. The assertion only works
        // because Slow Tide is in the stored list.
        int slowTideAt = names(device).indexOf("Slow Tide");
        tap("btn_local_next");
        // The modulo wraps at the end. With four songs and Slow Tide at index 3, the next is (3 +
        // 1) % 4 = 0.
        assertEquals(device.get((slowTideAt + 1) % device.size()).getLocalPath(), AudioPlayer.get().getPlayMusic().getLocalPath());
        runUntilShown(host, device.get((slowTideAt + 1) % device.size()).getName(), 1000);

        // Away from it, the play icon brings the local player back (RECENT_PLAYER is 2).
        host.step("back");
        // Two backs leave the player and the local music screen and return to the main screen.
        host.step("back");
        runUntil(host, MainActivity.class, 1000);
        tap("iv_icon_play");
        runUntil(host, LocalPlayerActivity.class, 1000);
    }
}
