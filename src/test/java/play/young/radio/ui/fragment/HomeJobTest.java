/*
 * Runs the home page and the pages it opens through a Host, reading what is shown as one string of
 * bracketed visible texts. start clears the static play lists, launches a fresh Host and gives it
 * 4000 ms; step and seeAll each give 1500 ms after acting, while until also sleeps in real time
 * for server replies. Assertions then match bracketed runs in that string, or the songs and index
 * that DataSource.playList holds after a tap.
 */
package play.young.radio.ui.fragment;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.SongList;
import play.young.radio.host.Host;
import play.young.radio.ui.activity.AlbumActivity;
import play.young.radio.ui.activity.MainActivity;
import play.young.radio.ui.activity.SimpleFragActivity;
import play.young.radio.ui.activity.SimplePageActivity;
import play.young.radio.ui.dialogs.GetVipDialog;
import play.young.radio.util.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home page and the playlists it opens, from the start against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    private Host host;

    @BeforeClass
    public static void server() {
        Host.startServer();
    }

    private void start() {
        // Static lists outlive a test; a new start has played nothing yet.
        DataSource.recentPlayList = null;
        DataSource.playList = null;
        host = new Host((Application) RuntimeEnvironment.getApplication());
        host.launch();
        host.run(4000);
    }

    private void step(String step) {
        host.step(step);
        host.run(1500);
    }

    /** Taps the "see all" link of the home section with this title. */
    private void seeAll(String section) {
        // The see-all link is taken from the same parent as the section title, so that section's
        // own link is clicked.
        View title = host.find(host.top().getWindow().getDecorView(), section);
        ((ViewGroup) title.getParent()).findViewById(R.id.tv_see_all).performClick();
        host.run(1500);
    }

    /** Runs the host until the page shows this text: the server answers in real time. */
    private void until(String text) {
        // At most 100 rounds of 100 ms host time plus a 20 ms sleep; on timeout it returns quietly
        // and leaves the caller's assertion to fail.
        for (int i = 0; i < 100 && !shown().contains(text); i++) {
            host.run(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is wrapped because the callers declare no checked exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    private String shown() {
        return texts(host.top().getWindow().getDecorView(), new StringBuilder()).toString();
    }

    /**
     * Depth-first over the view tree: a visible TextView appends its text in brackets, then
     * children follow in order, and a view that is not VISIBLE is skipped with its whole subtree.
     * A title row holding Moods then See all gives [Moods][See all].
     */
    private static StringBuilder texts(View v, StringBuilder out) {
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.append('[').append(((TextView) v).getText()).append(']');
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static List<String> names(List<SongList> songs) {
        List<String> names = new ArrayList<>();
        for (SongList s : songs) {
            names.add(s.getSong_name());
        }
        return names;
    }

    /** Presses Back until that screen shows again (the player, and on its route the exit offer, lie above it). */
    private void backTo(Class<? extends android.app.Activity> screen) {
        // At most three Backs are pressed, stopping as soon as the screen is on top.
        for (int i = 0; i < 3 && !screen.isInstance(host.top()); i++) {
            step("back");
        }
        assertTrue(screen.isInstance(host.top()));
    }

    @Test
    public void homeShowsTheServersSections() {
        start();
        String home = shown();
        // Section by section: its title, then what the server put in it (top tracks by views).
        for (String expected : new String[]{"[Top tracks][See all][Neon Shoreline][Nova Harbor][Slow Rain Letters]",
                "[Recommended playlists][See all][Pop Essentials][Garage Rock Revival]",
                "[Moods][See all][Chill][Workout][Party][Sleep]", "[Genres][See all][Pop][Rock][Hip Hop][Latin]",
                "[New releases][See all][Neon Shoreline][Nova Harbor][Cherry Skyline]"}) {
            // Each section must appear as one contiguous run, since the bracketed texts follow
            // tree order.
            assertTrue(expected + " in " + home, home.contains(expected));
        }
        assertEquals(View.VISIBLE, host.find(host.top().getWindow().getDecorView(), "banner_img").getVisibility());
        // The Charts section lies further down and is shown only after scrolling the home list.
        step("scroll:new_home_list_view");
        assertTrue(shown(), shown().contains("[Charts][See all][Global Top 10][Rock Chart][Latin Chart]"));
    }

    @Test
    public void aChartAGenreAndAMoodOpenTheirPlaylists() {
        start();
        step("scroll:new_home_list_view");
        seeAll("Charts");
        assertTrue(host.top() instanceof SimpleFragActivity);
        assertTrue(shown(), shown().contains("[Global Top 10]") && shown().contains("[1. Neon Shoreline]"));
        step("tap:Rock Chart");
        assertTrue(host.top() instanceof AlbumActivity);
        assertTrue(shown(), shown().contains("[Gravel Road Anthem]") && shown().contains("[5 songs]"));
        // Two Backs leave the album and the chart list, returning to the home page for the genre
        // and mood taps.
        step("back");
        step("back");

        step("tap:Hip Hop");
        assertTrue(shown(), shown().contains("[Hip Hop]") && shown().contains("[Bassline Falcon]") && shown().contains("[4 songs]"));
        step("back");

        step("tap:Workout");
        assertTrue(shown(), shown().contains("[Workout]") && shown().contains("[Run the Voltage]") && shown().contains("[5 songs]"));
    }

    @Test
    public void aPlaylistPageListsItsSongsAndHandsThemToThePlayer() {
        start();
        step("tap:Pop Essentials");
        assertTrue(host.top() instanceof AlbumActivity);
        String page = shown();
        assertTrue(page, page.contains("[1][Golden Hour Kiss][Sweet Static Sierra Bloom][2][Sugar Static]") && page.contains("[6 songs]"));
        List<String> songs = Arrays.asList("Golden Hour Kiss", "Sugar Static", "Velvet Daydream", "Cherry Skyline",
                "Lighthouse Hearts", "Paper Satellites");

        step("tap:Velvet Daydream");
        // Tapping the third song hands the whole page to the player in page order, with
        // playingIndex 2 because the index is zero-based.
        assertEquals(songs, names(DataSource.playList.songs));
        assertEquals(2, DataSource.playList.playingIndex);
        assertFalse(host.top() instanceof AlbumActivity);
        backTo(AlbumActivity.class);

        // Play all gives the same list, starting at index 0.
        step("tap:ll_playall");
        assertEquals(songs, names(DataSource.playList.songs));
        assertEquals(0, DataSource.playList.playingIndex);
    }

    /** A song played from the home comes back under "Listen again", whose page plays it again. */
    @Test
    public void recentlyPlayedSongsOpenAsAPlaylistPage() {
        start();
        step("tap:Slow Rain Letters");
        backTo(MainActivity.class);
        seeAll("Listen again");
        assertTrue(host.top() instanceof SimplePageActivity);
        assertTrue(shown(), shown().contains("[Recently played]") && shown().contains("[1][Slow Rain Letters]"));
        // Clearing the list first makes the next assertions see the list this tap creates, not the
        // one left from the first play.
        DataSource.playList = null;
        step("tap:Slow Rain Letters");
        assertEquals(Arrays.asList("Slow Rain Letters"), names(DataSource.playList.songs));
        assertEquals(0, DataSource.playList.playingIndex);
    }

    /** The whole list is asked for page by page: the second page comes when the end is reached, and nothing after the last. */
    @Test
    public void recommendedPlaylistsLoadPageByPageToTheEnd() {
        start();
        step("tap:Playlists");
        // The first page is awaited by a number shown next to a playlist, and Sunday Slow Down
        // must not be on it yet.
        until("[353403]");
        String first = shown();
        assertTrue(first, first.contains("[Pop Essentials][Pop][353403][Garage Rock Revival]"));
        assertFalse(first, first.contains("[Sunday Slow Down]"));
        step("scroll:list_view");
        until("[Sunday Slow Down]");
        // A second scroll past the end must add no rows: Sunday Slow Down appears once, as its
        // first and last index match, and the end view is shown.
        step("scroll:list_view");
        String all = shown();
        assertTrue(all, all.contains("[Sunday Slow Down]"));
        assertEquals(all.indexOf("[Sunday Slow Down]"), all.lastIndexOf("[Sunday Slow Down]"));
        assertEquals(View.VISIBLE, host.find(host.top().getWindow().getDecorView(), "irv_the_end_view").getVisibility());
    }

    /** A listener who is not VIP is offered VIP on every third visit to the home page. */
    @Test
    public void theThirdHomeVisitOffersVip() {
        // The counter is seeded at 2, so this home visit is the third; start must show a
        // GetVipDialog and raise the counter to 3.
        SharedPreferencesUtil.setInt(RuntimeEnvironment.getApplication(), "GP_THREE_GET_DIALOG", 2);
        start();
        boolean offered = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            offered |= d instanceof GetVipDialog;
        }
        assertTrue(offered);
        assertEquals(3, SharedPreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "GP_THREE_GET_DIALOG", 0));
    }
}
