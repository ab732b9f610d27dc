package com.soltenor.android.details.util;

import android.os.Build;

/**
 * What the device can run of the details screen's motion: drag to dismiss, the shared-element
 * transition from the list, and the search screen's transition. All need API 21.
 */
public final class AppCapabilities {

    private AppCapabilities() {
    }

    public static boolean isDragToDismissEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isSharedTransitionEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isSearchTransitionEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
