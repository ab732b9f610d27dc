/*
 * Implements a press-twice-to-confirm rule for back presses. The first press arms a flag and
 * returns false. A second press within 3.5 seconds returns true, and after the delay the flag is
 * cleared on the main thread.
 */
package com.soltenor.android.collaborators.utils;

import android.os.Handler;
import android.os.Looper;

public class DiscardChangesHandler {

    private boolean userDiscardedChanges;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable userDiscardChangesRunnable = createUserDiscardChangesRunnable();

    private Runnable createUserDiscardChangesRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                userDiscardedChanges = false;
            }
        };
    }

    /**
     * Returns true only for a press that comes while the flag is armed. Each arming posts its own
     * reset, so the window is measured from that first press.
     */
    public boolean handleBackPress() {
        if (!this.userDiscardedChanges) {
            userDiscardedChanges = true;
            handler.postDelayed(userDiscardChangesRunnable, 3500);
            return false;
        }
        return true;
    }
}
