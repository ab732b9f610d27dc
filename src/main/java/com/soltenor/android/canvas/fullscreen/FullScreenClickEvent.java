package com.soltenor.android.canvas.fullscreen;

/**
 * This event is used for a delayed firing of a fullscreen instruction,
 * Its purpose is to give UI time to finish ripple animation
 * when the {@link FullScreenActionButton} is pressed.
 */
public class FullScreenClickEvent {
}
