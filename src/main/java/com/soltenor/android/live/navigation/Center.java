package com.soltenor.android.live.navigation;

/**
 * Point on the canvas the view is centred on. Built by native code; there are no setters.
 */
public class Center {
    private final float x;
    private final float y;

    public Center(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
