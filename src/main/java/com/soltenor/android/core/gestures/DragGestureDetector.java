/*
 * Tracks one pointer through a touch stream and turns its movement into drag callbacks. A down
 * event records the pointer and its position. Each move that still carries that pointer computes
 * the step since the previous position and reports it, and an up or cancel ends the drag. When the
 * tracked finger lifts while others stay down, tracking moves to another finger. Listeners read
 * the latest position and step through the getters during each callback.
 */
package com.soltenor.android.core.gestures;

import android.view.MotionEvent;

/**
 * Simulates the mechanics of ScaleGestureDetector. Light weight class to detect dragging events.
 */
public class DragGestureDetector {
    public interface OnDragGestureListener {
        public boolean onDragBegin(DragGestureDetector detector);
        public boolean onDrag(DragGestureDetector detector);
        public boolean onDragEnd(DragGestureDetector detector);
    }

    private static final int INVALID_POINTER_ID = -1;
    /**
     * Becomes INVALID_POINTER_ID once a started drag ends; a later move then re-seeds tracking
     * instead of reporting.
     */
    private int mActivePointerId = INVALID_POINTER_ID;
    /**
     * Step between the last two accepted moves, not the distance from the start; it is kept after
     * the drag ends, so onDragEnd sees the final step.
     */
    private float mDX = 0;
    private float mDY = 0;
    private float mLastX = 0;
    private float mLastY = 0;
    /**
     * Set by the first accepted move rather than the down event, so any movement starts a drag,
     * with no distance threshold.
     */
    private boolean mStart = false;

    private OnDragGestureListener mListener = null;

    public DragGestureDetector(OnDragGestureListener listener) {
        mListener = listener;
    }

    private void actionDown(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        mActivePointerId = ev.getPointerId(pointerIndex);
        mLastX = ev.getX(pointerIndex);
        mLastY = ev.getY(pointerIndex);
    }

    public float getAbsX() {
        return mLastX;
    }

    public float getAbsY() {
        return mLastY;
    }

    public float getRelX() {
        return mDX;
    }

    public float getRelY() {
        return mDY;
    }

    public boolean isInProgress() {
        return mStart;
    }

    /**
     * Accepts an MotionEvent to update dragging state.
     * @param ev MotionEvent that will be used for updating current dragging state.
     * @return the listener's result for drag and drag end events, false otherwise.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        int pointerIndex = 0;
        int actionMasked = ev.getActionMasked();

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                actionDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                pointerIndex = ev.findPointerIndex(mActivePointerId);
                int pointer = pointerIndex < 0 ? INVALID_POINTER_ID : ev.getPointerId(pointerIndex);
                // Only a move that still contains the tracked pointer updates the drag.
                if (pointerIndex >= 0 && pointer == mActivePointerId) {
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);
                    // Example: a last position of (100, 200) and a move to (110, 195) give a step
                    // of (10, -5).
                    mDX = x - mLastX;
                    mDY = y - mLastY;

                    mLastX = x;
                    mLastY = y;

                    // The first accepted move only opens the drag and drops the listener result,
                    // so onTouchEvent returns false for it.
                    if (!mStart) {
                        mListener.onDragBegin(this);
                        mStart = true;
                    } else {
                        result = mListener.onDrag(this);
                    }
                } else if (mActivePointerId == INVALID_POINTER_ID) {
                    // On a move, getActionIndex is 0, so tracking restarts from the first pointer
                    // without any callback.
                    actionDown(ev);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A press without movement never set mStart, so it keeps its pointer id and gets
                // no onDragEnd.
                if (mStart) {
                    mActivePointerId = INVALID_POINTER_ID;
                    mStart = false;
                    result = mListener.onDragEnd(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerIndex = ev.getActionIndex();
                pointer = ev.getPointerId(pointerIndex);
                if (pointer == mActivePointerId) {
                    // the active pointer went up, continue with the other one
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mLastX = ev.getX(newPointerIndex);
                    mLastY = ev.getY(newPointerIndex);
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                }
                break;
        }

        return result;
    }
}
