/*
 * Each test launches the app, opens the Videos tab and waits until two known server titles show
 * before acting. One test opens a video's page, checks which related videos it lists and saves one
 * as a favourite, polling the repository until it is stored. The other reports a clip from its
 * dialog and checks that the list reloads without clips while other videos remain. shown() and
 * until() work on whatever activity Host reports on top.
 */
package play.young.radio.ui.fragment;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import play.young.radio.data.AppRepository;
import play.young.radio.host.Host;
import play.young.radio.ui.activity.MainActivity;
import play.young.radio.ui.activity.YtbVideoActivity;
import play.young.radio.ui.dialogs.PassionDialog;
import play.young.radio.util.SharedPreferencesUtil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home's video tab lists the server's videos; a video's page, its related videos, favourite, report. */
@RunWith(RobolectricTestRunner.class)
public class VideosJobTest {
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
        host.launch();
        until("the main screen", () -> host.top() instanceof MainActivity);
        host.step("tap:Videos");
        until("the server's videos", () -> shown("Lighthouse Hearts (Official Video)") && shown("Street Dance Battle (Clip)"));
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Looks only in the top activity's window, so after a new page opens, the earlier list no
     * longer counts.
     */
    private boolean shown(String text) {
        return host.find(host.top().getWindow().getDecorView(), text) != null;
    }

    /**
     * Wraps InterruptedException unchecked so the lambdas and tests need no throws clause.
     */
    private void until(String what, BooleanSupplier done) {
        try {
            host.until(what, 100, 20, done);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aVideoOpensItsPageWithRelatedVideosAndIsSavedAsFavourite() {
        host.step("tap:Lighthouse Hearts (Official Video)");
        until("the video page with the others of its category", () -> host.top() instanceof YtbVideoActivity
                && shown("Gravel Road Anthem (Official Video)"));
        // The absence of this view count is taken as proof that the opened video is not repeated
        // among its related ones.
        assertFalse("the video itself is not among the related", shown("87.49K views"));
        assertFalse(shown("Slow Rain Letters (Live at the Harbor)"));

        host.step("tap:ivb_more2");
        host.step("tap:ll_save");
        // Polls the repository by video id until the saved entry is returned instead of null.
        until("Gravel Road Anthem stored", () -> AppRepository.getInstance().queueFavYtbVideo("wkflF6XUi5A").toBlocking().single() != null);
    }

    @Test
    public void aReportedClipHidesTheExcitingClips() {
        host.step("tap:Street Dance Battle (Clip)");
        // The dialog is checked with no run in between, so the tap must open PassionDialog at
        // once.
        assertTrue(host.dialog() instanceof PassionDialog);
        for (String step : new String[]{"tap:ll_report", "tap:ll_2", "tap:tv_report"}) {
            host.step(step);
            host.run(100);
        }
        // The stored preference must turn false, and the list must drop the clip while keeping
        // other videos.
        until("the list reloaded without clips", () -> !SharedPreferencesUtil.getBoolean(app, "SHOW_PROHUB_VIDEO", true)
                && !shown("Street Dance Battle (Clip)") && shown("Lighthouse Hearts (Official Video)"));
        // The report flow ends with the dialog closed.
        assertNull(host.dialog());
        assertNotNull(host.find(host.top().getWindow().getDecorView(), "Bassline Falcon (Official Video)"));
    }
}
