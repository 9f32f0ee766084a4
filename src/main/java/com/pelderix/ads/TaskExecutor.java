/*
 * Runs submitted work on one static pool that all callers share, configured once at class load.
 * execute() forwards each Runnable to that pool without delay and returns no result. Work the pool
 * refuses goes to a handler that logs it and drops it.
 */
package com.pelderix.ads;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {

    // Parity counters for the opaque branch checks.
    private static int tick = 0;
    private static int phase = 1;
    private static final ScheduledThreadPoolExecutor executor;

    static {
        // Three core threads service all tasks, and further submissions wait in the executor's
        // queue.
        executor = new ScheduledThreadPoolExecutor(3);
        executor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        executor.setMaximumPoolSize(30);
        executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {

            private int guardState = 0;
            private int guardIndex = 1;

            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                int i0 = guardIndex;
                int i1 = -65;
                int i2 = (-i1 | i0) << 1;
                int i3 = -i1;
                int i4 = -(~i0 & i3 | ~i3 & i0);
                int mix = ((i2 | i4) << 1) - (i4 ^ i2);
                guardState = mix % 128;

                Log2.log("execute rejected");

                int i6 = guardState;
                int mix2 = ((i6 & 0x3d) << 1) + (i6 ^ 0x3d);
                guardIndex = mix2 % 128;
                switch (mix2 % 2 == 0 ? 1 : 0) {
                    case 0:
                        break;
                    default: {
                        int length = ((Object[]) null).length;
                        break;
                    }
                }
            }
        });
        int tick2 = tick;
        int i = (tick2 | 57) + (tick2 & 57);
        phase = i % 128;
    }

    /**
     * Returns as soon as the command is queued. Exceptions thrown by the command stay inside the
     * pool and are not seen here.
     */
    public static void execute(Runnable command) {
        int phase2 = phase;
        int mix = ((-(-114) | phase2) << 1) - (phase2 ^ -(-114)) - 1;
        tick = mix % 128;
        switch (mix % 2 != 0 ? 67 : 63) {
            case 63:
                executor.execute(command);
                break;
            default:
                executor.execute(command);
                ((Object) null).hashCode();
                break;
        }
        int p = phase;
        int i2 = p & 0x69;
        int i3 = p & 0x69 | p ^ 0x69;
        int i4 = (i3 | i2) + (i2 & i3);
        tick = i4 % 128;
    }
}
