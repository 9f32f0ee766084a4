/*
 * Starts the Appsee SDK for an activity only when the device reports more than 500 MB of available
 * memory.
 */
package play.young.radio.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.appsee.Appsee;

/**
 * 描述：添加第三方sdk的初始化操作
 */
public class InitSdk {

    public static final String APP_SEE_KEY = "YOUR_APPSEE_API_KEY";

    public static void initActivity(Context activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new
                ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // availMem is in bytes; dividing twice by 1024 gives whole megabytes. Example: 734,003,200
        // bytes gives 700, which passes the check.
        int memory = (int) (memoryInfo.availMem / 1024 / 1024);
        Log.d("dirty", "initActivity: " + memory);
        if (memory > 500)
            Appsee.start(APP_SEE_KEY);
    }
}
