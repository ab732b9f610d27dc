package com.soltenor.android.viewer;

/**
 * Callback pair that reports a progress maximum and a current progress value.
 */
public interface AsyncResourceHandler {

	void setProgressMax(int max);
	void setProgressValue(int value);
}
