package com.soltenor.android.canvas.event;

/**
 * Contains the gesture type that should trigger the navigation
 */
public class PitchNavigationGesture {

    /**
     * A raw int with no declared set of values, so sender and receiver must agree on the codes.
     */
    private int gestureType;

    public PitchNavigationGesture(int gestureType) {
        this.gestureType = gestureType;
    }

    public int getGestureType() {
        return gestureType;
    }
}
