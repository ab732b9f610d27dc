package com.soltenor.android.canvas.event;

/**
 * Defines actions for showing End screen.
 */
public enum ShowEndScreenEvent {
    /**
     * Show or hide request, distinct from EndScreenEvent's enable and disable.
     */
    SHOW,
    HIDE
}
