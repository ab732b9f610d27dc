/*
 * Routes log lines, exceptions, a user id and key/value metadata to Firebase Crashlytics, but only
 * after start() has run; before that, every other method silently drops its input. start() turns
 * collection on, then resets the user id to an empty string and the oid key to UNSET_VALUE.
 * Because of this, start() must be called before anything worth reporting happens.
 */
package com.soltenor.android.viewer.utils;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporterFacade {
    public static final String UNSET_VALUE = "UNKNOWN";
    public static final String SOLTENOR_OID_KEY = "oid";
    public static final String SOLTENOR_DEVICE_ID = "device_id";

    /**
     * Set to true only by start() and never cleared; every reporting method checks it first.
     */
    private static boolean initialized = false;

    public static void start() {
        initialized = true;
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(initialized);
        setUserName("");
        addMetadata(SOLTENOR_OID_KEY, UNSET_VALUE);
    }

    public static void log(String message) {
        if (initialized) {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    public static void log(int priority, String tag, String message) {
        if (initialized) {
            // Mirrors the logcat line format: priority Log.WARN, tag "Net" and message "timeout"
            // give "W/Net: timeout".
            FirebaseCrashlytics.getInstance().log(String.format("%s/%s: %s", getPriority(priority), tag, message));
        }
    }

    /**
     * Maps the Android Log priority constants to their single letters; any other value gives an
     * empty string, so the line starts with "/tag: ".
     */
    private static String getPriority(int priority) {
        return
                priority == Log.VERBOSE ? "V" :
                priority == Log.DEBUG ? "D" :
                priority == Log.INFO ? "I" :
                priority == Log.WARN ? "W" :
                priority == Log.ERROR ? "E" :
                priority == Log.ASSERT ? "A" :
                "";
    }

    public static void logException(Throwable throwable) {
        if (initialized) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    public static void setDeviceId(String deviceId) {
        // Goes through addMetadata, so it is ignored before start().
        addMetadata(SOLTENOR_DEVICE_ID, deviceId);
    }

    public static void addMetadata(String key, String value) {
        if (initialized) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }
    }

    public static void setUserName(String name) {
        if (initialized) {
            FirebaseCrashlytics.getInstance().setUserId(name);
        }
    }
}
