/*
 * Tracks two-finger rotation by comparing each two-pointer event with the one before it. The first
 * such event is stored as a baseline. Each later one sets angle and focus, calls the listener and
 * becomes the new baseline, so every callback reports only the step since the previous event. Any
 * other pointer count drops the baseline.
 */
package com.soltenor.android.viewer.gestures;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.soltenor.android.viewer.utils.MathUtils;

public class RotateGestureDetector {

	private double angle = 0;
	private PointF focus = null;
	private MotionEvent previous = null;
	private OnRotateGestureListener listener = null;

	public RotateGestureDetector(OnRotateGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = false;
		if (event.getPointerCount() != 2) {
			if (previous != null) {
				previous.recycle();
			}
			previous = null;
		} else if (previous == null) {
			previous = MotionEvent.obtain(event);
		} else {

			angle = MathUtils.angle(previous) - MathUtils.angle(event);
			// Wraps the difference into the range minus pi to pi: a previous angle of 3.0 and a
			// current one of -3.0 give 6.0, which becomes about -0.28.
			if (angle > Math.PI) {
				angle -= 2 * Math.PI;
			} else if (angle < -Math.PI) {
				angle += 2 * Math.PI;
			}
			focus = MathUtils.midPoint(event, 0, 1);

			listener.onRotate(this);
			previous.recycle();
			previous = MotionEvent.obtain(event);
			ret = true;
		}

		return ret;
	}

	public boolean isInProgress() {
		return previous != null;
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

	public interface OnRotateGestureListener {
		public boolean onRotate(RotateGestureDetector rotateGestureDetector);
	}

}
