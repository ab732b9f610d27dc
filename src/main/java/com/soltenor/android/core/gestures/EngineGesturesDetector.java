/*
 * Adapts a view's touch stream for a consumer that wants both raw finger data and recognized
 * gestures. Each event first produces a down, up or move notification with finger positions scaled
 * to the surface size. It is then fed to the platform tap detector, the drag detector, the
 * platform scale detector and the rotate detector. Their callbacks funnel into private handlers
 * that replay the stored finger snapshot, build a Gesture and notify the engine listener and then
 * the event-type listener. The finger snapshot and the pointer count are written in onTouch and
 * read by those handlers.
 */
package com.soltenor.android.core.gestures;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public class EngineGesturesDetector implements View.OnTouchListener {

    public static final int TOUCH_DOWN = 4096;
    public static final int TOUCH_UP = 4097;
    public static final int TOUCH_MOVE = 4098;

    public static final int GESTURE_TAP = 8208;
    public static final int GESTURE_DOUBLE_TAP = 8209;
    public static final int GESTURE_LONG_TAP = 8210;
    public static final int GESTURE_DRAG_BEGIN = 8224;
    public static final int GESTURE_DRAG_END = 8225;
    public static final int GESTURE_DRAG = 8226;
    public static final int GESTURE_PINCH_BEGIN = 8256;
    public static final int GESTURE_PINCH_END = 8257;
    public static final int GESTURE_PINCH = 8258;
    public static final int GESTURE_ROTATE_BEGIN = 8320;
    public static final int GESTURE_ROTATE_END = 8321;
    public static final int GESTURE_ROTATE = 8322;

    /**
     * The x and y fields hold raw view coordinates from the event or detector, while xrel and yrel
     * carry drag steps. The dTheta field holds the rotation angle and dDist the scale factor; note
     * that the constructor takes dTheta before dDist.
     */
    public class Gesture {
        public long type;
        public float x, y;
        public float xrel, yrel;
        public float dDist, dTheta;

        Gesture(long type, float x, float y, float xrel, float yrel, float dTheta, float dDist) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.xrel = xrel;
            this.yrel = yrel;
            this.dDist = dDist;
            this.dTheta = dTheta;
        }
    }

    /**
     * Coordinates are divided by the surface size, so on a 1080 by 1920 surface a touch at (540,
     * 480) becomes (0.5, 0.25). Before setSurfaceSize is called, the divisors are 1 and values
     * stay in pixels.
     */
    public class Finger {
        public int id;
        public float x, y;
        public float pressure;
    }

    public interface OnEngineGesturesListener {
        void onGesture(Gesture gesture);
        void onFinger(Finger finger);
        void onTouch(long type);
    }

    public interface OnGestureEventTypeListener {
        void onGestureEvent(int type);
    }

    private final OnEngineGesturesListener mOnGestureListener;
    /**
     * Starts as a no-op so every handler can call it unconditionally; the setter ignores null to
     * keep it that way.
     */
    private OnGestureEventTypeListener mOnGestureEventTypeListener;

    private GestureDetector mTapGesture;
    private DragGestureDetector mDragGesture;
    private ScaleGestureDetector mScaleGesture;
    private RotateGestureDetector mRotateGesture;

    private float mWidth = 1;
    private float mHeight = 1;
    /**
     * Count for the event being dispatched, set before the detectors run so the pinch handlers
     * test the very event that fired them.
     */
    private float mPointerCount;
    /**
     * Snapshot from the latest ACTION_MOVE, which every gesture handler replays; it is empty
     * before the first move.
     */
    private ArrayList<Finger> mFingers = new ArrayList<Finger>();

    public EngineGesturesDetector(Context context, OnEngineGesturesListener listener) {
        mOnGestureListener = listener;
        mOnGestureEventTypeListener = new OnGestureEventTypeListener() {
            @Override
            public void onGestureEvent(int type) {

            }
        };

        // Field initializers run before the constructor body, so the detector listener fields
        // below are already assigned here.
        setupDetectors(context);
    }

    private GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener(){

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return EngineGesturesDetector.this.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return EngineGesturesDetector.this.onDoubleTap(event);
        }

        @Override
        public void onLongPress(MotionEvent event) {
            EngineGesturesDetector.this.onLongPress(event);
        }
    };

    private boolean onDoubleTap(MotionEvent event) {
        sendFingers();
        mOnGestureListener.onGesture(new Gesture(GESTURE_DOUBLE_TAP, event.getX(), event.getY(), 0, 0, 0, 0));
        mOnGestureEventTypeListener.onGestureEvent(GESTURE_DOUBLE_TAP);
        return true;
    }

    private void onLongPress(MotionEvent event) {
        sendFingers();
        mOnGestureListener.onGesture(new Gesture(GESTURE_LONG_TAP, event.getX(), event.getY(), 0, 0, 0, 0));
        mOnGestureEventTypeListener.onGestureEvent(GESTURE_LONG_TAP);
    }

    private boolean onSingleTapConfirmed(MotionEvent event) {
        sendFingers();
        mOnGestureListener.onGesture(new Gesture(GESTURE_TAP, event.getX(), event.getY(), 0, 0, 0, 0));
        mOnGestureEventTypeListener.onGestureEvent(GESTURE_TAP);
        return true;
    }

    private DragGestureDetector.OnDragGestureListener dragListener = new DragGestureDetector.OnDragGestureListener() {
        @Override
        public boolean onDragBegin(DragGestureDetector detector) {
            return EngineGesturesDetector.this.onDragBegin(detector);
        }

        @Override
        public boolean onDrag(DragGestureDetector detector) {
            return EngineGesturesDetector.this.onDrag(detector);
        }

        @Override
        public boolean onDragEnd(DragGestureDetector detector) {
            return EngineGesturesDetector.this.onDragEnd(detector);
        }
    };

    private boolean onDragBegin(DragGestureDetector detector) {
        sendFingers();
        mOnGestureListener.onGesture(new Gesture(GESTURE_DRAG_BEGIN, detector.getAbsX(), detector.getAbsY(), detector.getRelX(), detector.getRelY(), 0, 0));
        mOnGestureEventTypeListener.onGestureEvent(GESTURE_DRAG_BEGIN);
        return true;
    }

    private boolean onDrag(DragGestureDetector detector) {
        sendFingers();
        mOnGestureListener.onGesture(new Gesture(GESTURE_DRAG, detector.getAbsX(), detector.getAbsY(), detector.getRelX(), detector.getRelY(), 0, 0));
        mOnGestureEventTypeListener.onGestureEvent(GESTURE_DRAG);
        return true;
    }

    private boolean onDragEnd(DragGestureDetector detector) {
        sendFingers();
        mOnGestureListener.onGesture(new Gesture(GESTURE_DRAG_END, detector.getAbsX(), detector.getAbsY(), detector.getRelX(), detector.getRelY(), 0, 0));
        mOnGestureEventTypeListener.onGestureEvent(GESTURE_DRAG_END);
        return true;
    }

    private RotateGestureDetector.OnRotateGestureListener rotateListener = new RotateGestureDetector.OnRotateGestureListener() {
        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            return EngineGesturesDetector.this.onRotateBegin(detector);
        }

        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            return EngineGesturesDetector.this.onRotate(detector);
        }

        @Override
        public boolean onRotateEnd(RotateGestureDetector detector) {
            return EngineGesturesDetector.this.onRotateEnd(detector);
        }
    };

    /**
     * Called before the rotate detector recomputes anything, so it reports the angle and focus
     * left by the previous rotation, which are zero and the origin the first time.
     */
    private boolean onRotateBegin(RotateGestureDetector detector) {
        sendFingers();
        float angleFactor = (float)detector.getAngleFactor();
        mOnGestureListener.onGesture(new Gesture(GESTURE_ROTATE_BEGIN, detector.getFocusX(), detector.getFocusY(), 0, 0, angleFactor, 0));
        mOnGestureEventTypeListener.onGestureEvent(GESTURE_ROTATE_BEGIN);
        return true;
    }

    private boolean onRotate(RotateGestureDetector detector) {
        sendFingers();
        float angleFactor = (float)detector.getAngleFactor();
        mOnGestureListener.onGesture(new Gesture(GESTURE_ROTATE, detector.getFocusX(), detector.getFocusY(), 0, 0, angleFactor, 0));
        mOnGestureEventTypeListener.onGestureEvent(GESTURE_ROTATE);
        return true;
    }

    private boolean onRotateEnd(RotateGestureDetector detector) {
        sendFingers();
        float angleFactor = (float)detector.getAngleFactor();
        mOnGestureListener.onGesture(new Gesture(GESTURE_ROTATE_END, detector.getFocusX(), detector.getFocusY(), 0, 0, angleFactor, 0));
        mOnGestureEventTypeListener.onGestureEvent(GESTURE_ROTATE_END);
        return true;
    }

    private ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return EngineGesturesDetector.this.onScaleBegin(detector);
        }
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return EngineGesturesDetector.this.onScale(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            EngineGesturesDetector.this.onScaleEnd(detector);
        }
    };

    /**
     * Pinch events are forwarded only when the current event has more than one pointer, yet true
     * is returned regardless so the scale detector keeps tracking.
     */
    private boolean onScaleBegin(ScaleGestureDetector detector) {
        if(getPointerCount() > 1.0f) {
            sendFingers();
            float factor = detector.getScaleFactor();
            mOnGestureListener.onGesture(new Gesture(GESTURE_PINCH_BEGIN, detector.getFocusX(), detector.getFocusY(), 0, 0, 0, factor));
            mOnGestureEventTypeListener.onGestureEvent(GESTURE_PINCH_BEGIN);
        }
        return true;
    }

    /**
     * Returning true marks the step consumed, so each scale factor is the ratio since the previous
     * event (for example 1.05 for a 5 percent spread) rather than since the pinch began.
     */
    private boolean onScale(ScaleGestureDetector detector) {
        if(getPointerCount() > 1.0f) {
            sendFingers();
            float factor = detector.getScaleFactor();
            mOnGestureListener.onGesture(new Gesture(GESTURE_PINCH, detector.getFocusX(), detector.getFocusY(), 0, 0, 0, factor));
            mOnGestureEventTypeListener.onGestureEvent(GESTURE_PINCH);
        }
        return true;
    }

    private void onScaleEnd(ScaleGestureDetector detector) {
        if(getPointerCount() > 1.0f) {
            sendFingers();
            float factor = detector.getScaleFactor();
            mOnGestureListener.onGesture(new Gesture(GESTURE_PINCH_END, detector.getFocusX(), detector.getFocusY(), 0, 0, 0, factor));
            mOnGestureEventTypeListener.onGestureEvent(GESTURE_PINCH_END);
        }
    }

    /**
     * Sends the stored snapshot, not the fingers of the triggering event; taps confirmed later
     * through the handler still replay the last move's fingers.
     */
    private void sendFingers() {
        Iterator<Finger> itr = mFingers.iterator();
        while (itr.hasNext()){
            Finger f = itr.next();
            mOnGestureListener.onFinger(f);
        }
    }

    private void setupDetectors(Context context) {
        // The main-looper handler drives the detector's timers, so tap confirmation and long press
        // arrive on the main thread after the event that caused them.
        mTapGesture = new GestureDetector(context, tapListener, new Handler(Looper.getMainLooper()));
        mDragGesture = new DragGestureDetector(dragListener);
        mScaleGesture = new ScaleGestureDetector(context, scaleListener, new Handler(Looper.getMainLooper()));
        mRotateGesture = new RotateGestureDetector(rotateListener);
    }

    private void storeFingers(MotionEvent event) {
        mFingers.clear();
        // Only the snapshot is capped at five pointers; the detectors still read every pointer
        // from the raw event.
        final int maxCount = Math.min(event.getPointerCount(), 5);
        for(int i = 0; i < maxCount; ++i) {
            Finger p = new Finger();
            p.id = event.getPointerId(i);
            p.x = event.getX(i) / mWidth;
            p.y = event.getY(i) / mHeight;
            p.pressure = event.getPressure(i);

            mFingers.add(p);
        }
    }

    /**
     * Reports the one changed pointer directly, leaving the stored snapshot untouched.
     */
    private void touchFinger(MotionEvent event, int index) {
        Finger p = new Finger();
        p.id = event.getPointerId(index);
        p.x = event.getX(index) / mWidth;
        p.y = event.getY(index) / mHeight;
        p.pressure = event.getPressure(index);

        mOnGestureListener.onFinger(p);
    }

    public float getPointerCount() {
        return mPointerCount;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Down and up actions report only the changed finger, while a move replaces the snapshot
        // and resends all fingers; these raw notifications precede any gesture callback for the
        // same event.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchFinger(event, event.getActionIndex());
                mOnGestureListener.onTouch(TOUCH_DOWN);
                mOnGestureEventTypeListener.onGestureEvent(TOUCH_DOWN);
                break;
            case MotionEvent.ACTION_UP:
                touchFinger(event, event.getActionIndex());
                mOnGestureListener.onTouch(TOUCH_UP);
                mOnGestureEventTypeListener.onGestureEvent(TOUCH_UP);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchFinger(event, event.getActionIndex());
                mOnGestureListener.onTouch(TOUCH_UP);
                mOnGestureEventTypeListener.onGestureEvent(TOUCH_UP);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchFinger(event, event.getActionIndex());
                mOnGestureListener.onTouch(TOUCH_DOWN);
                mOnGestureEventTypeListener.onGestureEvent(TOUCH_DOWN);
                break;
            case MotionEvent.ACTION_MOVE:
                storeFingers(event);
                sendFingers();
                mOnGestureListener.onTouch(TOUCH_MOVE);
                mOnGestureEventTypeListener.onGestureEvent(TOUCH_MOVE);
                break;
            default:
                break;
        }

        // Must come before the detector calls, since the pinch handlers read it synchronously
        // during them.
        mPointerCount = event.getPointerCount();

        // All four detectors see every event, so one touch can produce a drag, a pinch and a
        // rotation together; returning true keeps the view delivering the rest of the gesture.
        mTapGesture.onTouchEvent(event);
        mDragGesture.onTouchEvent(event);
        mScaleGesture.onTouchEvent(event);
        mRotateGesture.onTouchEvent(event);
        return true;
    }

    public void setOnGestureEventListener (OnGestureEventTypeListener listener) {
        if (listener != null) mOnGestureEventTypeListener = listener;
    }

    public void setSurfaceSize(float width, float height) {
        // A width or height of zero makes finger coordinates infinite or NaN.
        mWidth = width;
        mHeight = height;
    }
}
