/*
 * Drives the app's start through a Host, with Host.startServer called once before the class's
 * tests and a fresh Host made in setUp and closed in tearDown. runUntil and runUntilShown poll
 * host time until the top screen has a class or shows a text. millisUntilSplashLeaves instead
 * polls in real time and times the splash with a lifecycle callback. Tests seed stored state
 * before launch, such as OPEN_TIMES, ALREADYIN, GP_VIP_USER or a GB locale, then check where the
 * splash routes and what it stores.
 */
package play.young.radio.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.host.Host;
import play.young.radio.ui.services.LockService;
import play.young.radio.util.SPUtil;
import play.young.radio.util.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: the splash routes a first run, a returning user and a GB first run to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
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
    public void tearDown() {
        host.close();
    }

    /** Runs the host until the top screen is of this class, or fails after maxMillis of host time. */
    static Activity runUntil(Host host, Class<? extends Activity> screen, long maxMillis) throws InterruptedException {
        // The limit goes to until as maxMillis / 100 with integer division, so 5000 gives 50 and
        // 1000 gives 10; the top screen is read again after the wait, so the returned activity is
        // the one that met the check.
        host.until("expected " + screen.getSimpleName(), (int) (maxMillis / 100), 10, () -> screen.isInstance(host.top()));
        return host.top();
    }

    /** Runs the host until a shown view has this text. */
    static View runUntilShown(Host host, String text, long maxMillis) throws InterruptedException {
        // After the wait the decor view is searched a second time for the text, and that found
        // view is returned to the caller.
        host.until("no shown view " + text, (int) (maxMillis / 100), 10, () -> host.find(host.top().getWindow().getDecorView(), text) != null);
        return host.find(host.top().getWindow().getDecorView(), text);
    }

    @Test
    public void firstRunReachesTheMainScreenWithItsTabs() throws Exception {
        host.launch();
        // US: the splash asks the server's opening switch, which is off, so main follows.
        MainActivity main = (MainActivity) runUntil(host, MainActivity.class, 5000);
        runUntilShown(host, "Top tracks", 5000);
        View decor = main.getWindow().getDecorView();
        // Each tab is looked up by its id name as text, and assertNotNull uses that name as the
        // failure message.
        for (String tab : new String[]{"ll_home", "ll_searchs", "ll_me", "tv_sounds"}) {
            assertNotNull(tab, host.find(decor, tab));
        }
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(MainActivity.PAGE_HOME, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_home).isSelected());

        // Each tap is followed by 100 ms of host time so the pager's page change and the tab
        // selection states settle before they are read.
        host.step("tap:tv_gosearch");
        host.run(100);
        assertEquals(MainActivity.PAGE_SEARCH, pager.getCurrentItem());
        host.step("tap:ll_me");
        host.run(100);
        assertEquals(MainActivity.PAGE_ME, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_mine).isSelected());
        assertFalse(main.findViewById(R.id.tv_home).isSelected());

        // Back at main (singleTask) with an intent: "get free coins" opens the coins page, a
        // notice the message box; Back leaves, as no exit ad is ready.
        for (ActivityController<?> c : host.activities) {
            if (c.get() == main) {
                c.newIntent(new Intent(app, MainActivity.class).putExtra("GO_MAIN_INDEX", MainActivity.PAGE_COINS));
                assertEquals(MainActivity.PAGE_COINS, pager.getCurrentItem());
                c.newIntent(new Intent(app, MainActivity.class).setAction("NOTIFY_TO_MSG_BOX"));
            }
        }
        // The notice intent's screen opens through the host, so it is awaited with a 1000 ms
        // limit.
        runUntil(host, MessageActivity.class, 1000);
        // Back is sent straight to onKeyDown rather than through the host, and the activity is
        // expected to be finishing at once.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // A first run leaves these marks: ALREADYIN set, OPEN_TIMES at 1 and both install times
        // above 0; the returning-user tests seed OPEN_TIMES at 1 and expect 2.
        assertTrue(App.mACache.get("ALREADYIN", false));
        assertEquals(1, SPUtil.getData(app, "OPEN_TIMES", 0));
        assertTrue((long) SPUtil.getData(app, "FIRST_INSTALL_TIME", 0L) > 0);
        assertTrue("the server's install time", (long) SPUtil.getData(app, "SERVER_INSTALL_TIME", 0L) > 0);
        boolean lockService = false;
        // The flag is OR-ed over every service the host started, so one LockService among them is
        // enough.
        for (ServiceController<?> s : host.services) {
            lockService |= s.get() instanceof LockService;
        }
        assertTrue("App starts LockService", lockService);
    }

    /**
     * Launches the splash and measures, in real time (the countdown ticks on the io scheduler),
     * from its creation until it moves on.
     */
    private long millisUntilSplashLeaves() throws InterruptedException {
        // A one-element array holds the creation time because the anonymous callback can only
        // write through a final reference.
        final long[] created = new long[1];
        // Registering before launch lets the callback see the splash's onActivityCreated; the
        // other callbacks stay empty.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) {
                if (a instanceof SplashActivity) {
                    created[0] = System.nanoTime();
                }
            }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        Activity splash = host.launch();
        // Each pass sleeps 20 ms and drains the main looper, until the splash finishes or 10 s
        // have passed since its creation; if no splash was created, created[0] stays 0 and the
        // loop ends at once.
        while (!splash.isFinishing() && System.nanoTime() - created[0] < 10_000_000_000L) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Nanoseconds become milliseconds, e.g. 3200000000 ns gives 3200.
        long waited = (System.nanoTime() - created[0]) / 1_000_000;
        runUntil(host, MainActivity.class, 1000);
        // Callers seed OPEN_TIMES at 1, so one more launch has to leave 2.
        assertEquals(2, SPUtil.getData(app, "OPEN_TIMES", 0));
        return waited;
    }

    @Test
    public void returningUserReachesMainAfterTheCountdown() throws Exception {
        SPUtil.saveData(app, "OPEN_TIMES", 1);
        App.mACache.put("ALREADYIN", true);
        long waited = millisUntilSplashLeaves();
        // The window of 3000 up to but not including 6000 ms leaves room for the 20 ms polling and
        // looper work on top of the countdown.
        assertTrue("waited " + waited, waited >= 3000 && waited < 6000);
    }

    @Test
    public void returningVipUserWaitsOneSecond() throws Exception {
        SPUtil.saveData(app, "OPEN_TIMES", 1);
        App.mACache.put("ALREADYIN", true);
        SharedPreferencesUtil.setBoolean(app, "GP_VIP_USER", true); // paid, set by the test alone
        long waited = millisUntilSplashLeaves();
        // A VIP user must leave within 1000 to under 3000 ms, below the returning user's lower
        // bound.
        assertTrue("waited " + waited, waited >= 1000 && waited < 3000);
    }

    @Test
    @Config(qualifiers = "+en-rGB")
    public void gbFirstRunChoosesInterestsAndSendsThem() throws Exception {
        host.launch();
        // After 1500 ms of host time the splash must still be on top, so the interest screen does
        // not come at once.
        host.run(1500);
        assertTrue(host.top() instanceof SplashActivity);
        runUntil(host, InterestActivity.class, 1000);
        assertEquals(true, SPUtil.getData(app, "SHOWED_INTEREST", false));

        // Continuing with nothing chosen must show the at_least_select_one toast and keep the
        // interest screen on top.
        host.step("tap:tv_continue");
        host.run(100);
        assertEquals(app.getString(R.string.at_least_select_one), ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof InterestActivity);

        host.step("tap:rdb_indian");
        host.step("tap:tv_continue");
        host.run(100);
        // The chosen interest is stored as the code IN before main opens.
        assertEquals("IN", SPUtil.getData(app, "INTEREST_CHOOSE", ""));
        runUntil(host, MainActivity.class, 1000);
        // The search page's discovery asks with prefer=IN, so the server puts its Indian playlist first.
        host.step("tap:ll_searchs");
        runUntilShown(host, "Desi Evenings", 5000);
    }
}
