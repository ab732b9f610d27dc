package com.soltenor.android.live.navigation;

/**
 * Width and height of a frame. Built by native code; there are no setters.
 */
public class Size {
    private final float width;
    private final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
