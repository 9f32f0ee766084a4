package play.young.radio.host;

import android.app.Application;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;

/**
 * The start command: `mvn -q test -Dtest=StartApp` (README). Starts the replacement server, the
 * application and its launcher activity, and runs the host for radio.seconds (default 10) seconds.
 * radio.steps then plays a person's taps, one after another (Host.step), each followed by
 * radio.stepSeconds (default 3) seconds of the host running. radio.files lists songs (paths under the
 * external storage, separated by ';') that are on the device before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void server() {
        Host.startServer();
    }

    @Test
    public void start() {
        // radio.qualifiers (e.g. "en-rGB") gives the device another language and country.
        String qualifiers = System.getProperty("radio.qualifiers");
        if (qualifiers != null) {
            RuntimeEnvironment.setQualifiers("+" + qualifiers);
            java.util.Locale.setDefault(RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
        }
        Host host = new Host((Application) RuntimeEnvironment.getApplication());
        for (String file : System.getProperty("radio.files", "").split(";")) {
            if (!file.trim().isEmpty()) {
                host.putAudio(file.trim());
            }
        }
        host.launch();
        long millis = Long.getLong("radio.seconds", 10) * 1000;
        host.run(millis);
        String steps = System.getProperty("radio.steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                host.step(step.trim());
                // A person's step takes real time, in which the app's background threads do their work.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                host.run(Long.getLong("radio.stepSeconds", 3) * 1000);
            }
        }
    }
}
