/*
 * Plain holder for one input command: an int type code, x and y coordinates and a factor, all
 * public and mutable. The nested enum lists gesture kinds, although the field itself stores an
 * int.
 */
package com.soltenor.android.viewer.bindings;

public class Command {
    public int type;
    public double x;
    public double y;
    public double factor;

    public Command(int type_, double x_, double y_, double factor_) {
        type = type_;
        x = x_;
        y = y_;
        factor = factor_;
    }

    public static enum Type {
        POINTER_DOWN,
        POINTER_UP,
        TAP,
        DOUBLE_TAP,
        DRAG,
        SCALE,
        ROTATE;
    }
}
