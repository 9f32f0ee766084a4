/*
 * Starts each test on the main screen through a Host: setUp launches and runs host time until
 * MainActivity is on top. The share tests open the share dialog and tap one of its targets; the
 * feedback test walks from the Me tab through Settings to the feedback page. For the sent feedback
 * it points the radio.server system property at a RecordingServer and reads back the request that
 * server got.
 */
package play.young.radio.ui.dialogs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import play.young.radio.R;
import play.young.radio.data.RecordingServer;
import play.young.radio.host.Host;
import play.young.radio.ui.activity.MainActivity;
import play.young.radio.ui.activity.SimplePageActivity;
import play.young.radio.ui.fragment.FeedbackFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's share offers the server's text; feedback refuses an empty field and sends a filled one. */
@RunWith(RobolectricTestRunner.class)
public class ShareFeedbackJobTest {
    private Application app;
    private Host host;

    @BeforeClass
    public static void server() {
        Host.startServer();
    }

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        host = new Host(app);
        host.launch();
        // At most 50 rounds of 100 ms host time, about 5 s, are allowed before the assertion below
        // fails.
        for (int i = 0; i < 50 && !(host.top() instanceof MainActivity); i++) {
            host.run(100);
        }
        assertTrue(host.top() instanceof MainActivity);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A person waits a moment; the server answers in real time. */
    private void waitAMoment() throws InterruptedException {
        // Ten rounds each run 100 ms of host time and then sleep 30 ms of real time, so replies
        // from the real-time server can arrive between them.
        for (int i = 0; i < 10; i++) {
            host.run(100);
            Thread.sleep(30);
        }
    }

    @Test
    public void shareOffersTheServersText() throws InterruptedException {
        Activity main = host.top();
        host.step("tap:iv_share");
        assertTrue(host.dialog() instanceof FullScreenShareDialog);
        // The dialog gets the server's share text only after its reply, so the message target is
        // tapped after a wait.
        waitAMoment();
        host.step("tap:ll_message");
        // Robolectric records the intent main started for the message target, and the shared text
        // is read from its sms_body extra.
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals("Listen to free music with me!\nhttps://play.google.com/store/apps/details?id=play.young.radio",
                sms.getStringExtra("sms_body"));
    }

    /** Facebook's SDK starts with the process (its provider), so its share dialog opens. */
    @Test
    public void facebookOpensItsShareDialog() throws InterruptedException {
        host.step("tap:iv_share");
        waitAMoment();
        host.step("tap:ll_facebook");
        host.run(300);
        assertTrue(String.valueOf(host.top()), host.top() instanceof com.facebook.FacebookActivity);
    }

    @Test
    public void feedbackRefusesAnEmptyFieldAndSendsAFilledOne() throws Exception {
        host.step("tap:ll_me");
        host.run(100);
        host.step("tap:Settings");
        waitAMoment();
        host.step("tap:rl_feedback");
        waitAMoment();
        Activity page = host.top();
        assertTrue(page instanceof SimplePageActivity);
        assertTrue(((SimplePageActivity) page).getSupportFragmentManager().getFragments().get(0) instanceof FeedbackFragment);

        // Only the email is filled, so submit must show the please_enter_your_advice toast and
        // leave the page open.
        host.step("type:et_email=me@example.com");
        host.step("tap:tv_submit");
        assertEquals(app.getString(R.string.please_enter_your_advice), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        // The recording server answers each request with an empty JSON object; the previous
        // radio.server value is saved and put back in the finally block, where the server is also
        // stopped.
        RecordingServer server = new RecordingServer("{}");
        String replacement = System.getProperty("radio.server");
        System.setProperty("radio.server", server.base());
        try {
            host.run(100);
            host.step("type:et_desc=Please add lyrics");
            host.step("tap:tv_submit");
            assertTrue(page.isFinishing());
            // The recorded request is URL-decoded so the email and text can be matched as typed,
            // with their spaces and the @ sign.
            String request = URLDecoder.decode(server.await("/commit_user_feedback/"), "UTF-8");
            assertTrue(request, request.contains("mail=me@example.com&content=Please add lyrics"));
        } finally {
            System.setProperty("radio.server", replacement);
            server.stop();
        }
    }
}
