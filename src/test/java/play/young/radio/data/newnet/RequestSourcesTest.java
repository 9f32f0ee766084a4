/*
 * Checks under Robolectric that the genres request adds country, saved preference, paging and
 * device to its query, and that its answer reaches the subscriber once the main looper runs. Each
 * test gets a fresh recording server that answers a fixed ok body, exposed through the
 * radio.server property.
 */
package play.young.radio.data.newnet;

import android.os.Looper;

import io.reactivex.subscribers.TestSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import play.young.radio.data.RecordingServer;
import play.young.radio.data.bean.GenresBean;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.SPUtil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestSourcesTest {
    private RecordingServer server;

    @Before
    public void setUp() throws Exception {
        server = new RecordingServer("{\"status\":200,\"msg\":\"ok\"}");
        System.setProperty("radio.server", server.base());
    }

    @After
    public void tearDown() {
        // Clearing the property keeps the next test from seeing a stopped server's address.
        System.clearProperty("radio.server");
        server.stop();
    }

    @Test
    public void fillsWhatNoCallerPassesAndAnswersOnTheMainThread() throws Exception {
        // This saved value is what the query must carry as prefer=ja.
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "INTEREST_CHOOSE", "ja");
        TestSubscriber<BaseResponse<GenresBean>> answer = RequestSources.getGenresDatas(2, 10).test();

        String request = server.await("/genres_show_detail/");
        // The trailing "&" makes sure the country value ends there.
        assertTrue(request, request.contains("country=" + DevicesUtils.getCountry() + "&"));
        assertTrue(request, request.contains("prefer=ja&page=2&page_size=10"));
        assertTrue(request, request.contains("device=android"));

        // Up to 500 rounds of 10 ms, about five seconds; if nothing arrives, get(0) fails.
        for (int i = 0; i < 500 && answer.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(answer.values().get(0).isError());
    }
}
