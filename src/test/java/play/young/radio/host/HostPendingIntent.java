package play.young.radio.host;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * Robolectric's PendingIntent with a device's rule: the intent is copied when the pending intent
 * is made (it goes to the system), so the app may change and reuse its intent for the next one.
 * Robolectric keeps the app's intent itself.
 */
@Implements(PendingIntent.class)
public class HostPendingIntent extends ShadowPendingIntent {

    @Implementation
    protected static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return ShadowPendingIntent.getBroadcast(context, requestCode, new Intent(intent), flags);
    }
}
