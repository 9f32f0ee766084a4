package play.young.radio.host;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * Robolectric's download request with the rule a device applies to an app that targets API 28 or
 * lower (legacy storage): a public destination may be any folder under the external storage,
 * which is created when missing. Robolectric allows only the standard folders from API 29 on,
 * whatever the app targets. As the download provider lists them, a new request is pending and a
 * request without a title has an empty one.
 */
@Implements(DownloadManager.Request.class)
public class HostDownloadRequest extends ShadowDownloadManager.ShadowRequest {

    @RealObject
    private DownloadManager.Request real;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 29) {
            return super.setDestinationInExternalPublicDir(dirType, subPath);
        }
        File dir = Environment.getExternalStoragePublicDirectory(dirType);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + dir.getAbsolutePath());
        }
        setDestinationFromBase(dir, subPath);
        return real;
    }

    @Override
    public int getStatus() {
        return super.getStatus() == 0 ? DownloadManager.STATUS_PENDING : super.getStatus();
    }

    @Override
    public CharSequence getTitle() {
        return super.getTitle() == null ? "" : super.getTitle();
    }
}
