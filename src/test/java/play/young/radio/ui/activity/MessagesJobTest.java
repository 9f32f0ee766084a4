/*
 * Checks the message box against the server's notices. setUp deletes every stored notice and
 * clears DataSource.playList, because the database outlives a single test. The first test checks
 * that the badge starts hidden. It then opens the box to load three notices, and after back
 * expects the in-app badge and the launcher badge broadcast to count 3. Tapping a notice builds a
 * playlist of all the notices, starting at the tapped one, after which both badges clear. The
 * second test sends a push's opened broadcast with the msgbox flag and expects the box to open.
 */
package play.young.radio.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;
import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.MessageBean;
import play.young.radio.host.Host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message box: the server's notices, the unread badge, a tap that plays them, a push that opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {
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
        // The database outlives a test in this run: start from an empty message box.
        for (MessageBean.DataBean.SystemBean notice : AppRepository.getInstance().noticeList().toBlocking().first()) {
            // The blocking read waits for each delete to finish before the test starts.
            AppRepository.getInstance().deleteNotice(notice).toBlocking().first();
        }
        // Cleared so the later wait sees only the playlist made by this test's tap.
        DataSource.playList = null;
    }

    @After
    public void tearDown() {
        host.close();
    }

    private boolean shown(String text) {
        // Between screens there may be no top activity, which counts as not shown.
        return host.top() != null && host.find(host.top().getWindow().getDecorView(), text) != null;
    }

    private void until(String what, BooleanSupplier done) throws InterruptedException {
        host.until(what, 100, 20, done);
    }

    /** The count of the launcher's badge last broadcast. */
    private int launcherBadge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The search runs newest first, so it returns the latest count. For example, broadcasts of
        // 3 and then 0 give 0.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        // -1 means no badge broadcast yet, which no awaited count matches.
        return -1;
    }

    @Test
    public void theBoxShowsTheServersNoticesTheBadgeCountsTheUnreadAndATapPlaysThem() throws InterruptedException {
        host.launch();
        until("the main screen", () -> host.top() instanceof MainActivity);
        MainActivity main = (MainActivity) host.top();
        TextView badge = main.findViewById(R.id.tv_msg_num);
        // An empty box starts with the badge hidden.
        assertEquals(View.GONE, badge.getVisibility());

        host.step("tap:iv_mine");
        until("the server's notices", () -> host.top() instanceof MessageActivity
                && shown("Fresh this week") && shown("Charts updated") && shown("Welcome"));
        host.step("back");
        // All three notices are unread: the in-app badge reads "3" and the launcher was sent 3.
        until("3 unread", () -> badge.getVisibility() == View.VISIBLE && "3".contentEquals(badge.getText()) && launcherBadge() == 3);

        // The stored notices show again; a tap plays them all from the tapped one, and marks them all read.
        host.step("tap:iv_mine");
        until("the stored notices", () -> host.top() instanceof MessageActivity && shown("Charts updated"));
        host.step("tap:Charts updated");
        until("the notices' songs", () -> DataSource.playList != null && app.getString(R.string.message_box).equals(DataSource.playList.name));
        assertEquals(3, DataSource.playList.songs.size());
        // The tapped notice is the second of three, so play starts at index 1.
        assertEquals(1, DataSource.playList.playingIndex);
        assertEquals("1twdTKWTddB", DataSource.playList.songs.get(1).getYoutube_id());
        // Every notice is stored as read, as the box shows them.
        until("none unread", () -> badge.getVisibility() == View.GONE && launcherBadge() == 0);
    }

    @Test
    public void aPushForTheMessageBoxOpensIt() throws InterruptedException {
        // setPackage limits the broadcast to this app's receivers. The extra JSON's flag names the
        // message box.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"flag\":\"msgbox\"}");
        app.sendBroadcast(opened);
        until("the message box over the main screen", () -> host.top() instanceof MessageActivity);
        // The first activity the host holds carries the intent action set for a push that opens
        // the box.
        assertEquals("NOTIFY_TO_MSG_BOX", host.activities.get(0).get().getIntent().getAction());
    }
}
