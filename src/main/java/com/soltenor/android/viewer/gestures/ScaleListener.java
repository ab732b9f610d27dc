/*
 * Sends each pinch step as a SCALE command at the detector's focus point, with the scale factor as
 * the value, then logs it.
 */
package com.soltenor.android.viewer.gestures;

import android.view.ScaleGestureDetector;

import com.soltenor.android.viewer.bindings.Command;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	
	final MoveGesturesManager manager;
	
	ScaleListener(final MoveGesturesManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean onScale(final ScaleGestureDetector detector) {
		final float factor = detector.getScaleFactor();
		manager.sendCommand(Command.Type.SCALE, detector.getFocusX(), detector.getFocusY(), factor);
		manager.updateLogStatus(GestureType.SCALE);
		// Returning true marks the step handled, so the next factor is measured from the current
		// span.
		return true;
	}
		
}
