/*
 * Measures elapsed wall-clock milliseconds. start sets the origin. pause marks an end point, and
 * resume moves the origin forward by the time spent paused. reset returns the time since the
 * origin and restarts.
 */
package com.soltenor.android.utils;

public class Timer {
    private long start;
    private long end;

    public void pause() {
        end = System.currentTimeMillis();
    }

    public long reset() {
        long current = System.currentTimeMillis();
        long diff = current - start;
        start();
        return diff;
    }

    public void resume() {
        // An end of 0 means "not paused", so resume without an earlier pause does nothing.
        // Example: start at 1000, pause at 4000 (3000 elapsed), resume at 10000: start becomes
        // 7000, and elapsed time continues from 3000.
        if (end != 0) {
            long diff = end - start;
            start = System.currentTimeMillis() - diff;
            end = 0;
        }
    }

    public void start() {
        start = System.currentTimeMillis();
        end = 0;
    }
}
