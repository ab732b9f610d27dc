/*
 * Holds a request to open or close the navigation drawer as one of two int constants, fixed at
 * construction and read back with getType().
 */
package com.soltenor.android.canvas.event;

import androidx.annotation.IntDef;

/**
 * Defines actions for global navigation drawer invocation.
 */

public class DrawerAction {
    public static final int OPEN_DRAWER = 0;
    public static final int CLOSE_DRAWER = 1;

    private
    @Type
    int type;

    @IntDef({OPEN_DRAWER, CLOSE_DRAWER})
    public @interface Type {
    }

    public DrawerAction(@Type int type) {
        this.type = type;
    }

    public
    @Type
    int getType() {
        return type;
    }
}
