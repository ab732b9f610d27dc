/*
 * Declares native entry points, implemented outside Java, for engine startup and teardown,
 * rendering-context lifecycle, state save and restore, a background worker and its stop signal,
 * window resizes, and a statistics map.
 */
package com.soltenor.android;

import java.util.HashMap;

public class CoreEngine {

    public static native void Init();
    public static native void Destroy();

    public static native void OnContextCreated();
    public static native void OnContextDestroy();

    public static native void OnSaveState();
    public static native void OnRestoreState();

    public static native void BackgroundThreadWorker();
    public static native void OnStopBackgroundThread();

    public static native void OnWindowResizeEvent(final int width, final int height, final int orientation);

    public static native HashMap<String, String> GetStatsMap();

}
