package com.soltenor.android.viewer;

/**
 * A pair of floats handed to the native navigator as it is.
 */
public class Vector2D {

    public final float x;
    public final float y;

    public Vector2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
