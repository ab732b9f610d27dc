/*
 * Turns single-finger moves into drag callbacks that report the offset from the last accepted
 * position. onTouchEvent keeps a copy of a baseline event in previous, and a later move counts
 * only when the squaredModule of its offset from that baseline exceeds the threshold. Then delta
 * is set, the baseline is replaced and the listener is called, which reads the offset back through
 * getFocusX and getFocusY. Lifting any pointer drops the baseline, so the next move starts a new
 * drag.
 */
package com.soltenor.android.viewer.gestures;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.soltenor.android.viewer.utils.MathUtils;

public class DragGestureDetector {

	/**
	 * Compared against the squaredModule of the offset, not against the offset itself.
	 */
	public static final float MINIMUM_DISTANCE_THRESHOLD = 200f;

	private MotionEvent previous = null;
	private PointF delta = null;
	private OnDragGestureListener listener = null;

	public DragGestureDetector(OnDragGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(final MotionEvent event) {
		boolean ret = false;

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			stopDragging();
			break;
		case MotionEvent.ACTION_MOVE:
			if (isOnePointerTouchesTheScreen(event)) {
				if (isThisTheFirstMoveEvent()) {
					previous = MotionEvent.obtain(event);
				} else if (isThisMoveBiggerThanThreshold(event)) {
					delta = new PointF(event.getX() - previous.getX(), event.getY() - previous.getY());
					previous.recycle();
					previous = MotionEvent.obtain(event);
					ret = listener.onDrag(this);
				}
			}
			break;
		}

		return ret;
	}

	private void stopDragging() {
		if (previous != null) {
			previous.recycle();
		}
		previous = null;
	}

	private boolean isThisMoveBiggerThanThreshold(final MotionEvent event) {
		PointF delta = MathUtils.distance(previous, event, event.getActionIndex());
		return (MathUtils.squaredModule(delta.x, delta.y) > MINIMUM_DISTANCE_THRESHOLD);
	}

	private boolean isThisTheFirstMoveEvent() {
		return previous == null;
	}

	private boolean isOnePointerTouchesTheScreen(final MotionEvent event) {
		return event.getPointerCount() == 1;
	}

	public boolean isInProgress() {
		return !isThisTheFirstMoveEvent();
	}

	public float getFocusX() {
		return delta.x;
	}

	public float getFocusY() {
		return delta.y;
	}

	public interface OnDragGestureListener {
		public boolean onDrag(DragGestureDetector dragGestureDetector);
	}

}
