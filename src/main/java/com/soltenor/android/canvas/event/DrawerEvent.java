/*
 * Reports a drawer state change as DRAWER_OPENED or DRAWER_CLOSED, stored once in the constructor;
 * the annotated int only lets lint flag other values.
 */
package com.soltenor.android.canvas.event;

import androidx.annotation.IntDef;

/**
 * Tells whether the drawer was opened or closed.
 */
public class DrawerEvent {

    public static final int DRAWER_OPENED = 0;
    public static final int DRAWER_CLOSED = 1;

    private
    @Type
    int type;

    @IntDef({DRAWER_OPENED, DRAWER_CLOSED})
    public @interface Type {
    }

    public DrawerEvent(@Type int type) {
        this.type = type;
    }

    public
    @Type
    int getType() {
        return type;
    }
}
