/*
 * Robolectric tests of two stores: SPUtil answers in the type of the default it is given, and
 * ACache gives back what put stored or else the default.
 */
package play.young.radio.util;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Runs with the plain Application, so App.onCreate, which starts LockService, does not run for
 * these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void spUtilAnswersInTheTypeOfTheDefault() {
        // SplashActivity saves the server's install time as an int; DevicesUtils reads it as a long.
        SPUtil.saveData(context, "SERVER_INSTALL_TIME", 1700000000);
        // The int saved above comes back as 1700000000L when the default is a long and as an int
        // when the default is an int.
        assertEquals(1700000000L, SPUtil.getData(context, "SERVER_INSTALL_TIME", 0L));
        assertEquals(1700000000, SPUtil.getData(context, "SERVER_INSTALL_TIME", 0));
        SPUtil.saveData(context, "SHOWED_INTEREST", true);
        assertEquals(true, SPUtil.getData(context, "SHOWED_INTEREST", false));
        assertEquals("en", SPUtil.getData(context, "INTEREST_CHOOSE", "en"));
    }

    @Test
    public void aCacheKeepsValuesOnDisk() {
        ACache cache = ACache.get(context);
        cache.put("ALREADYIN", true);
        cache.put("LAST_NOTICE_TIME", "1500000000");
        cache.put("ONLINETIME", 42L);

        assertEquals(true, cache.get("ALREADYIN", false));
        assertEquals("1500000000", cache.getAsString("LAST_NOTICE_TIME"));
        // The cast unboxes the answer, so assertEquals compares two longs.
        assertEquals(42L, (long) cache.get("ONLINETIME", 0L));
        // A value of another type than the default, or none, gives the default.
        assertEquals(false, cache.get("LAST_NOTICE_TIME", false));
        assertNull(cache.getAsString("USER_NAME"));
    }
}
