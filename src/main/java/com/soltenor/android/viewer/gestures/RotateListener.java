/*
 * Sends each rotation step as a ROTATE command at the two-finger midpoint, with the wrapped angle
 * difference narrowed to float as the value, then logs it.
 */
package com.soltenor.android.viewer.gestures;

import com.soltenor.android.viewer.bindings.Command;

class RotateListener implements RotateGestureDetector.OnRotateGestureListener {
	
	final MoveGesturesManager manager;
	
	RotateListener(final MoveGesturesManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean onRotate(final RotateGestureDetector detector) {
		final float factor = (float) detector.getAngleFactor();
		manager.sendCommand(Command.Type.ROTATE, detector.getFocusX(), detector.getFocusY(), factor);
		manager.updateLogStatus(GestureType.ROTATE);
		return true;
	}

}
