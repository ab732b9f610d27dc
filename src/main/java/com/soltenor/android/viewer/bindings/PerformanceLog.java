/*
 * Collects performance measurements and forwards them as rows to a caller-supplied Logger, each
 * under category native with a table name. Load timing relies on an order of logLoad calls: START
 * starts two timers, each later stage stores the stage timer's reset value in a Load field,
 * COMPLETE stores the overall timer's reset value, and CLOSE sends one load row. pause and resume
 * act on both timers together. Device details are sent at most once per process through a static
 * flag, while resource, path step and runtime rows pass straight through.
 */
package com.soltenor.android.viewer.bindings;

import android.os.Build;
import android.util.Pair;

import com.soltenor.android.DeviceInfo;
import com.soltenor.android.utils.Timer;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PerformanceLog {
    public static String CATEGORY = "native";
    public static String TRIGGER = "machine";

    /**
     * Every built row repeats its table name as a value under this key, in addition to the table
     * argument passed to log.
     */
    public static String TABLE = "table";

    public static String LOAD = "android_load";
    public static String DEVICES = "android_devices";
    public static String PATHSTEP = "android_pathsteps";
    public static String RESOURCES = "android_resources";

    public static String STEP = "step";
    public static String STEP_TIME = "time";

    public static String NETWORK = "network";
    public static String HTTP_URL = "url";
    public static String HTTP_METHOD = "method";
    public static String HTTP_STATUS = "status";
    public static String HTTP_LATENCY = "latency";
    public static String HTTP_SIZE = "size";

    /**
     * Static, so the device row is sent once per loaded class across all PerformanceLog instances,
     * not once per instance.
     */
    private static boolean deviceLogged = false;
    private Logger mLog = null;
    private Load mLoad = new Load();
    /**
     * Stays empty until setNetwork is called, so resource rows logged before that carry an empty
     * network type.
     */
    private String mNetworkType = "";
    private Timer mLoadTimer = new Timer();
    private Timer mCompleteTimer = new Timer();

    public PerformanceLog(Logger log) {
        mLog = log;
    }

    public void setNetwork(String networkType) {
        mNetworkType = networkType;
    }

    /**
     * Pausing and resuming both timers together keeps the stage times and the complete time
     * measuring the same running spans.
     */
    public void pause() {
        mLoadTimer.pause();
        mCompleteTimer.pause();
    }

    public void resume() {
        mLoadTimer.resume();
        mCompleteTimer.resume();
    }

    @SuppressWarnings("deprecation")
    public void logDevice() {
        if (!deviceLogged) {
            // Each Build string is cut to at most 64, 32 or 8 characters, and Math.min keeps
            // substring in range for shorter values; for example, a 5-character BRAND stays whole
            // while a 70-character MODEL is cut to 64.
            mLog.log(CATEGORY, DEVICES, TRIGGER, Arrays.asList(
                    new Pair<String, Object>("board", Build.BOARD.substring(0, Math.min(Build.BOARD.length(), 64))),
                    new Pair<String, Object>("brand", Build.BRAND.substring(0, Math.min(Build.BRAND.length(), 64))),
                    new Pair<String, Object>("cpu_abi", Build.CPU_ABI.substring(0, Math.min(Build.CPU_ABI.length(), 8))),
                    new Pair<String, Object>("cpu_abi2", Build.CPU_ABI2.substring(0, Math.min(Build.CPU_ABI2.length(), 8))),
                    new Pair<String, Object>("device", Build.DEVICE.substring(0, Math.min(Build.DEVICE.length(), 64))),
                    new Pair<String, Object>("display", Build.DISPLAY.substring(0, Math.min(Build.DISPLAY.length(), 8))),
                    new Pair<String, Object>("hardware", Build.HARDWARE.substring(0, Math.min(Build.HARDWARE.length(), 8))),
                    new Pair<String, Object>("id", Build.ID.substring(0, Math.min(Build.ID.length(), 8))),
                    new Pair<String, Object>("manufacturer", Build.MANUFACTURER.substring(0, Math.min(Build.MANUFACTURER.length(), 64))),
                    new Pair<String, Object>("model", Build.MODEL.substring(0, Math.min(Build.MODEL.length(), 64))),
                    new Pair<String, Object>("bootloader", Build.BOOTLOADER.substring(0, Math.min(Build.BOOTLOADER.length(), 64))),
                    new Pair<String, Object>("os", Build.VERSION.RELEASE.substring(0, Math.min(Build.VERSION.RELEASE.length(), 32))),
                    new Pair<String, Object>("mem_internal", DeviceInfo.getTotalInternalMemorySize()),
                    new Pair<String, Object>("mem_external", DeviceInfo.getTotalExternalMemorySize()),
                    new Pair<String, Object>("mem_ram", DeviceInfo.getTotalRAM()),
                    new Pair<String, Object>(TABLE, DEVICES)));
            // Set only after the log call returns, so if the logger throws, a later call tries to
            // send the device row again.
            deviceLogged = true;
        }
    }

    public void logLoad(Type event) {
        switch (event) {
            // Both timers start here; the stage timer is read again at every stage, and the
            // overall timer only at COMPLETE.
            case START:
                mLoadTimer.start();
                mCompleteTimer.start();
                break;

            case INIT:
                // Each stage stores the stage timer's reset value in its own field, and repeating
                // a stage overwrites the earlier value.
                mLoad.init = mLoadTimer.reset();
                break;

            case DOWNLOAD:
                mLoad.download = mLoadTimer.reset();
                break;

            case CONVERSION:
                mLoad.conversion = mLoadTimer.reset();
                break;

            case OPENING:
                mLoad.opening = mLoadTimer.reset();
                break;

            case DISPLAY:
                mLoad.display = mLoadTimer.reset();
                break;

            case COMPLETE:
                mLoad.complete = mCompleteTimer.reset();
                break;

            case CLOSE:
                // A zero in init, opening or display means that stage was never recorded, so no
                // load row is sent; download, conversion and complete may stay zero.
                if (mLoad.init != 0 && mLoad.opening != 0 && mLoad.display != 0) {
                    // If any value's magnitude exceeds Integer.MAX_VALUE (2147483647), the whole
                    // row is dropped; for example, a download of 3000000000 stops all six values
                    // from being logged, not just that one.
                    if (Math.abs(mLoad.init) <= Integer.MAX_VALUE &&
                            Math.abs(mLoad.download) <= Integer.MAX_VALUE &&
                            Math.abs(mLoad.conversion) <= Integer.MAX_VALUE &&
                            Math.abs(mLoad.opening) <= Integer.MAX_VALUE &&
                            Math.abs(mLoad.display) <= Integer.MAX_VALUE &&
                            Math.abs(mLoad.complete) <= Integer.MAX_VALUE) {
                        // Keys are the enum names in lowercase, such as init and display;
                        // Locale.ROOT keeps them the same on devices with a Turkish locale, where
                        // INIT would otherwise lowercase with a dotless i.
                        mLog.log(CATEGORY, LOAD, TRIGGER, Arrays.asList(
                                new Pair<String, Object>(Type.INIT.name().toLowerCase(Locale.ROOT), mLoad.init),
                                new Pair<String, Object>(Type.DOWNLOAD.name().toLowerCase(Locale.ROOT), mLoad.download),
                                new Pair<String, Object>(Type.CONVERSION.name().toLowerCase(Locale.ROOT), mLoad.conversion),
                                new Pair<String, Object>(Type.OPENING.name().toLowerCase(Locale.ROOT), mLoad.opening),
                                new Pair<String, Object>(Type.DISPLAY.name().toLowerCase(Locale.ROOT), mLoad.display),
                                new Pair<String, Object>(Type.COMPLETE.name().toLowerCase(Locale.ROOT), mLoad.complete),
                                new Pair<String, Object>(TABLE, LOAD)));
                    }
                }
                break;
        }
    }

    public void logResource(String url, String method, String status, long latency, long size) {
        mLog.log(CATEGORY, RESOURCES, TRIGGER, Arrays.asList(
                new Pair<String, Object>(NETWORK, mNetworkType),
                new Pair<String, Object>(HTTP_URL, url),
                new Pair<String, Object>(HTTP_METHOD, method),
                new Pair<String, Object>(HTTP_STATUS, status),
                new Pair<String, Object>(HTTP_LATENCY, latency),
                new Pair<String, Object>(HTTP_SIZE, size),
                new Pair<String, Object>(TABLE, RESOURCES)));
    }

    /**
     * Passes the caller's table, trigger and values through unchanged and adds no table entry,
     * unlike the other log methods.
     */
    public void logRuntime(String table, String trigger, List<Pair<String, ?>> values) {
        mLog.log(CATEGORY, table, trigger, values);
    }

    /**
     * Index and time are logged exactly as given; they are not taken from the load timers.
     */
    public void logPathStep(int index, long time) {
        mLog.log(CATEGORY, PATHSTEP, TRIGGER, Arrays.asList(
                new Pair<String, Object>(STEP, index),
                new Pair<String, Object>(STEP_TIME, time),
                new Pair<String, Object>(TABLE, PATHSTEP)));
    }

    public static enum Type {
        START,
        INIT,
        DOWNLOAD,
        CONVERSION,
        OPENING,
        DISPLAY,
        COMPLETE,
        CLOSE;
    }

    /**
     * Holds the latest value for each load stage; every field starts at zero, which CLOSE treats
     * as not recorded for init, opening and display.
     */
    private class Load {
        public long init = 0;
        public long download = 0;
        public long conversion = 0;
        public long opening = 0;
        public long display = 0;
        public long complete = 0;
    }

    /**
     * Receives every row as a category, a table, a trigger and a list of key-value pairs.
     */
    public interface Logger {
        void log(String category, String table, String trigger, List<Pair<String, ?>> values);
    }
}
