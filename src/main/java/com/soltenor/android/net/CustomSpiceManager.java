package com.soltenor.android.net;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.SpiceService;

/**
 * Building one has a process-wide side effect; see the constructor.
 */
public class CustomSpiceManager extends SpiceManager {
	public CustomSpiceManager(Class<? extends SpiceService> service) {
		super(service);
		// Overrides a static library limit after the superclass constructor has set it.
		roboguice.util.temp.Ln.getConfig().setLoggingLevel(6);
	}
}
