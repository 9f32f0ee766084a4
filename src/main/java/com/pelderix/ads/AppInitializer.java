/*
 * Runs the start-up steps: it turns logging on when a "log.txt" file exists in the app's files
 * directory, initializes the shell singleton, and then schedules a repeating clean-up of clicked
 * packages. The scheduled task captures only the application context.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.LoadExecutor;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AppInitializer {

    public void initialize(final Context context) {

        File file = new File(context.getFilesDir(), "log.txt");
        // Logging follows the file's presence, so a developer can enable it on a device by
        // creating that file.
        CastLog.setLogging(file.exists());

        ShellInitializer.getInstance().init(context.getApplicationContext());
        final Context appContext = context.getApplicationContext();
        // The task is given a delay of 1 and a period of 3600 in seconds.
        LoadExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Catching Throwable keeps any error raised inside run from escaping to the
                // scheduler.
                try {
                    ClickHandler.cleanClickPackages(appContext);
                } catch (Throwable throwable) {
                    Logger.log("cleanClickPackage error :", throwable);
                }
            }
        }, 1, 3600, TimeUnit.SECONDS);

        CastLog.logDebug("cast extra event imp init success");
    }

}
