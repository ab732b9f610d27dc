/*
 * Small geometry helpers for touch gestures: the angle and midpoint between two pointers of one
 * event, the per-pointer shift between two events, a tolerance comparison for floats and a squared
 * vector length.
 */
package com.soltenor.android.viewer.utils;

import android.graphics.PointF;
import android.view.MotionEvent;

public class MathUtils {
    /**
     * Needs at least two pointers. Because x difference is passed first, the angle is measured
     * from the Y axis: pointer 0 straight below pointer 1 gives atan2(0, positive), which is 0.
     */
    public static double angle(MotionEvent event) {
        return Math.atan2(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public static PointF distance(MotionEvent e1, MotionEvent e2, int pointerIndex) {
        return new PointF(e1.getX(pointerIndex) - e2.getX(pointerIndex), e1.getY(pointerIndex) - e2.getY(pointerIndex));
    }

    /**
     * Strict comparison, so a difference exactly equal to epsilon counts as not equal.
     */
    public static boolean equals(float f0, float f1, float epsilon) {
        return Math.abs(f0 - f1) < epsilon;
    }

    public static PointF midPoint(MotionEvent e, int p1, int p2) {
        return new PointF((e.getX(p1) + e.getX(p2)) / 2, (e.getY(p1) + e.getY(p2)) / 2);
    }

    /**
     * Squared length of the vector (f0, f1), e.g. (3, 4) gives 25; comparing squared values avoids
     * a square root.
     */
    public static float squaredModule(float f0, float f1) {
        return f0 * f0 + f1 * f1;
    }
}
