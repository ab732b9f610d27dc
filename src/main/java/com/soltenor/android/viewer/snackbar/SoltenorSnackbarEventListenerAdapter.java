/*
 * Empty EventListener, so a caller can override only onShown or onDismissed.
 */
package com.soltenor.android.viewer.snackbar;

public class SoltenorSnackbarEventListenerAdapter implements SoltenorSnackbar.EventListener {

    public void onDismissed() {
        // Empty implementation
    }

    public void onShown() {
        // Empty implementation
    }
}
