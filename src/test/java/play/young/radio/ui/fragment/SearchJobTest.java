/*
 * Each test launches the app through a fresh Host, waits for MainActivity and empties the stored
 * search history, then drives the search tab with typed steps. Each step that needs the server
 * waits with until for the screen to change. Helpers walk the nested fragments in order: searchTab
 * in the main activity, content in its fl_content slot, page inside a SearchTabFragment, and rows
 * from that page's adapter. history reads the repository synchronously, so assertions compare the
 * stored words as well as the views.
 */
package play.young.radio.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.ChannelBean;
import play.young.radio.data.bean.SearchHistory;
import play.young.radio.data.bean.SearchPlayListsBean;
import play.young.radio.data.bean.TabArtist;
import play.young.radio.data.bean.TabSongBean;
import play.young.radio.host.Host;
import play.young.radio.ui.activity.MainActivity;
import play.young.radio.ui.activity.SearchRecListActivity;

import static org.junit.Assert.assertEquals;

/**
 * The search tab from the start, against the replacement server (catalogue in data.json): the
 * word typed into the search bar and sent with the keyboard's search key, its result pages and the
 * history kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    /**
     * The expected result titles for "harbor", in server order; the comparison is by list, so
     * order matters.
     */
    private static final List<String> HARBOR_SONGS = Arrays.asList("Lighthouse Hearts", "Paper Satellites",
            "Tidal Summer", "Neon Shoreline", "Quiet Harbor");

    private Host host;
    private MainActivity main;

    /**
     * Runs once per class; every test below talks to the same server.
     */
    @BeforeClass
    public static void server() {
        Host.startServer();
    }

    @Before
    public void setUp() throws InterruptedException {
        // A new Host per test, so no activity or back stack carries over between tests.
        host = new Host(RuntimeEnvironment.getApplication());
        host.launch();
        until("the main screen", () -> host.top() instanceof MainActivity);
        main = (MainActivity) host.top();
        // The device's database outlives a test here.
        AppRepository.getInstance().clearSearchHistory().toBlocking().first();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Every wait in this class passes the same 200 and 20 to host.until.
     */
    private void until(String what, BooleanSupplier done) throws InterruptedException {
        host.until(what, 200, 20, done);
    }

    /**
     * Throws instead of returning null, so a missing tab fails with a clear message rather than a
     * later NullPointerException.
     */
    private SearchFragment searchTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) {
                return (SearchFragment) f;
            }
        }
        throw new AssertionError("no search tab");
    }

    private Fragment content() {
        // Null until a child fragment sits in fl_content; the instanceof checks in the wait
        // conditions are then false, so polling simply goes on.
        return searchTab().getChildFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** What a person does: opens the search bar, types the word and presses the keyboard's search key. */
    private SearchTabFragment search(String word) throws InterruptedException {
        View decor = main.getWindow().getDecorView();
        // Taps whichever of the two entry views is present; on the main screen that opens the
        // search bar before typing.
        for (String entry : new String[]{"tv_gosearch", "tv_search_hint"}) {
            if (host.find(decor, entry) != null) {
                host.step("tap:" + entry);
                host.run(300);
            }
        }
        host.step("type:et_search=" + word);
        host.run(300);
        host.step("ime:et_search");
        // Waits for the view as well as the fragment, because page() and rows() read views that
        // exist only after creation.
        until("the results of " + word, () -> content() instanceof SearchTabFragment && content().getView() != null);
        return (SearchTabFragment) content();
    }

    /**
     * Returns the first child of the given type whose view exists, or null while none has been
     * created, which rows() treats as an empty list.
     */
    private static <T extends Fragment> T page(SearchTabFragment tab, Class<T> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * A null page yields an empty list, so size checks inside until can poll before the page
     * appears.
     */
    private static List<?> rows(Fragment page) {
        if (page == null) {
            return new ArrayList<>();
        }
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclerview);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Only rows of item type 0 are counted, so any rows of another type in the adapter data are
     * left out of the names.
     */
    private static List<String> songs(SearchTabFragment tab) {
        List<String> names = new ArrayList<>();
        for (Object row : rows(page(tab, SearchYoutubeFragment.class))) {
            TabSongBean.DataBean.SongBean song = (TabSongBean.DataBean.SongBean) row;
            if (song.getItemType() == 0) {
                names.add(song.getName());
            }
        }
        return names;
    }

    private void openPage(SearchTabFragment tab, String title) {
        // Result pages are switched by tapping their title text, found anywhere inside the tab's
        // view.
        Host.tap(host.find(tab.getView(), title));
        host.run(300);
    }

    private static List<String> history() {
        List<String> words = new ArrayList<>();
        // Blocks on the repository's first emission so the result can be compared directly after a
        // wait.
        for (SearchHistory h : AppRepository.getInstance().getSearchHistory().toBlocking().first()) {
            words.add(h.getText());
        }
        return words;
    }

    @Test
    public void aSearchFromTheMainScreenStoresTheWordAndShowsOnlyMatchingSongs() throws InterruptedException {
        host.step("tap:tv_gosearch");
        host.run(300);
        host.step("type:et_search=harbor");
        // Suggestions come from a SearchTendFragment while the word is typed, before the search
        // key is pressed.
        until("suggestions while typing", () -> content() instanceof SearchTendFragment
                && host.find(content().getView(), "Quiet Harbor") != null);

        host.step("ime:et_search");
        // Waits for five song rows, the size of HARBOR_SONGS, before comparing titles.
        until("the songs", () -> content() instanceof SearchTabFragment
                && songs((SearchTabFragment) content()).size() == HARBOR_SONGS.size());
        SearchTabFragment tab = (SearchTabFragment) content();
        assertEquals(HARBOR_SONGS, songs(tab));
        // Only the one pressed search is stored, not the suggestion lookups made while typing.
        assertEquals(Arrays.asList("harbor"), history());
        // No ad network fills the banner, so its space stays empty.
        assertEquals(0, ((ViewGroup) searchTab().getView().findViewById(R.id.native_ad_container)).getChildCount());
        // The best match, the artist's page, heads the list.
        View songsPage = page(tab, SearchYoutubeFragment.class).getView();
        // The best-match head view appears separately from the song rows, so it gets its own wait.
        until("the best match", () -> songsPage.findViewById(R.id.ll_root_head) != null);
        assertEquals("Nova Harbor", ((TextView) songsPage.findViewById(R.id.ll_root_head).findViewById(R.id.tv_name)).getText().toString());

        // A tap on a song plays it.
        Host.tap(host.find(songsPage, "Paper Satellites"));
        // Passes once an activity other than main is on top and its window shows the tapped title.
        until("the player with the song", () -> host.top() != main
                && host.find(host.top().getWindow().getDecorView(), "Paper Satellites") != null);
    }

    @Test
    public void eachResultPageShowsItsServerResults() throws InterruptedException {
        // The pages after the first are created only when their titles are tapped, so each is
        // waited for after openPage.
        SearchTabFragment tab = search("harbor");

        openPage(tab, "Playlists");
        until("the playlists", () -> rows(page(tab, SearchPlayListFragment.class)).size() == 1);
        assertEquals("Best of Nova Harbor",
                ((SearchPlayListsBean.DataBean.PlayListBean) rows(page(tab, SearchPlayListFragment.class)).get(0)).getName());

        openPage(tab, "Artists");
        until("the artists", () -> rows(page(tab, SearchArtistFragment.class)).size() == 1);
        TabArtist.DataBean.ArtistBean artist = (TabArtist.DataBean.ArtistBean) rows(page(tab, SearchArtistFragment.class)).get(0);
        assertEquals("Nova Harbor", artist.getArtist_name());

        openPage(tab, "Channels");
        until("the channels", () -> rows(page(tab, SearchChannelFragment.class)).size() == 1);
        ChannelBean.ItemsBean channel = (ChannelBean.ItemsBean) rows(page(tab, SearchChannelFragment.class)).get(0);
        assertEquals("Nova Harbor", channel.getSnippet().getTitle());
        // A channel opens its uploads.
        Host.tap(host.find(page(tab, SearchChannelFragment.class).getView(), "Best of Nova Harbor"));
        // The channel row's tap opens SearchRecListActivity, which must show one of that channel's
        // uploads.
        until("the channel's uploads", () -> host.top() instanceof SearchRecListActivity
                && host.find(host.top().getWindow().getDecorView(), "Neon Shoreline") != null);
    }

    @Test
    public void moreSongsLoadAtTheEndOfTheList() throws InterruptedException {
        // 24 catalogue songs hold an "n": a page of 20, then 4 more.
        SearchTabFragment tab = search("n");
        until("the first page", () -> songs(tab).size() == 20);
        RecyclerView list = (RecyclerView) page(tab, SearchYoutubeFragment.class).getView().findViewById(R.id.recyclerview);
        // Scrolling to the last row is what asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Snapshot of the first 20 titles, taken before the second page arrives.
        List<String> first = songs(tab);
        until("the second page", () -> songs(tab).size() == 24);
        // The first page stays in place and the 4 new rows are appended after it.
        assertEquals(first, songs(tab).subList(0, 20));
        // 24 distinct titles: no row of the first page is repeated by the second.
        assertEquals(24, new HashSet<>(songs(tab)).size());
    }

    @Test
    public void theHistoryShowsNewestFirstLosesADeletedWordAndIsCleared() throws InterruptedException {
        // Three searches of two words; the repeat of "harbor" must move it to the front instead of
        // storing it twice.
        search("harbor");
        search("lighthouse");
        search("harbor");
        // Cancel swaps the results for NewSearchFragment, whose history block is waited for until
        // it is visible.
        host.step("tap:tv_cancel");
        until("the history", () -> content() instanceof NewSearchFragment && content().getView() != null
                && content().getView().findViewById(R.id.ll_history).getVisibility() == View.VISIBLE);
        // Newest first: a word searched again moves to the front.
        assertEquals(Arrays.asList("harbor", "lighthouse"), history());
        View page = content().getView();
        // The tags are read in their on-screen order and must match the stored order.
        ViewGroup tags = (ViewGroup) page.findViewById(R.id.flow_layout);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            shown.add(((TextView) tags.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        assertEquals(Arrays.asList("harbor", "lighthouse"), shown);

        // A long press shows a tag's delete icon, which removes that word alone.
        host.step("hold:lighthouse");
        // The delete icon belongs to the long-pressed tag only.
        host.step("tap:iv_delete_history");
        // Waits for both the flow layout and the store, so the view and the database must agree.
        until("the word deleted", () -> tags.getChildCount() == 1 && history().equals(Arrays.asList("harbor")));

        // Clearing hides both the history block and the tag layout and leaves the stored list
        // empty.
        host.step("tap:tv_clears");
        until("the history hidden", () -> page.findViewById(R.id.ll_history).getVisibility() == View.GONE
                && page.findViewById(R.id.flow_layout).getVisibility() == View.GONE);
        assertEquals(new ArrayList<String>(), history());
    }
}
