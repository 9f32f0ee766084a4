// Stand-in for com.aiming.mdt.sdk.shell.LoadExecutor of the ad-mediation SDK (not served). It is
// the SDK's thread pool, which the package holds as com.pelderix.ads.ExecutorHelper.
package com.aiming.mdt.sdk.shell;

import com.pelderix.ads.ExecutorHelper;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LoadExecutor {

    public static void execute(Runnable command) {
        ExecutorHelper.execute(command);
    }

    public static ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return ExecutorHelper.schedule(command, delay, unit);
    }

    public static ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long delay, long period, TimeUnit unit) {
        return ExecutorHelper.scheduleRepeating(command, delay, period, unit);
    }
}
