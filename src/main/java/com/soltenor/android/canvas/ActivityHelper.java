/*
 * Static helpers that set activity window flags: fullscreen without a title bar, and keeping the
 * screen on or letting it turn off.
 */
package com.soltenor.android.canvas;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class ActivityHelper {

    public static void requestFullscreen(Activity activity) {
        // Window features must be requested before the activity sets its content.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setKeepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void clearKeepScreenOn(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
