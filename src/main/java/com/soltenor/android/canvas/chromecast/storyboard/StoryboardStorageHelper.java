/*
 * Formats a storyboard file name from a step and an action number; step 3 and action 1 give
 * step_3-action_1.
 */
package com.soltenor.android.canvas.chromecast.storyboard;

import java.util.Locale;

public class StoryboardStorageHelper {
    private static final String STEP_FILE_FORMAT = "step_%d-action_%d";

    public static String getFileName(int step, int action) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.ENGLISH, STEP_FILE_FORMAT, step, action);
    }
}
