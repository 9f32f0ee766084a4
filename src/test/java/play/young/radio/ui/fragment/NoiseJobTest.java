/*
 * Launches the app through a Host, clears the sounds tab's one-time guide, then drags two clips'
 * sliders and checks that each runs as its own looping player at its own volume. One mute button
 * silences both players, and a second tap restores each player's volume. Closing the host must
 * move both players to END and replace the stored total for Campfire. The server starts once for
 * the class, and each test makes its own Host, which tearDown closes.
 */
package play.young.radio.ui.fragment;

import android.app.Application;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.host.Host;
import play.young.radio.ui.activity.GuideActivity;
import play.young.radio.ui.activity.MainActivity;
import play.young.radio.ui.adapter.NoiseAdapter;
import play.young.radio.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sounds tab: its guide the first time, then clips that play together, each at its own volume. */
@RunWith(RobolectricTestRunner.class)
public class NoiseJobTest {
    /**
     * Assigned inside the test body rather than in a setUp method, so the preferences can be
     * seeded before the Host is built.
     */
    private Host host;

    /**
     * Runs once for the whole class, before any Host is created.
     */
    @BeforeClass
    public static void server() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void twoClipsPlayTogetherWithTheirOwnVolumesAndStop() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // A total stored on an earlier day, which leaving the screen today restarts.
        SPUtil.saveData(app, "daytime", "2011-11-11");
        // The total is seeded at 1000000 so that equality with one clip's duration at the end
        // shows the value was restarted, not added to.
        SPUtil.saveData(app, "Campfire", 1000000);
        host = new Host(app);
        host.launch();
        // Polls for at most 50 rounds of host.run(100) while the launch screens give way to
        // MainActivity.
        for (int i = 0; i < 50 && !(host.top() instanceof MainActivity); i++) {
            host.run(100);
        }
        MainActivity main = (MainActivity) host.top();
        host.step("tap:tv_sounds");
        host.run(500);
        // The first visit to the sounds tab opens GuideActivity with the noise entry type rather
        // than the tab itself.
        assertEquals(GuideActivity.TYPE_NOISE, host.top().getIntent().getIntExtra(GuideActivity.ENTER_TYPE, -1));
        // The cached flag is already set while the guide is showing, so the guide is recorded as
        // seen on its first display.
        assertTrue(App.mACache.get("SHOW_NOISE_GUIDE", false));
        host.step("tap:rl_root");
        host.run(500);
        assertTrue(host.top() instanceof MainActivity);

        // Stays null if no NoiseFragment is attached, and the later reads of nowPlayer would then
        // fail.
        NoiseAdapter adapter = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof NoiseFragment) {
                adapter = (NoiseAdapter) ((RecyclerView) page.getView().findViewById(R.id.recyclerview)).getAdapter();
            }
        }
        host.step("slide:Rain=30");
        // nowPlayer holds the player from the latest slide, so it is captured straight after each
        // step, before the next slide replaces it.
        MediaPlayer rain = adapter.nowPlayer;
        host.step("slide:Campfire=70");
        MediaPlayer campfire = adapter.nowPlayer;
        // Different instances show that the second clip got its own player instead of reusing the
        // first.
        assertNotSame(rain, campfire);
        assertPlaying(rain, 0.3f);
        assertPlaying(campfire, 0.7f);

        // One tap mutes both players while they stay STARTED, since assertPlaying still requires
        // that state.
        host.step("tap:iv_volume_off");
        assertPlaying(rain, 0f);
        assertPlaying(campfire, 0f);
        host.run(100);
        host.step("tap:iv_volume_off");
        assertPlaying(rain, 0.3f);
        assertPlaying(campfire, 0.7f);

        // Leaving the screen releases every clip and stores today's totals.
        int campfireMillis = campfire.getDuration();
        // Campfire's duration is read before this close, which releases both players to END.
        host.close();
        assertEquals(campfireMillis, SPUtil.getData(app, "Campfire", 0));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rain).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(campfire).getState());
    }

    /**
     * A volume of 0.3 passes for any left and right level from 0.289 to 0.311; the player must
     * also be STARTED and looping.
     */
    private static void assertPlaying(MediaPlayer player, float volume) {
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
        assertEquals(volume, shadowOf(player).getLeftVolume(), 0.011f);
        assertEquals(volume, shadowOf(player).getRightVolume(), 0.011f);
    }
}
