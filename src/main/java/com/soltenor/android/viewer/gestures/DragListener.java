/*
 * Forwards each accepted drag to the manager as a DRAG command carrying the x and y offset with
 * value 1, then records it for the canvas log.
 */
package com.soltenor.android.viewer.gestures;

import com.soltenor.android.viewer.bindings.Command;

class DragListener implements DragGestureDetector.OnDragGestureListener {
	
	final MoveGesturesManager manager;
	
	DragListener(final MoveGesturesManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean onDrag(final DragGestureDetector detector) {
		manager.sendCommand(Command.Type.DRAG, detector.getFocusX(), detector.getFocusY(), 1);
		manager.updateLogStatus(GestureType.DRAG);
		return true;
	}

}
