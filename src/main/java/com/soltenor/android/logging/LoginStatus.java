/*
 * Login states printed as lowercase names via Locale.ROOT, with NONE printing as empty.
 */
package com.soltenor.android.logging;

import java.util.Locale;

public enum LoginStatus {
    FAIL,
    SUCCESSFUL,
    NONE;

    public final String toString() {
        return this.equals(NONE) ? "" : this.name().toLowerCase(Locale.ROOT);
    }
}
