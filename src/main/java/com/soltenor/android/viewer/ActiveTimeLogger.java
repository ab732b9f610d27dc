/*
 * Adds up how long the user is active and reports it once a minute. The first getInstance call
 * records a starting time and schedules a task on a one-thread scheduler. After a 60-second delay,
 * and then 60 seconds after each run ends, the task takes the accumulated milliseconds, zeroes
 * them, and logs them as whole seconds. activityHappened and the task both lock on the singleton,
 * so no time is added while a total is being taken.
 */
package com.soltenor.android.viewer;

import com.soltenor.android.logging.UserLogging;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ActiveTimeLogger {

    private static final ActiveTimeLogger ACTIVE_TIME_LOGGER = new ActiveTimeLogger();
    private static Long lastUsed = null;
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private static long activeTime = 0;
    private static final long ONE_MIN_IN_MILLIS = 60000L;


    private ActiveTimeLogger(){}

    private static Runnable getActiveLogRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                long toLog = 0;
                synchronized (ACTIVE_TIME_LOGGER) {
                    if (activeTime > 0) {
                        toLog = activeTime;
                        activeTime = 0;
                    }
                }
                if (toLog > 0) {
                    UserLogging.INSTANCE.logToActiveTimeTable(toLog / 1000);
                }
            }
        };
    }

    public static synchronized ActiveTimeLogger getInstance() {
        if (lastUsed == null) {
            lastUsed = System.currentTimeMillis();
            scheduler.scheduleWithFixedDelay(getActiveLogRunnable(), 60, 60, TimeUnit.SECONDS);
        }
        return ACTIVE_TIME_LOGGER;
    }

    public synchronized void activityHappened() {
        long now = System.currentTimeMillis();
        // lastUsed is always set here, because the only way to get an instance is getInstance.
        // Example: events at 0 s, 20 s and 50 s add 50000 ms, which the task logs as 50. An event
        // after a gap of one minute or more zeroes the total instead of adding.
        long diff = now - lastUsed;
        if (diff < ONE_MIN_IN_MILLIS) {
            activeTime += diff;
        } else {
            activeTime = 0;
        }
        lastUsed = now;
    }
}
