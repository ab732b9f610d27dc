/*
 * Maps tap callbacks to native commands. A double tap sends DOUBLE_TAP at the touch point and logs
 * a canvas zoom, and a confirmed single tap is offered to the manager's OnTapListener before a TAP
 * command is sent. The manager's tapListener and description fields are read each time a callback
 * runs.
 */
package com.soltenor.android.viewer.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.SoltenorOwnership;
import com.soltenor.android.logging.SoltenorPrivacy;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.viewer.bindings.Command;

class TapListener extends GestureDetector.SimpleOnGestureListener {
	
	final TapGesturesManager manager;
	
	TapListener(final TapGesturesManager manager) {
		this.manager = manager;
	}
	
	@Override
	public boolean onDoubleTap(final MotionEvent e) {
		manager.sendCommand(Command.Type.DOUBLE_TAP, e.getX(), e.getY(), 1.0);

        UserLogging.logToViewerCanvasTable(
                AppObject.CANVAS,
                Trigger.DOUBLE_TAP,
                Action.ZOOM,
                SoltenorOwnership.get(manager.description),
                SoltenorPrivacy.get(manager.description)
        );

		return true;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Sends a native tap unless the external listener consumes it
		if (manager.tapListener == null || !manager.tapListener.onSingleTapConfirmed(e)) {
			manager.sendCommand(Command.Type.TAP, e.getX(), e.getY(), 1.0);
		}
		return true;
	}
	
}
