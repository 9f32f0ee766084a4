// Stand-in for JPush (cn.jpush.android), a push service that no registry serves and that is not
// rebuilt: init registers nothing, so the registration ID stays empty, as on a device whose
// registration has not come through.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Broadcast to the app's receiver when the user opens a push notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The push's extras, a JSON object in a string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
