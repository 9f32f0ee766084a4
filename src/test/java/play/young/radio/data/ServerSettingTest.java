package play.young.radio.data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The radio.server setting: NetApi's client sends requests for any host to the set base, keeping
 * path and query.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    private RecordingServer server;

    @Before
    public void setUp() throws Exception {
        server = new RecordingServer("{}");
        System.setProperty("radio.server", server.base());
    }

    @After
    public void tearDown() {
        System.clearProperty("radio.server");
        // Later tests start their own replacement server when none is set.
        server.stop();
    }

    @Test
    public void requestsForOtherHostsReachTheSetServerWithPathAndQuery() throws Exception {
        NetApi.Creator.getNetApi().getSearch("abc", "k1").execute();
        assertEquals("/youtube/v3/search?part=snippet&maxResults=20&type=video&q=abc&key=k1\n",
                server.await("/youtube/"));

        NetApi.Create2.getNetApi().getInfos().execute();
        assertEquals("/Kendrick-lamar-humble-lyrics\n", server.await("/Kendrick"));
    }
}
