/*
 * Callbacks telling a listener that the video view became visible or invisible.
 */
package com.soltenor.android.viewer;

public interface VideoViewVisibilityChangeListener {
    void onVideoViewIsVisible();

    void onVideoViewIsInvisible();
}
