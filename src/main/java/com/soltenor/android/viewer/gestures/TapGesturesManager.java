/*
 * Handles tap-style touches. Pointer changes are sent to native code as POINTER_DOWN and
 * POINTER_UP commands with the pointer index as the value. Every event is then handed to
 * tapGesture, which is built with a TapListener bound to this manager. A caller-supplied
 * OnTapListener gets first claim on confirmed single taps.
 */
package com.soltenor.android.viewer.gestures;

import android.content.Context;
import android.support.v4.view.l;
import android.view.MotionEvent;
import android.view.View;

import com.soltenor.android.viewer.ActiveTimeLogger;
import com.soltenor.android.viewer.NativeInterface;
import com.soltenor.android.viewer.bindings.Command;

public class TapGesturesManager extends GesturesManager implements View.OnTouchListener {
	
	private final l tapGesture;
	final OnTapListener tapListener;
	
	public TapGesturesManager(final Context context,
                              final ActiveTimeLogger activeTimeLogger,
                              final OnTapListener tapListener) {
		// Uses the shared NativeInterface instance; the protected constructor lets a different
		// interface be supplied.
		this(context, NativeInterface.getInstance(), tapListener, activeTimeLogger);
	}
	
	protected TapGesturesManager(final Context context,
								 final NativeInterface nativeInterface,
								 final OnTapListener tapListener,
                                 final ActiveTimeLogger activeTimeLogger) {
		super(context, nativeInterface, activeTimeLogger);
		tapGesture = new l(context, new TapListener(this));
		this.tapListener = tapListener;
	}
	
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		final int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			sendCommand(Command.Type.POINTER_DOWN, event.getX(index), event.getY(index), index);
			break;
		case MotionEvent.ACTION_UP:
            // Only a real lift counts as activity: falling through makes ACTION_UP also send
            // POINTER_UP, while ACTION_CANCEL sends POINTER_UP without counting activity.
            activeTimeLogger.activityHappend();
            // NO BREAK HERE!!
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP:
			sendCommand(Command.Type.POINTER_UP, event.getX(index), event.getY(index), index);
			break;
		}
		
		tapGesture.a(event);
		
		return true;
	}

	public interface OnTapListener {
		
		boolean onSingleTapConfirmed(MotionEvent event);
		
	}
	
}
