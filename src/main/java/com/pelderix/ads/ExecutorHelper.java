/*
 * Wraps one shared scheduled thread pool behind static methods for one-off, delayed and
 * fixed-delay repeating tasks. The pool is configured once, in the static initializer.
 */
package com.pelderix.ads;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHelper {

    /**
     * The pool has 3 core threads; a scheduled pool queues extra tasks rather than growing toward
     * the maximum set below.
     */
    private static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(3);

    static {
        executor.setKeepAliveTime(60, TimeUnit.SECONDS);
        executor.setMaximumPoolSize(30);
        // Tasks refused by the pool, for example after shutdown, are logged and dropped instead of
        // raising an exception.
        executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                Logger.log("execute rejected");
            }
        });
    }

    /**
     * With a fixed delay, the period runs from the end of one run to the start of the next; if a
     * run throws, later runs do not happen.
     */
    public static ScheduledFuture<?> scheduleRepeating(Runnable command, long delay, long period, TimeUnit unit) {
        return executor.scheduleWithFixedDelay(command, delay, period, unit);
    }

    public static ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return executor.schedule(command, delay, unit);
    }

    public static void execute(Runnable command) {
        executor.execute(command);
    }

}
