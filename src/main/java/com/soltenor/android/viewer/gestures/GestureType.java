package com.soltenor.android.viewer.gestures;

/* This is just so we can detect the order in which
 * movements happen (which is needed to be able to detect
 * which counts for the viewer canvas log line)
 */
enum GestureType {
    /**
     * No gesture since the last full pointer-up; replaced by the first gesture reported.
     */
    NONE,
    DRAG,
    SCALE,
    ROTATE
}
