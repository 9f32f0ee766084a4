/*
 * Drives the app through Host as a person would: it launches MainActivity, swipes its ViewPager to
 * a page, taps views by id name, and reads text views and the SharedPreferences keys for coins and
 * VIP. Each test gets a fresh Host over the Robolectric application, and the server started once
 * per class answers the app's network calls, including invite codes. The billing tests differ in
 * what is registered for the billing intent: nothing, so offers end unpaid, or PaidPlay, whose
 * every answer carries response code 0. Time rules are checked by moving stored start times back a
 * day, not by changing the clock.
 */
package play.young.radio.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.host.Host;
import play.young.radio.ui.dialogs.NeedCoinsDialog;
import play.young.radio.ui.dialogs.RateStarDialog;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static play.young.radio.ui.activity.PlaylistJobTest.await;
import static play.young.radio.ui.activity.PlaylistJobTest.screen;

/** Coins, VIP and invites. */
@RunWith(RobolectricTestRunner.class)
public class CoinsVipJobTest {
    /**
     * The intent the app binds for billing, pinned to one package; aPaidMonthMakesTheUserVip
     * registers PaidPlay under it.
     */
    private static final Intent BILLING = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
    private Application app;
    private Host host;
    private MainActivity main;

    @BeforeClass
    public static void server() {
        Host.startServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new Host per test, so no screens or dialogs carry over from an earlier test in the
        // same host.
        host = new Host(app);
    }

    /** Starts the app and swipes the main screen to the page. */
    private void openPage(int page) throws InterruptedException {
        // Launch, take the activity Host reports, switch page, then run 500 ms so the page's views
        // fill in before assertions.
        host.launch();
        main = screen(host, MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page);
        host.run(500);
    }

    private void tap(String what) {
        // Steps take the form "tap:" plus a view's id name. The 300 ms run lets the tap's handlers
        // and posted work finish.
        host.step("tap:" + what);
        host.run(300);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int coins() {
        // 0 when the key was never written, as on a fresh install.
        return SharedPreferencesUtil.getInt(app, "CURRENT_COINS", 0);
    }

    @Test
    public void aFirstGiftAndATapAddCoinsThatDoNotYetBuyAVipDay() throws Exception {
        openPage(MainActivity.PAGE_COINS);
        // A fresh install starts with the first gift of 50, shown both as the balance and as coins
        // received.
        assertEquals("50", text(main, R.id.tv_coins));
        assertEquals("50", text(main, R.id.tv_coins_received));

        // The tap adds 5 (50 to 55) and disables the button for its countdown. A second tap while
        // it is disabled adds nothing, so the balance stays at 55.
        tap("btn_tap_get");
        assertEquals("55", text(main, R.id.tv_coins));
        assertEquals("55", text(main, R.id.tv_coins_received));
        assertFalse("the tap waits its countdown", main.findViewById(R.id.btn_tap_get).isEnabled());
        tap("btn_tap_get");
        assertEquals(55, coins());

        tap("btn_use_coins");
        screen(host, UseCoinsActivity.class);
        // 55 coins is short of the day's 150, so the dialog asks for coins and neither the balance
        // nor VIP_GETED changes.
        tap("btn_get24vip");
        assertTrue(host.dialog() instanceof NeedCoinsDialog);
        assertEquals(55, coins());
        assertFalse(SharedPreferencesUtil.getBoolean(app, "VIP_GETED", false));
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0);
        tap("btn_get_free");
        MainActivity coinsPage = screen(host, MainActivity.class);
        // MainActivity is singleTask, so the button's intent reaches the existing instance, which
        // switches to the coins page.
        assertSame("the main screen (singleTask) takes the intent", main, coinsPage);
        assertEquals(MainActivity.PAGE_COINS, ((ViewPager) coinsPage.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void spending150CoinsBuysADayWithoutAdsButNoVip() throws Exception {
        // Coins collected on earlier days.
        SharedPreferencesUtil.setBoolean(app, "GIVE_PRESENT", true);
        // GIVE_PRESENT true keeps the first gift from being added again, so the balance is exactly
        // 160.
        SharedPreferencesUtil.setInt(app, "CURRENT_COINS", 160);
        openPage(MainActivity.PAGE_COINS);
        assertEquals("160", text(main, R.id.tv_coins));
        assertEquals(View.GONE, main.findViewById(R.id.ll_vip_or_humor).getVisibility());

        tap("btn_use_coins");
        UseCoinsActivity use = screen(host, UseCoinsActivity.class);
        // 160 - 150 leaves 10; the button is disabled while the day runs.
        tap("btn_get24vip");
        assertEquals(app.getString(R.string.remove_ads_24_hours), ShadowToast.getTextOfLatestToast());
        assertEquals(10, coins());
        assertTrue(SharedPreferencesUtil.getBoolean(app, "VIP_GETED", false));
        assertFalse(use.findViewById(R.id.btn_get24vip).isEnabled());

        host.step("back");
        screen(host, MainActivity.class);
        assertEquals("10", text(main, R.id.tv_coins));
        // The countdown starts at 24 hours, so a second or two later it reads 23:59 and some
        // seconds.
        await(host, "the coins page counts the day down", () -> main.findViewById(R.id.tv_vip_seconds).getVisibility() == View.VISIBLE
                && text(main, R.id.tv_vip_seconds).startsWith("VIP: 23:59:"));
        // The coins' day is the app's own; VIP stays with purchases and earned time.
        assertFalse(ShareUtils.isVIP());

        // A day later (the app reads the wall clock, so the day is moved back instead).
        SharedPreferencesUtil.setLong(app, "VIP_START_TIME", SharedPreferencesUtil.getLong(app, "VIP_START_TIME", 0) - Duration.ofHours(24).toMillis());
        // A fresh UseCoinsActivity reads the moved start time, 24 hours ago, so the day has
        // passed, the offer is enabled and VIP_GETED is cleared.
        UseCoinsActivity later = (UseCoinsActivity) host.start(new Intent(app, UseCoinsActivity.class));
        assertTrue("a day later the offer is back", later.findViewById(R.id.btn_get24vip).isEnabled());
        assertFalse(SharedPreferencesUtil.getBoolean(app, "VIP_GETED", false));
    }

    @Test
    public void fiveStarsEarnAnHourOfVip() throws Exception {
        openPage(MainActivity.PAGE_COINS);
        tap("btn_rate_star");
        assertTrue(host.dialog() instanceof RateStarDialog);
        // Moves the rating bar to 100, the value this test treats as five stars.
        host.step("slide:rating_bar=100");
        tap("btn_rate");
        assertNull(host.dialog());
        assertTrue(SharedPreferencesUtil.getBoolean(app, "RATE_5_STAR", false));
        // A five-star rating gives one hour of time VIP, which is enough for isVIP.
        assertEquals(1, SharedPreferencesUtil.getInt(app, "GP_TIME_VIP_HOURS", 0));
        assertTrue(ShareUtils.isVIP());
        assertEquals("rated once, the offer goes", View.GONE, main.findViewById(R.id.ll_rate_star).getVisibility());
    }

    @Test
    public void aPurchaseOfferEndsUnpaidAndTheUserStaysNotVip() throws Exception {
        openPage(MainActivity.PAGE_VIP);
        // No billing service is registered in this test, so none of the offers starts an intent
        // sender, and no VIP flag or icon appears.
        for (String offer : new String[]{"tv_one_month", "tv_one_year", "tv_forever", "iv_gobuy"}) {
            tap(offer);
        }
        assertNull("no purchase screen opened", shadowOf(main).getLastIntentSenderRequest());
        assertFalse(ShareUtils.isVIP());
        assertFalse(SharedPreferencesUtil.getBoolean(app, "GP_VIP_USER", false));
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());
    }

    /** Google Play as it answers a user who pays: set up by this test alone. */
    private class PaidPlay extends IInAppBillingService.Stub {
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            ArrayList<String> details = new ArrayList<>();
            // Answers each requested sku with a JSON detail holding its id and a price, so the
            // offers have something to show.
            for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
                details.add("{\"productId\":\"" + sku + "\",\"price\":\"$2.99\"}");
            }
            Bundle b = answer();
            b.putStringArrayList("DETAILS_LIST", details);
            return b;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            Bundle b = answer();
            // The buy intent is never sent. The test only checks that the activity started a
            // request for it and then delivers the result itself.
            b.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, new Intent("buy " + sku), PendingIntent.FLAG_IMMUTABLE));
            return b;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            // Lists no owned purchases, so the user starts out not VIP.
            Bundle b = answer();
            b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
            b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
            b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
            return b;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            // 0 is the success code, the same one answer() puts in every bundle.
            return 0;
        }

        private Bundle answer() {
            Bundle b = new Bundle();
            b.putInt("RESPONSE_CODE", 0);
            return b;
        }
    }

    @Test
    public void aPaidMonthMakesTheUserVip() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(BILLING,
                new ComponentName("com.android.vending", "Billing"), new PaidPlay());
        openPage(MainActivity.PAGE_VIP);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_one_month).getVisibility());
        tap("tv_one_month");
        ShadowActivity.IntentSenderRequest buy = shadowOf(main).getLastIntentSenderRequest();
        // 1002 is the request code the activity starts the purchase with, and the result below is
        // delivered under the same code.
        assertEquals(1002, buy.requestCode);

        // A paid result: response code 0 and purchase data naming the monthly product, which the
        // activity turns into VIP.
        shadowOf(main).callOnActivityResult(1002, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"youngtunes_pro_month\"}"));
        host.run(300);
        assertTrue(ShareUtils.isVIP());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_one_month).getVisibility());
    }

    /** What a friend's device sends when its user enters the code. */
    private static int friendEnters(String code) throws Exception {
        // Posts form data to the server named by radio.server. The deviceNo carries
        // System.nanoTime, so each call looks like a different device.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("radio.server") + "/invite_active/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("invite_code=" + code + "&deviceNo=friend-" + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    @Test
    public void anAcceptedInviteCodeGrantsTheTimeVipTheServerReports() throws Exception {
        openPage(MainActivity.PAGE_COINS);
        tap("btn_invite");
        InviteActivity invite = screen(host, InviteActivity.class);
        // Waits until the field shows a code that starts with "R" rather than whatever the screen
        // shows before the server answers.
        await(host, "the server gives the user a code", () -> text(invite, R.id.tv_code).startsWith("R"));
        String code = text(invite, R.id.tv_code);

        host.step("type:edt_code=" + code);
        tap("tv_send");
        // Sending one's own code is refused by the server, shown as a toast, and leaves both
        // ALREADY_INVITED and VIP off.
        await(host, "the server refuses the user's own code", () -> "this is your own invite code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPreferencesUtil.getBoolean(app, "ALREADY_INVITED", false));
        assertFalse(ShareUtils.isVIP());

        // A 200 answer means the friend's entry was accepted. The refresh then counts one friend
        // and grants 24 hours of time VIP.
        assertEquals(200, friendEnters(code));
        tap("ll_refresh_invited");
        await(host, "the friend is counted", () -> "1 friends invited".equals(text(invite, R.id.tv_friends_invited)));
        assertEquals(24, SharedPreferencesUtil.getInt(app, "GP_TIME_VIP_HOURS", 0));
        assertTrue(ShareUtils.isVIP());

        host.step("back");
        screen(host, MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(MainActivity.PAGE_VIP);
        await(host, "the VIP page counts the time down", () -> text(main, R.id.tv_count_down).startsWith("VIP: 23:59:")
                && main.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE);

        // Moving the start back exactly 24 hours uses up the granted 24 hours, so isVIP turns
        // false.
        SharedPreferencesUtil.setLong(app, "GP_TIME_VIP_START_TIME", SharedPreferencesUtil.getLong(app, "GP_TIME_VIP_START_TIME", 0) - Duration.ofHours(24).toMillis());
        assertFalse("a day later the time VIP has run out", ShareUtils.isVIP());
    }
}
