package play.young.radio.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Runs in every sandbox before the application is created (listed in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin), so that the app's
 * first request already finds Retrofit answering on the main thread, as on a device.
 */
public class AndroidAnswers implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Host.answersOnMainThread();
    }
}
