package play.young.radio.util;

import android.content.Context;
import android.os.Handler;

/**
 * One Handler on the main thread, shared by the lock screens' clocks.
 */
public class HandlerUtil {

    private static Handler sHandler;

    public static synchronized Handler getInstance(Context context) {
        if (sHandler == null) {
            sHandler = new Handler(context.getMainLooper());
        }
        return sHandler;
    }
}
