/*
 * Plain holder for one input command: an int type code, an x/y position and a factor. All fields
 * are public and mutable.
 */
package com.soltenor.android.viewer;

public class Command {

    /**
     * Stored as an int. Nothing in this class converts it to or from the Type enum.
     */
    public int type;
    public double x;
    public double y;
    public double factor;

    @SuppressWarnings("unused")
    public enum Type {
        POINTER_DOWN,
        POINTER_UP,
        TAP,
        DOUBLE_TAP,
        DRAG,
        SCALE,
        ROTATE
    }

    public Command(int type, double x, double y, double factor) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.factor = factor;
    }
}
