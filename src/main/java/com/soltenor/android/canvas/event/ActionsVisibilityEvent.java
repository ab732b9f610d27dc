/*
 * Names the visibility states and commands for the viewer's navigation action buttons.
 */
package com.soltenor.android.canvas.event;

public enum ActionsVisibilityEvent {
    NAVIGATION_BUTTONS_SHOWN,
    NAVIGATION_BUTTONS_HIDDEN,
    HIDE,
    TOGGLE,
    LOCK,
    UNLOCK
}
