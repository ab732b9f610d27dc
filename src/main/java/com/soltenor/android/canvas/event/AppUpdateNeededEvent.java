package com.soltenor.android.canvas.event;

/**
 * Posted when the application needs to be updated.
 */
public class AppUpdateNeededEvent {
    // Only used as a marker
}
