/*
 * Each test launches the app, goes from the Me tab to settings and waits until the top
 * SimplePageActivity holds a SettingFragment, whose activity is kept in settings. From there the
 * tests flip the two switches and check what is stored, open the FAQ and check its asset file for
 * the default and Japanese locale, and open About and then the policy page. Every wait goes
 * through page(), which reads the fragment in fl_container of whichever SimplePageActivity is on
 * top.
 */
package play.young.radio.ui.fragment;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.host.Host;
import play.young.radio.ui.activity.MainActivity;
import play.young.radio.ui.activity.SimplePageActivity;
import play.young.radio.ui.widget.SwitchButton;
import play.young.radio.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the Me page: its switches, the FAQ, About and the policy page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private Application app;
    private Host host;
    /**
     * The first settings activity, kept so a later wait can tell a newly opened settings page from
     * this one.
     */
    private Activity settings;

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
        host.step("tap:ll_me");
        host.run(100);
        host.step("tap:tv_setting");
        until("the settings", () -> page() instanceof SettingFragment);
        settings = host.top();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The page the top SimplePageActivity shows. */
    private Fragment page() {
        // Returns null when the top activity is not a SimplePageActivity, so wait conditions stay
        // false instead of throwing.
        Activity top = host.top();
        if (!(top instanceof SimplePageActivity)) {
            return null;
        }
        return ((AppCompatActivity) top).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Rethrows InterruptedException unchecked so the tests and setUp need no throws clause; waits
     * use the arguments 100 and 20.
     */
    private void until(String what, BooleanSupplier done) {
        try {
            host.until(what, 100, 20, done);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private void tap(String what) {
        host.step("tap:" + what);
        host.run(100);
    }

    @Test
    public void settingsSwitchesStoreTheirValues() {
        SwitchCompat background = settings.findViewById(R.id.switch_Activate);
        // The background-play switch starts checked.
        assertTrue("shown on, as background play starts", background.isChecked());
        tap("switch_Activate");
        assertFalse(background.isChecked());
        // Turning the switch off also clears the static DataSource.playBackground flag.
        assertFalse(DataSource.playBackground);
        tap("switch_Activate");
        assertTrue(DataSource.playBackground);

        SwitchButton lock = settings.findViewById(R.id.switch_button);
        assertTrue(lock.isChecked());
        tap("switch_button");
        assertFalse(lock.isChecked());
        // Off stores 2 and on stores 1; each default passed to getData differs from the expected
        // value, so the assertion only passes if a value was written.
        assertEquals(2, SPUtil.getData(app, "USER_SELF_SHOW_LOCK", 1));
        // Opened again, the page shows the stored choice.
        host.step("back");
        host.run(100);
        tap("tv_setting");
        // Requires a new activity on top, since the old settings activity also holds a
        // SettingFragment.
        until("the settings again", () -> page() instanceof SettingFragment && host.top() != settings);
        lock = host.top().findViewById(R.id.switch_button);
        assertFalse(lock.isChecked());
        tap("switch_button");
        assertEquals(1, SPUtil.getData(app, "USER_SELF_SHOW_LOCK", 0));
    }

    private String shownFaq() throws Exception {
        tap("rl_faq");
        until("the FAQ page", () -> page() instanceof FaqFragment);
        String url = shadowOf((WebView) host.top().findViewById(R.id.webview)).getLastLoadedUrl();
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix));
        try (InputStream in = app.getAssets().open(url.substring(prefix.length()))) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h3>"));
        }
        return url;
    }

    @Test
    public void faqPageLoadsItsAsset() throws Exception {
        assertEquals("file:///android_asset/faq_en.html", shownFaq());
    }

    @Test
    @Config(qualifiers = "+ja-rJP")
    public void faqInJapaneseLoadsTheJapanesePage() throws Exception {
        assertEquals("file:///android_asset/faq_ja.html", shownFaq());
    }

    @Test
    public void policyPageOpensFromAbout() throws Exception {
        tap("rl_About");
        until("the about page", () -> page() instanceof AboutFragment);
        Activity about = host.top();
        // The version row shows "V" followed by the installed package's versionName.
        assertEquals("V" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        tap("privacy");
        // The policy text comes from the server, so the wait lasts until the known sentence
        // appears.
        until("the policy page with the server's statement", () -> page() instanceof PolicyFragment
                && ((TextView) host.top().findViewById(R.id.tv_policy)).getText().toString().contains("We do not sell your personal data."));
        assertEquals(app.getString(R.string.app_name_bold),
                ((TextView) host.top().findViewById(R.id.toolbar_title)).getText().toString());
        tap("btn_policy_ok");
        // OK closes the policy page and returns to the same About activity instance.
        assertTrue(host.top() == about);
    }
}
