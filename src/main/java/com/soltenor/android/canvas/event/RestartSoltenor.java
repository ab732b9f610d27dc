package com.soltenor.android.canvas.event;

/**
 * Signals a restart of the current presentation.
 */
public class RestartSoltenor {
    // Only used as a marker
}
