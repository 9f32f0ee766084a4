/*
 * Robolectric tests of keyword search, cloud playlists and the stream extractor, sent through
 * DataSource or the extractor to the server that Host.startServer brings up once for the class.
 * The call helper turns an asynchronous callback into a return value. It idles the main looper
 * until the callback stores a body or an AssertionError, then returns the body or throws.
 */
package play.young.radio.data;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import play.young.radio.base.App;
import play.young.radio.data.bean.CloudPlayListBean;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.CreateListBeans;
import play.young.radio.data.bean.TabSongBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.host.Host;
import play.young.radio.newplayer.ConstantsNewPlayer;
import play.young.radio.newplayer.Downloader;
import play.young.radio.util.SPUtil;
import retrofit2.Call;
import retrofit2.Response;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server jobs through the app's own calls, answered by the replacement server that the host starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before all tests, so anything a test stores on the server is seen by the later
        // ones.
        Host.startServer();
    }

    @Test
    public void keywordSearchReturnsOnlyMatchingSongsPageByPage() {
        List<TabSongBean.DataBean.SongBean> found = new ArrayList<>();
        int[] sizes = new int[3];
        for (int page = 1; page <= 3; page++) {
            final int p = page;
            // The type witness fixes T, which the untyped lambda parameter and the chained
            // getData() give the compiler no way to infer.
            List<TabSongBean.DataBean.SongBean> songs = this.<TabSongBean>call(cb -> DataSource.searchSongs(p, "n", cb)).getData().getSong();
            sizes[page - 1] = songs.size();
            found.addAll(songs);
        }
        // Twenty-four matching songs arrive as a full page of 20, then 4, then an empty third
        // page.
        assertEquals("[20, 4, 0]", Arrays.toString(sizes));
        Set<String> ids = new HashSet<>();
        for (TabSongBean.DataBean.SongBean s : found) {
            // The match is case-insensitive across name, artist and description; the name labels a
            // failure.
            assertTrue(s.getName(), (s.getName() + s.getArtist_name() + s.getDescription()).toLowerCase(Locale.ROOT).contains("n"));
            // Set.add returns false on a repeat, so no song may appear on two pages.
            assertTrue(s.getName(), ids.add(s.getYoutube_id()));
        }
        List<String> names = new ArrayList<>();
        for (TabSongBean.DataBean.SongBean s : this.<TabSongBean>call(cb -> DataSource.searchSongs(1, "harbor", cb)).getData().getSong()) {
            names.add(s.getName());
        }
        assertEquals(asList("Lighthouse Hearts", "Paper Satellites", "Tidal Summer", "Neon Shoreline", "Quiet Harbor"), names);
    }

    @Test
    public void aCreatedPlaylistComesBackInItsUsersListOnly() {
        // A fresh name per run keeps this user's lists apart from those left by other tests on the
        // shared server.
        String user = "ann-" + System.nanoTime();
        // The create and add calls take no user, so the login is put in settings before them.
        SPUtil.saveData(App.getInstance(), "LOGIN_TPID", "tp-" + user);
        SPUtil.saveData(App.getInstance(), "LOGIN_USERID", user);
        CreateListBeans created = call(cb -> DataSource.userCreatePlaylist("Road trip", cb));
        assertEquals(200, created.getStatus());
        String id = created.getData().getPlaylist_id();
        CommonBeans added = call(cb -> DataSource.userAddSongToCollections(id, "", "pTyGJMuHbEL", "Lighthouse Hearts", "261", "7", cb));
        assertEquals(200, added.getStatus());

        CloudPlayListBean.DataBean.PlaylistsBean mine = null;
        for (CloudPlayListBean.DataBean.PlaylistsBean p : this.<CloudPlayListBean>call(cb -> DataSource.onLoadUserInfoPlayList(user, "tp-" + user, cb)).getData().getPlaylists()) {
            if (id.equals(p.getPlaylist_id())) {
                mine = p;
            }
        }
        assertEquals("Road trip", mine.getName());
        // Type 1 and a count of 1 after the single add above.
        assertEquals(1, mine.getType());
        assertEquals(1, mine.getSongs_cnts());
        // Another user's lists must not contain the new one.
        for (CloudPlayListBean.DataBean.PlaylistsBean p : this.<CloudPlayListBean>call(cb -> DataSource.onLoadUserInfoPlayList("bob-" + user, "tp-bob", cb)).getData().getPlaylists()) {
            assertTrue(p.getName(), !id.equals(p.getPlaylist_id()));
        }
    }

    @Test
    public void theExtractorReturnsTheSongsAudioStream() throws Exception {
        // App.onCreate handed the app's Downloader to NewPipe.init.
        StreamInfo info = StreamInfo.getInfo(NewPipe.getService(0), ConstantsNewPlayer.BASE_YTB_URL + "pTyGJMuHbEL");
        assertEquals("Lighthouse Hearts", info.name);
        AudioStream m4a = null;
        for (AudioStream s : info.audio_streams) {
            // The format id maps to a suffix; the last m4a stream found is kept.
            if ("m4a".equals(MediaFormat.getSuffixById(s.format))) {
                m4a = s;
            }
        }
        // The stream URL must download through the app's Downloader to a non-empty answer.
        assertTrue(Downloader.getInstance().download(m4a.url).length() > 0);
        try {
            StreamInfo.getInfo(NewPipe.getService(0), ConstantsNewPlayer.BASE_YTB_URL + "notAVideo00");
            fail("a video the server doesn't have gave streams");
        } catch (IOException expected) {
            // the watch page answered 404
        }
    }

    private interface Request<T> {
        void send(ICallback<T> callback);
    }

    /** Sends the request and waits (running the main looper) for its answer. */
    private <T> T call(Request<T> request) {
        // Holds either the body or an AssertionError, hence Object; it is set on the callback's
        // thread and read by the loop below.
        AtomicReference<Object> answer = new AtomicReference<>();
        request.send(new ICallback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                super.onResponse(call, response);
                // An unsuccessful response becomes an error naming its code, for example HTTP 500.
                answer.set(response.isSuccessful() ? response.body() : new AssertionError("HTTP " + response.code()));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                super.onFailure(call, t);
                answer.set(new AssertionError(t));
            }
        });
        // For up to ten seconds, each pass idles the main looper so callbacks posted there run,
        // then parks 2 ms so network threads can progress.
        for (long end = System.currentTimeMillis() + 10000; answer.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(2_000_000);
        }
        // Rethrown on the test thread, so the failure belongs to the test instead of being lost in
        // a callback.
        if (answer.get() instanceof AssertionError) {
            throw (AssertionError) answer.get();
        }
        @SuppressWarnings("unchecked") T body = (T) answer.get();
        // Null here means the ten seconds ran out or the body itself was null.
        assertTrue("no answer", body != null);
        return body;
    }
}
