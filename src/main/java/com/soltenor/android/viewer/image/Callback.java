package com.soltenor.android.viewer.image;

/**
 * Implementations get exactly one of these two calls for each image request.
 */
public interface Callback {
	/**
	 * Callback when an image has been successfully loaded.
	 */
	public void onLoaded();

	/**
	 * Callback when an error was encountered while trying to load an image.
	 */
	public void onError();
}
