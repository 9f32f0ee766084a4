/*
 * Robolectric tests that run each AppRepository call to completion with toBlocking().first(), and
 * in several checks read the results back through the repository rather than relying on the
 * objects passed in. Setup nulls the two singletons' static fields by reflection before taking a
 * repository. Songs are compared by YouTube id and local music by path.
 */
package play.young.radio.data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SearchHistory;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.db.LiteOrmHelper;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.LocalPlayList;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

/**
 * The local storage jobs through AppRepository, as the screens call it, on the app's own database
 * files: LiteOrm for playlists and search history, greenDAO for local playlists.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

    private AppRepository repository;

    @Before
    public void setUp() throws Exception {
        // Both singletons outlive the application of an earlier test; start each test on the
        // database files of its own application.
        clear(AppRepository.class, "sInstance");
        clear(LiteOrmHelper.class, "sInstance");
        repository = AppRepository.getInstance();
    }

    @Test
    public void playlistKeepsItsSongsInOrderAndLosesARemovedOne() {
        repository.playLists().toBlocking().first();
        PlayList trip = new PlayList();
        trip.name = "trip";
        trip.addSong(song("a"));
        trip.addSong(song("b"));
        trip.addSong(song("c"));
        // Blocks until the list is stored; the check below reads it back from the repository, so
        // the order a, b, c is the stored one.
        repository.create(trip).toBlocking().first();

        PlayList stored = named("trip");
        assertEquals(asList("a", "b", "c"), ids(stored.songs));

        // Removes the stored element at index 1, song b, from the list named trip; the returned
        // list is what remains.
        List<SongList> left = repository.deleteSongsAtSelfCreateList(singletonList(stored.songs.get(1)), "trip")
                .toBlocking().first();
        assertEquals(asList("a", "c"), ids(left));
        // Reread from storage, so the removal is shown to persist and not only to appear in the
        // returned list.
        assertEquals(asList("a", "c"), ids(named("trip").songs));
    }

    @Test
    public void searchHistoryKeepsOneRowPerWord() {
        repository.insertSearchHistory("jazz").toBlocking().first();
        repository.insertSearchHistory("rock").toBlocking().first();
        // Inserting jazz again moves it after rock instead of adding a second row, so the returned
        // order is rock, jazz.
        List<SearchHistory> history = repository.insertSearchHistory("jazz").toBlocking().first();

        List<String> words = new ArrayList<>();
        for (SearchHistory row : history) {
            words.add(row.getText());
        }
        assertEquals(asList("rock", "jazz"), words);
    }

    @Test
    public void localPlaylistJoinsLocalMusic() {
        List<LocalMusic> stored = repository.insertLocalMusic(asList(music("/music/a.mp3"), music("/music/b.mp3")))
                .toBlocking().first();
        // stored.get(1) is the b.mp3 row as returned by the insert, so the new list refers to
        // stored music.
        List<LocalPlayList> lists = repository.createAndInsertPlayList("drive", singletonList(stored.get(1)))
                .toBlocking().first();

        // The returned lists can include others; the loop keeps the last one named drive.
        LocalPlayList drive = null;
        for (LocalPlayList list : lists) {
            if ("drive".equals(list.getName())) {
                drive = list;
            }
        }
        assertEquals(1, drive.getLocalMusics().size());
        assertEquals("/music/b.mp3", drive.getLocalMusics().get(0).getLocalPath());
        // queryPlayListMusic reads the same join by list id.
        assertEquals("/music/b.mp3", repository.queryPlayListMusic(drive.getId()).toBlocking().first().get(0).getLocalPath());
    }

    private PlayList named(String name) {
        for (PlayList playList : repository.playLists().toBlocking().first()) {
            if (name.equals(playList.name)) {
                return playList;
            }
        }
        // A missing list fails the test with its name.
        throw new AssertionError("no playlist " + name);
    }

    private static SongList song(String youtubeId) {
        return new SongList("song " + youtubeId, "album", "1", "artist", youtubeId);
    }

    private static LocalMusic music(String path) {
        // The third argument is the file name after the last slash, /music/a.mp3 giving a.mp3; the
        // other arguments are fixed.
        return new LocalMusic(null, null, path.substring(path.lastIndexOf('/') + 1), path, 1000, 10, 1, null);
    }

    private static List<String> ids(List<SongList> songs) {
        List<String> ids = new ArrayList<>();
        for (SongList song : songs) {
            ids.add(song.youtube_id);
        }
        return ids;
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // A null receiver works because the field is static; a renamed field fails setup with
        // NoSuchFieldException from getDeclaredField.
        field.set(null, null);
    }
}
