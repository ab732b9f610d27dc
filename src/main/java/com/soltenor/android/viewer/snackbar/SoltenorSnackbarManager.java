/*
 * Builds styled error and info snackbars and keeps track of the one currently on screen. Snackbars
 * passed to show go into one static slot, and the previous one is dismissed first, so at most one
 * is tracked for the whole process. The resource-id overloads resolve the string first and then
 * hand off to the String versions.
 */
package com.soltenor.android.viewer.snackbar;

import android.view.View;

import androidx.annotation.NonNull;

import com.soltenor.android.R;

public class SoltenorSnackbarManager {

    /**
     * Set only by show and cleared only by dismiss; a snackbar that closes on its own stays here
     * until then.
     */
    private static SoltenorSnackbar currentSnackbar;

    private SoltenorSnackbarManager() {
    }

    public static void dismiss() {
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
            currentSnackbar = null;
        }
    }

    /**
     * textColor sets the action text color, so the error message itself keeps the default color.
     */
    public static SoltenorSnackbar getErrorSnackBar(View layout) {
        return SoltenorSnackbar
                .with(layout)
                .color(layout.getContext().getResources().getColor(R.color.snack_bar_error_bg))
                .textColor(layout.getContext().getResources().getColor(R.color.snack_bar_error_text));
    }

    public static SoltenorSnackbar getErrorSnackbar(View layout, int resId, int duration) {
        final String message = layout.getContext().getResources().getString(resId);
        return getErrorSnackbar(layout, message, duration);
    }

    public static SoltenorSnackbar getInfoSnackbar(View layout) {
        return SoltenorSnackbar.with(layout)
                .color(layout.getContext().getResources().getColor(R.color.dark_steel));
    }

    /**
     * True only while the tracked snackbar is on screen and its tag equals the given tag; a
     * snackbar without a tag never matches.
     */
    public static boolean isSnackbarVisible(String tag) {
        return currentSnackbar != null &&
                currentSnackbar.isShowing() &&
                currentSnackbar.getTag() != null &&
                currentSnackbar.getTag().equals(tag);
    }

    /**
     * Dismissing first means showing a new snackbar always replaces the old one rather than
     * stacking on top of it.
     */
    public static void show(@NonNull SoltenorSnackbar soltenorSnackbar) {
        dismiss();
        currentSnackbar = soltenorSnackbar;
        currentSnackbar.show();
    }

    public static void showError(View layout, int resId, int duration) {
        show(SoltenorSnackbarManager.getErrorSnackbar(layout, resId, duration));
    }

    public static void showInfo(View layout, int resId, int duration) {
        final String message = layout.getContext().getString(resId);
        show(SoltenorSnackbarManager.getInfoSnackbar(layout, message, duration));
    }

    public static void showInfo(View layout, String message, int duration) {
        show(SoltenorSnackbarManager.getInfoSnackbar(layout, message, duration));
    }

    // Helpers

    public static SoltenorSnackbar getErrorSnackbar(View layout, String message, int duration) {
        return getErrorSnackBar(layout).text(message).duration(duration);
    }

    public static SoltenorSnackbar getInfoSnackbar(View layout, int resId, int duration) {
        final String message = layout.getContext().getResources().getString(resId);
        return getInfoSnackbar(layout, message, duration);
    }

    public static SoltenorSnackbar getInfoSnackbar(View layout, String message, int duration) {
        return getInfoSnackbar(layout).text(message).duration(duration);
    }
}
