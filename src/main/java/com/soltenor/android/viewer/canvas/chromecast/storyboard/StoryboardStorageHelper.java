/*
 * Builds storyboard file names from a step index and an action number.
 */
package com.soltenor.android.viewer.canvas.chromecast.storyboard;

import java.util.Locale;

public class StoryboardStorageHelper {

    private static final String STEP_FILE_FORMAT = "step_%d-action_%d";

    public static String getFileName(int index, int action) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; for example, (3, 1)
        // gives step_3-action_1.
        return String.format(Locale.ENGLISH, STEP_FILE_FORMAT, index, action);
    }
}
