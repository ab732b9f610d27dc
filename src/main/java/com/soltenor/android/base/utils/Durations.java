/*
 * Holds time spans as int milliseconds and long nanoseconds. For example, one minute is 60000 ms
 * and 60,000,000,000 ns.
 */
package com.soltenor.android.base.utils;

/**
 * Measure of duration constants.
 */
public class Durations {
    public static final int ONE_SEC_MILLIS = 1000;
    public static final int ONE_MIN_MILLIS = 1000*60;
    public static final int ONE_HOUR_MILLIS = ONE_MIN_MILLIS*60;
    public static final int TWENTY_MINUTES_MILLIS = ONE_MIN_MILLIS*20;

    public static final long ONE_SEC_IN_NANOS = 1000*1000*1000;
    public static final long ONE_MIN_NANOS = ONE_MIN_MILLIS * 1000L*1000;
}
