package com.soltenor.android.net;

import com.octo.android.robospice.a_2;
import com.octo.android.robospice.f;

/**
 * Building one has a process-wide side effect; see the constructor.
 */
public class CustomSpiceManager extends a_2 {
	public CustomSpiceManager(Class<? extends f> service) {
		super(service);
		// Overrides a static library limit after the superclass constructor has set it.
		b.a.a.a_2.a().a(6);
	}
}
