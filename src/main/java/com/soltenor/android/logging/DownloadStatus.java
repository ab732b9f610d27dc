/*
 * Download states; toString lowercases each constant name with Locale.ROOT, and NONE prints as an
 * empty string.
 */
package com.soltenor.android.logging;

import java.util.Locale;

public enum DownloadStatus {
    INITIATE,
    FAIL,
    SUCCESSFUL,
    NONE;

    public final String toString() {
        return this.equals(NONE) ? "" : this.name().toLowerCase(Locale.ROOT);
    }
}
