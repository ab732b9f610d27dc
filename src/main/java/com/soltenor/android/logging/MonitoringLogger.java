/*
 * Sends a monitoring event to UserLogging with a single custom-data pair holding the status;
 * UserLogging takes object before action.
 */
package com.soltenor.android.logging;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class MonitoringLogger {

	public static void log(String action, String object, String label, UserLogging.Status status) {
		List<Pair<String, Object>> cd = new ArrayList<>();
		cd.add(new Pair<String, Object>("status", status));
		UserLogging.INSTANCE.log(object, action, label, cd);
	}
}
