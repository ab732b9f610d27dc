/*
 * Reports the result of an asynchronous canvas launcher lookup: a ready launcher on success, the
 * error on failure.
 */
package com.soltenor.android.canvas.router;

import com.soltenor.android.canvas.launcher.CanvasLauncher;

public interface CanvasLauncherCallback {
    void onSuccess(CanvasLauncher launcher);

    void onFailure(Throwable e);
}
