package com.soltenor.android.canvas.event;

/**
 * Defines actions for End screen invocation.
 */
public enum  EndScreenEvent {
    /**
     * Enables or disables the end screen, separate from ShowEndScreenEvent's show and hide.
     */
    DISABLE,
    ENABLE
}
