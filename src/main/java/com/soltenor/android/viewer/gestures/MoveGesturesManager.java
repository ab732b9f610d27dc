/*
 * Handles move-style touches on a view. Each down or up of a pointer first produces a POINTER_DOWN
 * or POINTER_UP command for that pointer, and every event then goes to the drag, rotate and scale
 * detectors. Each detector calls its listener, which sends a DRAG, ROTATE or SCALE command back
 * through this manager and then calls updateLogStatus. firstGestureType is the state shared across
 * those callbacks: it latches the first gesture type of a touch sequence and is cleared only when
 * the last pointer lifts.
 */
package com.soltenor.android.viewer.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.SoltenorOwnership;
import com.soltenor.android.logging.SoltenorPrivacy;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.viewer.ActiveTimeLogger;
import com.soltenor.android.viewer.NativeInterface;
import com.soltenor.android.viewer.bindings.Command;

public class MoveGesturesManager extends GesturesManager implements View.OnTouchListener {
	
	private final DragGestureDetector dragGesture;
	private final ScaleGestureDetector scaleGesture;
	private final RotateGestureDetector rotateGesture;

    // Needs to take into account the order the gestures were made in
    private GestureType firstGestureType;
	
	public MoveGesturesManager(final Context context,
                               final NativeInterface nativeInterface,
                               final ActiveTimeLogger activeTimeLogger) {
		super(context, nativeInterface, activeTimeLogger);
		dragGesture = new DragGestureDetector(new DragListener(this));
		scaleGesture = new ScaleGestureDetector(context, new ScaleListener(this));
		rotateGesture = new RotateGestureDetector(new RotateListener(this));
        // Starting at NONE lets the first listener callback of a sequence set the type.
        firstGestureType = GestureType.NONE;
	}
	
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		final int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The value slot carries the pointer index, so a second finger going down is sent with
			// value 1.
			sendCommand(Command.Type.POINTER_DOWN, event.getX(index), event.getY(index), index);
			break;
		case MotionEvent.ACTION_UP:
            // Cleared only on the final ACTION_UP, not on ACTION_POINTER_UP, so lifting one of two
            // fingers keeps the latched type.
            firstGestureType = GestureType.NONE;
			sendCommand(Command.Type.POINTER_UP, event.getX(index), event.getY(index), index);
            activeTimeLogger.activityHappend();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			sendCommand(Command.Type.POINTER_DOWN, event.getX(index), event.getY(index), index);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			sendCommand(Command.Type.POINTER_UP, event.getX(index), event.getY(index), index);
			break;
		}
		
		// Every event reaches all three detectors, so one two-finger movement can produce both
		// ROTATE and SCALE commands, while DragGestureDetector reacts only while exactly one
		// pointer is down.
		dragGesture.onTouchEvent(event);
		rotateGesture.onTouchEvent(event);
		scaleGesture.onTouchEvent(event);
		
		// Returning true keeps the view delivering the rest of the touch sequence to this
		// listener.
		return true;
	}

    /**
     * Logs a canvas gesture to the ViewerCanvasTable. The logged action is the
     * type of the first gesture made since the last pointer-up, so a movement
     * mixing several gestures is attributed to the one that started it.
     */
    void updateLogStatus(final GestureType thisGestureType) {
        // Every listener callback writes one log row; after the latch, a drag that turns into a
        // rotation still logs DRAG for each rotate callback.
        if (firstGestureType.equals(GestureType.NONE)) {
            firstGestureType = thisGestureType;
        }
        switch (firstGestureType) {
            case DRAG:
                UserLogging.logToViewerCanvasTable(
                        AppObject.CANVAS,
                        Trigger.TOUCH,
                        Action.DRAG,
                        SoltenorOwnership.get(description),
                        SoltenorPrivacy.get(description)
                );
                break;
            case ROTATE:
                UserLogging.logToViewerCanvasTable(
                        AppObject.CANVAS,
                        Trigger.TOUCH,
                        Action.ROTATE,
                        SoltenorOwnership.get(description),
                        SoltenorPrivacy.get(description)
                );
                break;
            case SCALE:
                UserLogging.logToViewerCanvasTable(
                        AppObject.CANVAS,
                        Trigger.TOUCH,
                        Action.SCALE,
                        SoltenorOwnership.get(description),
                        SoltenorPrivacy.get(description)
                );
                break;
        }
    }
	
}
