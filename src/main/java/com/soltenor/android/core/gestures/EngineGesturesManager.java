/*
 * Turns raw touch events from a view into calls on two callback interfaces: NativeInterface
 * receives per-pointer positions, touch phases and gesture parameters, while GesturesInterface
 * receives only the event code. onTouch reports down, up and move phases itself, then hands every
 * event to the four detectors supplied through setDetectors. The nested listener classes, each
 * built around a manager, forward what those detectors recognise. Pointer positions are divided by
 * the surface size set through setSurfaceSize, and each listener callback replays the snapshot
 * stored on the last move before reporting its gesture. In every path the native callback runs
 * before the GesturesInterface event.
 */
package com.soltenor.android.core.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

public class EngineGesturesManager implements View.OnTouchListener {
    /**
     * Touch phase codes passed to both onNativeTouch and onGestureEvent; they share the 0x100
     * prefix and differ only in the last digit.
     */
    public static final int TOUCH_DOWN = 0x1000;
    public static final int TOUCH_UP = 0x1001;
    public static final int TOUCH_MOVE = 0x1002;

    /**
     * In the gesture codes the 0x10, 0x20, 0x40 or 0x80 part picks the family (tap, drag, pinch,
     * rotate). For drag, pinch and rotate the last digit is 0 for begin, 1 for end and 2 for each
     * update, so GESTURE_PINCH_END is 0x2040 + 1.
     */
    public static final int GESTURE_TAP = 0x2010;
    public static final int GESTURE_DOUBLE_TAP = 0x2011;
    public static final int GESTURE_LONG_TAP = 0x2012;

    public static final int GESTURE_DRAG_BEGIN = 0x2020;
    public static final int GESTURE_DRAG_END = 0x2021;
    public static final int GESTURE_DRAG = 0x2022;

    public static final int GESTURE_PINCH_BEGIN = 0x2040;
    public static final int GESTURE_PINCH_END = 0x2041;
    public static final int GESTURE_PINCH = 0x2042;

    public static final int GESTURE_ROTATE_BEGIN = 0x2080;
    public static final int GESTURE_ROTATE_END = 0x2081;
    public static final int GESTURE_ROTATE = 0x2082;

    /**
     * Receives every finger, touch and gesture call and is not null-checked, so it must be
     * non-null before the first event arrives.
     */
    private final NativeInterface mCallbacks;
    private final GesturesInterface mInterface;

    /**
     * Set only by setDetectors; onTouch feeds every event to all four without a null check, so
     * setDetectors must run before the first touch.
     */
    private GestureDetector mTapGesture;
    private DragGestureDetector mDragGesture;
    private ScaleGestureDetector mScaleGesture;
    private RotateGestureDetector mRotateGesture;
    /**
     * Pointer count of the most recent event seen by onTouch; the scale listener reads it to
     * ignore single-pointer scaling.
     */
    private float mPointerCount;

    /**
     * Divisors for normalising pointer positions; at the default of 1, positions stay in raw view
     * pixels until setSurfaceSize runs.
     */
    private float mWidth = 1, mHeight = 1;
    /**
     * Snapshot of up to five pointers, rebuilt only on ACTION_MOVE and replayed by sendFingers; it
     * stays empty until the first move.
     */
    private ArrayList<Finger> mFingers = new ArrayList<Finger>();

    public EngineGesturesManager(NativeInterface callbacks, GesturesInterface interf) {
        // A null GesturesInterface is replaced by a no-op, so later code can call onGestureEvent
        // without null checks.
        mInterface = interf == null ? new GesturesInterface() {
            @Override
            public void onGestureEvent(int flags) {}
        } : interf;
        mCallbacks = callbacks;
    }

    public void setDetectors(GestureDetectors detectors) {
        this.mTapGesture = detectors.getTapDetector();
        this.mDragGesture = detectors.getDragDetector();
        this.mScaleGesture = detectors.getScaleDetector();
        this.mRotateGesture = detectors.getRotateDetector();
    }

    /**
     * A zero for either size makes later positions Infinity or NaN, since float division by zero
     * does not throw.
     */
    public void setSurfaceSize(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public NativeInterface getNativeInterface() {
        return mCallbacks;
    }

    public GesturesInterface getGesturesInterface() {
        return mInterface;
    }

    public float getPointerCount() {
        return mPointerCount;
    }

    /**
     * Normalised copy of one pointer's id, position and pressure, as stored in mFingers.
     */
    private class Finger {
        int id;
        float x, y;
        float pressure;
    }

    private void storeFingers(MotionEvent event) {
        // Cleared first so that pointers lifted since the last move are not replayed.
        mFingers.clear();
        // At most five pointers are kept; with seven pointers down, only indices 0 to 4 are
        // stored.
        int count = Math.min(event.getPointerCount(), 5);
        for (int i=0; i < count; i++) {
            Finger f = new Finger();
            f.id = event.getPointerId(i);
            // Position as a fraction of the surface: x = 540 on a width of 1080 stores 0.5.
            f.x = event.getX(i)/mWidth;
            f.y = event.getY(i)/mHeight;
            f.pressure = event.getPressure(i);
            mFingers.add(f);
        }
    }

    /**
     * Replays the last move snapshot to onNativeFinger, so a gesture fired without an intervening
     * move resends older positions, or nothing if no move has been seen.
     */
    private void sendFingers() {
        for (Finger f: mFingers) {
            mCallbacks.onNativeFinger(f.id, f.x, f.y, f.pressure);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only down, up and move are reported here; other actions such as cancel skip the switch
        // but still reach the detectors below.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Down and up report only the pointer that changed, found by its action index,
                // without refreshing mFingers.
                touchFinger(event, event.getActionIndex());
                mCallbacks.onNativeTouch(TOUCH_DOWN);
                mInterface.onGestureEvent(TOUCH_DOWN);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchFinger(event, event.getActionIndex());
                mCallbacks.onNativeTouch(TOUCH_UP);
                mInterface.onGestureEvent(TOUCH_UP);
                break;
            case MotionEvent.ACTION_MOVE:
                // Move refreshes the snapshot and sends every stored pointer before the move code.
                storeFingers(event);
                sendFingers();
                mCallbacks.onNativeTouch(TOUCH_MOVE);
                mInterface.onGestureEvent(TOUCH_MOVE);
                break;
        }

        // Updated before the detectors run, so scale callbacks triggered by this same event see
        // its pointer count.
        mPointerCount = event.getPointerCount();

        // Each detector sees every event, so one event stream can yield taps, drags, pinches and
        // rotations together.
        mTapGesture.onTouchEvent(event);
        mDragGesture.onTouchEvent(event);
        mScaleGesture.onTouchEvent(event);
        mRotateGesture.onTouchEvent(event);

        // Returning true consumes the event, so the view keeps delivering the rest of the gesture
        // to this listener.
        return true;
    }

    /**
     * Sends a single pointer, normalised the same way as storeFingers, straight to the native
     * side.
     */
    private void touchFinger(MotionEvent event, int index) {
        int id = event.getPointerId(index);
        float x = event.getX(index)/mWidth;
        float y = event.getY(index)/mHeight;
        float p = event.getPressure(index);
        mCallbacks.onNativeFinger(id, x, y, p);
    }

    public interface NativeInterface {
        void onNativeTouch(long action);
        void onNativeFinger(int id, float x, float y, float pressure);
        /**
         * Arguments run in the order action, position, delta, angle, scale; the listeners fill the
         * slots they do not use with 0.
         */
        void onNativeGesture(long action, float x, float y, float dx, float dy, float angle, float scale);
    }

    public interface GesturesInterface {
        void onGestureEvent(int gesture);
    }

    /**
     * Reports tap, double tap and long press through the manager's callbacks. It passes the
     * event's raw view coordinates, which are not divided by the surface size.
     */
    public static class EngineTapListener extends GestureDetector.SimpleOnGestureListener {
        private EngineGesturesManager mContext;

        public EngineTapListener(EngineGesturesManager context) {
            super();
            this.mContext = context;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            mContext.sendFingers();
            mContext.getNativeInterface().onNativeGesture(GESTURE_DOUBLE_TAP, event.getX(), event.getY(), 0, 0, 0, 0);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_DOUBLE_TAP);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            mContext.sendFingers();
            mContext.getNativeInterface().onNativeGesture(GESTURE_TAP, event.getX(), event.getY(), 0, 0, 0, 0);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_TAP);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            mContext.sendFingers();
            mContext.getNativeInterface().onNativeGesture(GESTURE_LONG_TAP, event.getX(), event.getY(), 0, 0, 0, 0);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_LONG_TAP);
        }
    }

    /**
     * Puts the drag detector's absolute position in the x, y slots and its relative position in
     * the dx, dy slots, with angle and scale 0.
     */
    public static class EngineDragListener implements DragGestureDetector.OnDragGestureListener {
        private EngineGesturesManager mContext;

        public EngineDragListener(EngineGesturesManager context) {
            this.mContext = context;
        }

        @Override
        public boolean onDragBegin(DragGestureDetector detector) {
            mContext.sendFingers();
            mContext.getNativeInterface().onNativeGesture(GESTURE_DRAG_BEGIN,
                    detector.getAbsX(), detector.getAbsY(), detector.getRelX(), detector.getRelY(), 0, 0);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_DRAG_BEGIN);
            return true;
        }

        @Override
        public boolean onDragEnd(DragGestureDetector detector) {
            mContext.sendFingers();
            mContext.getNativeInterface().onNativeGesture(GESTURE_DRAG_END,
                    detector.getAbsX(), detector.getAbsY(), detector.getRelX(), detector.getRelY(), 0, 0);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_DRAG_END);
            return true;
        }

        @Override
        public boolean onDrag(DragGestureDetector detector) {
            mContext.sendFingers();
            mContext.getNativeInterface().onNativeGesture(GESTURE_DRAG,
                    detector.getAbsX(), detector.getAbsY(), detector.getRelX(), detector.getRelY(), 0, 0);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_DRAG);
            return true;
        }
    }

    /**
     * Reports pinches with the detector's focus point and puts the scale factor in the last slot,
     * leaving delta and angle 0.
     */
    public static class EngineScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private EngineGesturesManager mContext;

        public EngineScaleListener(EngineGesturesManager context) {
            super();
            this.mContext = context;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Skipped when the last event had at most one pointer; true is still returned so the
            // detector keeps tracking the gesture.
            if (mContext.getPointerCount() <= 1) {
                return true;
            }
            mContext.sendFingers();
            float scale = detector.getScaleFactor();
            mContext.getNativeInterface().onNativeGesture(GESTURE_PINCH_BEGIN,
                    detector.getFocusX(), detector.getFocusY(), 0, 0, 0, scale);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_PINCH_BEGIN);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (mContext.getPointerCount() <= 1) {
                return;
            }
            mContext.sendFingers();
            float scale = detector.getScaleFactor();
            mContext.getNativeInterface().onNativeGesture(GESTURE_PINCH_END,
                    detector.getFocusX(), detector.getFocusY(), 0, 0, 0, scale);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_PINCH_END);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Same single-pointer guard as onScaleBegin, so a one-finger scale produces no pinch
            // events at all.
            if (mContext.getPointerCount() <= 1) {
                return true;
            }
            mContext.sendFingers();
            float scale = detector.getScaleFactor();
            mContext.getNativeInterface().onNativeGesture(GESTURE_PINCH,
                    detector.getFocusX(), detector.getFocusY(), 0, 0, 0, scale);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_PINCH);
            return true;
        }
    }

    /**
     * Reports rotations with the detector's focus point and angle, leaving delta and scale 0;
     * unlike the scale listener, it has no pointer-count guard.
     */
    public static class EngineRotateListener implements RotateGestureDetector.OnRotateGestureListener {
        private EngineGesturesManager mContext;

        public EngineRotateListener(EngineGesturesManager context) {
            this.mContext = context;
        }

        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            mContext.sendFingers();
            float angle = (float)detector.getAngleFactor();
            mContext.getNativeInterface().onNativeGesture(GESTURE_ROTATE_BEGIN,
                    detector.getFocusX(), detector.getFocusY(), 0, 0, angle, 0);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_ROTATE_BEGIN);
            return true;
        }

        @Override
        public boolean onRotateEnd(RotateGestureDetector detector) {
            mContext.sendFingers();
            float angle = (float)detector.getAngleFactor();
            mContext.getNativeInterface().onNativeGesture(GESTURE_ROTATE_END,
                    detector.getFocusX(), detector.getFocusY(), 0, 0, angle, 0);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_ROTATE_END);
            return true;
        }

        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mContext.sendFingers();
            float angle = (float)detector.getAngleFactor();
            mContext.getNativeInterface().onNativeGesture(GESTURE_ROTATE,
                    detector.getFocusX(), detector.getFocusY(), 0, 0, angle, 0);
            mContext.getGesturesInterface().onGestureEvent(GESTURE_ROTATE);
            return true;
        }
    }

    /**
     * Supplies the four detectors that setDetectors reads; each getter is called once per
     * setDetectors call.
     */
    public interface GestureDetectors {
        GestureDetector getTapDetector();
        DragGestureDetector getDragDetector();
        ScaleGestureDetector getScaleDetector();
        RotateGestureDetector getRotateDetector();
    }
}
