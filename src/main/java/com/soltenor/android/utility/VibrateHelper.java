package com.soltenor.android.utility;

import android.content.Context;
import android.os.Vibrator;

/**
 * Short haptic feedback. Needs the VIBRATE permission.
 */
public class VibrateHelper {

    private final Vibrator vibrator;

    public VibrateHelper(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate(long milliseconds) {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }
}
