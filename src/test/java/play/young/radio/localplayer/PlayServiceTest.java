/*
 * Drives the local player's service through a Robolectric ServiceController. It writes three small
 * files, stores them as the cached local list and starts the service with the path of one of them.
 * It then checks which file AudioPlayer's MediaPlayer holds after next, previous and completion
 * under LOOP and SINGLE. AudioPlayer and PlayerCache are reached through static get(), so the
 * service and the test share one player and one list.
 */
package play.young.radio.localplayer;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import play.young.radio.localplayer.constants.Actions;
import play.young.radio.localplayer.constants.Extras;
import play.young.radio.localplayer.preference.Preferences;
import play.young.radio.localplayer.utils.MusicUtils;
import play.young.radio.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The local player's service plays the file it is handed and moves through the list by the play mode. */
@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {

    /**
     * Idles the main looper first, so work that next, prev or a completion posted there has run.
     * It then checks both that the player is playing and that its data source is exactly this
     * file's absolute path, in the form ShadowMediaPlayer records.
     */
    private static void assertPlaying(File file) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.get().isPlaying());
        assertEquals(DataSource.toDataSource(file.getAbsolutePath()), shadowOf(AudioPlayer.get().getMediaPlayer()).getDataSource());
    }

    @Test
    public void playsTheHandedFileAndMovesOnByPlayMode() throws IOException {
        // Registers a duration of 180000 ms (three minutes) and no preparation delay for any
        // source, so each file here can be prepared by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        List<LocalMusic> list = new ArrayList<>();
        File[] files = new File[3];
        for (int i = 0; i < files.length; i++) {
            // Each file holds three bytes only, which is enough because the shadow player never
            // decodes the data.
            files[i] = new File(app.getFilesDir(), "song" + i + ".mp3");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                out.write(new byte[]{1, 2, 3});
            }
            list.add(MusicUtils.fromFile(files[i]));
        }
        // The order of this list is the order next and prev move through: song0, song1, song2.
        PlayerCache.get().setLocalMusicList(list);
        Preferences.savePlayMode(PlayModeEnum.LOOP.value());

        // Flags 0 and start id 1; later commands use ids 2 and 3. Extras.MUSIC carries song1's
        // path, which is already in the list, so playback starts at index 1.
        ServiceController<PlayService> service = Robolectric.buildService(PlayService.class,
                new Intent(app, PlayService.class).putExtra(Extras.MUSIC, files[1].getAbsolutePath())).create().startCommand(0, 1);
        assertPlaying(files[1]);
        // What the play icon reads to reopen the local player.
        assertEquals(files[1].getAbsolutePath(), SPUtil.getData(app, "LOCAL_PLAY_POSITION", ""));
        assertEquals(2, SPUtil.getData(app, "RECENT_PLAYER", 0));

        // LOOP: the end of the last song goes on with the first; previous wraps the other way.
        AudioPlayer.get().next();
        // Traced from index 1: next gives 2; completion at the last item under LOOP gives 0; prev
        // from 0 wraps back to 2.
        assertPlaying(files[2]);
        shadowOf(AudioPlayer.get().getMediaPlayer()).invokeCompletionListener();
        assertPlaying(files[0]);
        AudioPlayer.get().prev();
        assertPlaying(files[2]);

        // SINGLE: the end of a song plays it again.
        Preferences.savePlayMode(PlayModeEnum.SINGLE.value());
        // The mode is read from preferences when the song ends, so changing it mid-song takes
        // effect here and index 2 plays again.
        shadowOf(AudioPlayer.get().getMediaPlayer()).invokeCompletionListener();
        assertPlaying(files[2]);

        // A file outside the list is added to it and played.
        File other = new File(app.getFilesDir(), "other.mp3");
        other.createNewFile();
        // withIntent re-delivers to the same service instance. The empty file is not in the list,
        // so the list grows from 3 to 4.
        service.withIntent(new Intent(app, PlayService.class).putExtra(Extras.MUSIC, other.getAbsolutePath())).startCommand(0, 2);
        assertPlaying(other);
        assertEquals(4, PlayerCache.get().getLocalMusicList().size());

        // playPause on a playing player pauses it. ACTION_STOP, sent as a new start command, then
        // leaves the player idle.
        AudioPlayer.get().playPause();
        assertTrue(AudioPlayer.get().isPausing());
        service.withIntent(new Intent(app, PlayService.class).setAction(Actions.ACTION_STOP)).startCommand(0, 3);
        assertTrue(AudioPlayer.get().isIdle());
    }
}
