/*
 * Where a viewer launch came from. LaunchParameters parcels this value by name(), so renaming a
 * constant breaks reading parcels that used the old name.
 */
package com.soltenor.android.viewer;

public enum LaunchParameters$Source {
    UNKOWN,
    FROM_EXPLORE,
    FROM_SOLTENOR_LIST,
    FROM_PRESENT_LINK,
    FROM_SOLTENOR_LINK,
    FROM_DEEP_LINK;

    private LaunchParameters$Source() {
    }
}
