package com.soltenor.android.viewer.image;

/**
 * Empty implementation of the image loader Callback.
 */
public class CallbackAdapter implements Callback {
	/**
	 * Subclasses override only the event they care about; the other stays a no-op.
	 */
	@Override
	public void onLoaded() {
		// Nothing to do
	}

	@Override
	public void onError() {
		// Nothing to do
	}
}
