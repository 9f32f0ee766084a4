package play.young.radio.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import com.dalrorio.mintubeapp.PlayerService;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.host.Host;
import play.young.radio.ui.popwindow.FavAndListsDialog;
import play.young.radio.ui.widget.AddCustomDialog;
import play.young.radio.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Favourites and own playlists, on the device and, from a stored sign-in, in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistJobTest {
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
        PlaySongsJobTest.endProcess(host);
    }

    /** Runs the host until the condition holds (the server answers in real time), or fails after some 15 s. */
    static void await(Host host, String what, BooleanSupplier condition) throws InterruptedException {
        host.until(what, 500, 30, condition);
    }

    /** Runs the host until the top screen is of this class. */
    static <T extends Activity> T screen(Host host, Class<T> cls) throws InterruptedException {
        await(host, "the top screen is a " + cls.getSimpleName(), () -> cls.isInstance(host.top()));
        return cls.cast(host.top());
    }

    /** Runs the host until the top screen shows this text. */
    private void shown(String text) throws InterruptedException {
        await(host, "shown: " + text, () -> host.find(host.top().getWindow().getDecorView(), text) != null);
    }

    private void tap(String what) {
        host.step("tap:" + what);
        host.run(200);
    }

    /** The text of the row of a list on the top screen that has this title, else null. */
    static String row(View screen, int list, String title, int field) {
        ListView rows = screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.title);
            if (name != null && title.contentEquals(name.getText())) {
                return ((TextView) rows.getChildAt(i).findViewById(field)).getText().toString();
            }
        }
        return null;
    }

    /** From the home page, opens a playlist and the "add to playlist" dialog of its first song. */
    /** Opens the playlist page from the Me page, deletes its first song in edit mode and waits until it is gone. */
    private void deleteTheFirstSongOf(String playlist, String song) throws InterruptedException {
        tap(playlist);
        screen(host, SimplePageActivity.class);
        shown(song);
        tap("ll_edit_pl");
        tap("cb_edit");
        tap("ll_delt");
        await(host, "the song is gone from the playlist's page",
                () -> host.find(host.top().getWindow().getDecorView(), song) == null);
    }

    private void addToOfTheFirstSongOf(String playlist) throws InterruptedException {
        tap("ll_home");
        View home = host.top().getWindow().getDecorView();
        for (int i = 0; i < 20 && host.find(home, playlist) == null; i++) {
            host.step("scroll:new_home_list_view");
            host.run(300);
        }
        tap(playlist);
        screen(host, AlbumActivity.class);
        shown("iv_more_icon");
        tap("iv_more_icon");
        tap("Add to playlist");
        assertTrue(host.dialog() instanceof FavAndListsDialog);
    }

    @Test
    public void aPlaylistCreatedOnTheDeviceGetsASongAndLosesIt() throws Exception {
        host.launch();
        MainActivity main = screen(host, MainActivity.class);
        shown("Top tracks");
        tap("ll_me");
        // Signed out, the page shows the device's lists only.
        assertEquals(View.GONE, main.findViewById(R.id.ll_web).getVisibility());
        assertNull(host.find(main.getWindow().getDecorView(), "create_playlist_web"));

        tap("create_playlist");
        assertTrue(host.dialog() instanceof AddCustomDialog);
        host.step("type:et_add_custom=Road trip");
        tap("tv_add_custom_ok");
        View me = main.getWindow().getDecorView();
        await(host, "the new playlist is listed", () -> "0 songs".equals(row(me, R.id.playlistView, "Road trip", R.id.song_size)));

        addToOfTheFirstSongOf("Pop Essentials");
        await(host, "the dialog lists the playlist", () -> host.find(host.dialog().getWindow().getDecorView(), "Road trip") != null);
        tap("Road trip");
        await(host, "the dialog closes", () -> host.dialog() == null);
        host.step("back");
        screen(host, MainActivity.class);
        tap("ll_me");
        await(host, "the playlist holds the song", () -> "1 songs".equals(row(me, R.id.playlistView, "Road trip", R.id.song_size)));

        deleteTheFirstSongOf("Road trip", "Golden Hour Kiss");
        host.step("back");
        screen(host, MainActivity.class);
        await(host, "the playlist is empty again", () -> "0 songs".equals(row(me, R.id.playlistView, "Road trip", R.id.song_size)));

        // A playlist created from a later dialog gets that dialog's song only, not the closed one's too.
        addToOfTheFirstSongOf("Garage Rock Revival");
        tap("ll_create");
        host.step("type:et_add_custom=Beach");
        tap("tv_add_custom_ok");
        await(host, "the dialog closes", () -> host.dialog() == null);
        host.step("back");
        screen(host, MainActivity.class);
        tap("ll_me");
        await(host, "the new playlist holds one song", () -> "1 songs".equals(row(me, R.id.playlistView, "Beach", R.id.song_size)));
    }

    @Test
    public void aSongTappedOnRecentlyPlayedAfterADeletePlaysThatSong() throws Exception {
        host.launch();
        screen(host, MainActivity.class);
        shown("Top tracks");
        tap("Playlists");
        shown("Pop Essentials");
        tap("Pop Essentials");
        screen(host, AlbumActivity.class);
        shown("Velvet Daydream");
        tap("Velvet Daydream");
        tap("btn_playing_next");
        tap("btn_playing_next");
        shown("Lighthouse Hearts");
        host.step("back");
        host.step("back");
        screen(host, MainActivity.class);
        tap("ll_me");
        // Newest first: Lighthouse Hearts, Cherry Skyline, Velvet Daydream; the newest is deleted.
        deleteTheFirstSongOf("Recently played", "Lighthouse Hearts");
        tap("Velvet Daydream");
        await(host, "the tapped song plays", () -> host.top() instanceof PlayingActivity
                && PlaySongsJobTest.VELVET_DAYDREAM.equals(PlayerService.getVideoId()));
    }

    @Test
    public void aFavouriteSongShowsInFavoriteActivity() throws Exception {
        host.launch();
        MainActivity main = screen(host, MainActivity.class);
        shown("Top tracks");
        addToOfTheFirstSongOf("Pop Essentials");
        tap("ll_fav");
        await(host, "the dialog closes", () -> host.dialog() == null);
        host.step("back");
        screen(host, MainActivity.class);
        tap("ll_me");
        TextView size = main.findViewById(R.id.favorite_size);
        await(host, "the favourites row counts the song", () -> "1 songs 0 videos".contentEquals(size.getText()));

        tap("My favourites");
        screen(host, FavoriteActivity.class);
        shown("Golden Hour Kiss");
    }

    @Test
    public void signedInACreatedPlaylistComesBackFromTheCloudList() throws Exception {
        // The stored state a sign-in leaves (the first commit holds no sign-in flow).
        App.mACache.put("IS_LOGIN", true);
        SPUtil.saveData(app, "LOGIN_USERID", "u-" + System.nanoTime());
        SPUtil.saveData(app, "LOGIN_TPID", "tp-1");
        host.launch();
        MainActivity main = screen(host, MainActivity.class);
        tap("ll_me");
        assertEquals(View.GONE, main.findViewById(R.id.ll_local).getVisibility());
        TextView favourites = main.findViewById(R.id.favorite_size_web);
        // The server's list starts with the user's favourites, which get their own row.
        await(host, "the cloud favourites are counted", () -> "0 songs 0 videos".contentEquals(favourites.getText()));

        tap("create_playlist_web");
        host.step("type:et_add_custom=Night drive");
        tap("tv_add_custom_ok");
        shown("Night drive");

        // Back in the app later: the page asks the server again.
        MainActivity again = (MainActivity) host.start(new Intent(app, MainActivity.class));
        View me = again.getWindow().getDecorView();
        await(host, "the server lists the playlist", () -> "0 songs".equals(row(me, R.id.playlistView_web, "Night drive", R.id.song_size)));
        ListView cloud = again.findViewById(R.id.playlistView_web);
        assertEquals(1, cloud.getAdapter().getCount());
    }
}
