package play.young.radio.host;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Robolectric's Environment with a device's rule for the public folders: asking for one gives its
 * path and creates nothing (Robolectric creates the folder). An app that reads a folder it never
 * created finds none there, as on a freshly installed device.
 */
@Implements(Environment.class)
public class HostEnvironment extends ShadowEnvironment {

    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        File base = ShadowEnvironment.getExternalStoragePublicDirectory(null);
        return type == null ? base : new File(base, type);
    }
}
