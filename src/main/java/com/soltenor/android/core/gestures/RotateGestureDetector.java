/*
 * Detects two-finger rotation from raw touch events. A second finger going down starts it, and
 * each two-finger move reports the angle turned since the previous move and the fingers' midpoint.
 * A lifted finger, an up, a cancel or a third finger ends it. A copy of the last accepted event is
 * both the baseline for the next angle and the marker that a rotation is in progress.
 */
package com.soltenor.android.core.gestures;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Simulates the mechanics of ScaleGestureDetector. Light weight class to detect a two finger rotation events.
 */
public class RotateGestureDetector {
    public interface OnRotateGestureListener {
        public boolean onRotateBegin(RotateGestureDetector detector);
        public boolean onRotate(RotateGestureDetector detector);
        public boolean onRotateEnd(RotateGestureDetector detector);
    }

    private double angle = 0;
    private PointF focus = null;
    private MotionEvent previous = null;
    private OnRotateGestureListener listener = null;

    public RotateGestureDetector(OnRotateGestureListener l) {
        listener = l;
        focus = new PointF(0, 0);

    }

    /**
     * Internal method to calculate angle between two points.
     * @param event which holds position information for the points
     * @return angle in radian
     */
    private double angle(MotionEvent event) {
        final double dx = event.getX(0) - event.getX(1);
        final double dy = event.getY(0) - event.getY(1);
        // Passing dx first measures the angle between pointers 0 and 1 from the vertical axis;
        // only differences of such angles are used.
        return Math.atan2(dx, dy);
    }

    private PointF midPoint(MotionEvent event, int index0, int index1) {
        final float x = (event.getX(index0) + event.getX(index1)) / 2.0f;
        final float y = (event.getY(index0) + event.getY(index1)) / 2.0f;
        return new PointF(x, y);
    }

    public double getAngleFactor() {
        return angle;
    }

    public float getFocusX() {
        return focus.x;
    }

    public float getFocusY() {
        return focus.y;
    }

    public boolean isInProgress() {
        return previous != null;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Stays true except when an end condition arrives with no rotation running; the onRotate
        // result is ignored.
        boolean result = true;
        int action = event.getActionMasked();
        int count = event.getPointerCount();

        // the rotation ends when fingers leave or a third finger joins
        boolean trigger = action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_UP ||
                count >= 3 ||
                (action == MotionEvent.ACTION_POINTER_UP && count == 2);

        if(trigger) {
            if(previous != null) {
                result = listener.onRotateEnd(this);
                previous.recycle();
                previous = null;
            }
            else {
                previous = null;
                result = false;
            }
        }
        else if(previous == null && action == MotionEvent.ACTION_POINTER_DOWN && count == 2) {
            // The event is copied because the framework reuses MotionEvent objects; the copy is
            // recycled when replaced or when the rotation ends.
            previous = MotionEvent.obtain(event);
            result = listener.onRotateBegin(this);
        }
        else if(action == MotionEvent.ACTION_MOVE && count == 2 && previous != null) {
            // Previous minus current, wrapped into [-π, π]: 170° then -170° gives about 5.93
            // radians, which becomes -0.35 (-20°) instead of a near full turn.
            angle = angle(previous) - angle(event);
            if(angle > Math.PI) {
                angle -= 2 * Math.PI;
            }
            else if(angle < -Math.PI) {
                angle += 2 * Math.PI;
            }
            focus = midPoint(event, 0, 1);

            listener.onRotate(this);

            previous.recycle();
            // Replacing the baseline on each move makes the angle a per-move increment, not the
            // total since the start.
            previous = MotionEvent.obtain(event);
        }

        return result;
    }
}
