package play.young.radio.util;

import android.util.Log;

/**
 * Short debug log under the tag "D".
 */
public class D {

    public static void log(String msg) {
        Log.d("D", "" + msg);
    }
}
