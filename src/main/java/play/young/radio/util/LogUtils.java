/*
 * Sends debug messages to the Android log under one fixed tag, only while the static switch is on.
 */
package play.young.radio.util;

import android.util.Log;

public class LogUtils {


    private static String TAG = "acac";

    private static boolean LogEnable = false;

    public static void d(Object s) {
        if (LogEnable)
            Log.d(TAG, s.toString());

    }

}
