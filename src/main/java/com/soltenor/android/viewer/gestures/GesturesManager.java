/*
 * Shared base for the touch managers: it holds the native interface, the activity logger and a
 * description read from the context. It turns gesture data into Command objects sent to native
 * code. Subclasses call sendCommand from their touch handlers and listeners.
 */
package com.soltenor.android.viewer.gestures;

import android.content.Context;

import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.viewer.ActiveTimeLogger;
import com.soltenor.android.viewer.NativeInterface;
import com.soltenor.android.viewer.SoltenorDescriptionProvider;
import com.soltenor.android.viewer.bindings.Command;

public class GesturesManager {

	protected final NativeInterface nativeInterface;
	protected ActiveTimeLogger activeTimeLogger;

    protected final SoltenorDescription description;
	
	public GesturesManager(final Context context,
						   final NativeInterface nativeInterface,
						   final ActiveTimeLogger activeTimeLogger) {
		this.nativeInterface = nativeInterface;
		this.activeTimeLogger = activeTimeLogger;
		this.description = getDescription(context);
	}
	
	protected SoltenorDescription getDescription(final Context context) {
		// The context must implement SoltenorDescriptionProvider or construction throws
		// ClassCastException.
		return ((SoltenorDescriptionProvider)context).getSoltenorDescription();
	}
	
	public void sendCommand(final Command.Type type, final double screenX, final double screenY, final double value) {
		// The type is sent as its ordinal, so reordering the Command.Type constants changes the
		// numbers native code receives.
		final Command command = new Command(
				type.ordinal(), screenX, screenY, value);
		nativeInterface.sendCommand(command);
	}
	
}
