package play.young.radio.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SongList;
import play.young.radio.newplayer.SyncBeans;
import play.young.radio.newplayer.player.BackgroundPlayer;
import play.young.radio.newplayer.player.BackgroundPlayerActivity;
import play.young.radio.newplayer.player.BasePlayer;
import play.young.radio.newplayer.playlist.PlayQueue;
import play.young.radio.ui.activity.LocalPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With no interstitial ready, each show type goes on at once to its destination. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadUtilsTest {

    @Test
    public void eachShowTypeOpensItsDestination() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clearStartedServices(); // App.onCreate started LockService

        // 4: a downloaded file.
        UIHelper.gotoPlayerActivity(activity, new File("/sdcard/Music/a.mp3"), 2);
        Intent local = shadow.getNextStartedActivity();
        assertEquals(LocalPlayerActivity.class.getName(), local.getComponent().getClassName());
        assertEquals("/sdcard/Music/a.mp3", local.getStringExtra("PATH_LOCAL"));
        assertEquals(2, local.getIntExtra("PATH_TYPE", -1));

        // 5: a file of the device storage.
        UIHelper.goLocalPlaying(activity, "/sdcard/Music/b.mp3", 0);
        local = shadow.getNextStartedActivity();
        assertEquals("/sdcard/Music/b.mp3", local.getStringExtra("PATH_LOCAL"));
        assertEquals(0, local.getIntExtra("PATH_TYPE", -1));

        // 6: a file of a local play list.
        UIHelper.goLocalPlaying(activity, "/sdcard/Music/c.mp3", 7L);
        local = shadow.getNextStartedActivity();
        assertEquals(LocalPlayerActivity.class.getName(), local.getComponent().getClassName());
        assertEquals(7L, local.getLongExtra("PLAYLIST_ID", -1));

        PlayList list = new PlayList(new SongList("Lighthouse Hearts", "", "", "", "pTyGJMuHbEL"));
        list.songs.add(new SongList("Paper Satellites", "", "", "", "IeL2HPcHyGc"));
        list.playingIndex = 1;

        // 3: the song is queued to play next in the running player; nothing opens.
        UIHelper.openNormalBlackAsNext(activity, SyncBeans.initPlayList(list));
        Intent queued = shadow.getNextStartedService();
        assertEquals(BackgroundPlayer.class.getName(), queued.getComponent().getClassName());
        assertTrue(queued.getBooleanExtra(BasePlayer.SELECT_ON_APPEND, false));
        assertNull(shadow.getNextStartedActivity());

        // 1 with the priority switch on: the background player gets the list and its screen opens.
        SPUtil.saveData(activity, "PRIORITY_SWITCH_STATUS", true);
        UIHelper.gotoDetail(activity, list, 0, 3, false);
        Intent play = shadow.getNextStartedService();
        assertEquals(BackgroundPlayer.class.getName(), play.getComponent().getClassName());
        PlayQueue queue = (PlayQueue) play.getSerializableExtra(BasePlayer.PLAY_QUEUE);
        assertEquals(2, queue.size());
        assertEquals(1, queue.getIndex());
        assertEquals(BackgroundPlayerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // What the bus posted is delivered: Robolectric drops what the main looper still holds when
        // the test ends, which would leave the bus's static subscribers waiting in later tests.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
