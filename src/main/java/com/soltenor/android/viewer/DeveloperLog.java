package com.soltenor.android.viewer;

/**
 * Callback which will be called when logging
 */
public interface DeveloperLog {
	/**
	 * Implementations receive every log line together with its level and tag.
	 */
	void log(int level, String tag, String message);
}
