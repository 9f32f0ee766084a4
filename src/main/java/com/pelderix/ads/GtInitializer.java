/*
 * Turns on debug logging when "log.txt" exists, loads the shell config, and hands it with the
 * application context to the task helper's dispatch.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.AdConfigHelper;

import java.io.File;

public class GtInitializer {

    public void initialize(final Context context) {
        File file = new File(context.getFilesDir(), "log.txt");
        AdLogger.setDebugEnabled(file.exists());
        SessionState config = AdConfigHelper.getShellConfig(context);
        // Without a config, nothing is dispatched and no success is logged.
        if (null == config) {
            return;
        }
        TaskHelper.getInstance().dispatch(context.getApplicationContext(), config);
        AdLogger.logDebug("gt extra event imp init success");
    }

}
