package com.soltenor.android.viewer.image;

/**
 * Image loader Callback that calls the onFinished() method instead of the success or error version.
 */
public abstract class SimpleCallbackAdapter implements Callback {
	/**
	 * Success and error both end in onFinished(). Overrides that skip super lose that call.
	 */
	@Override
	public void onLoaded() {
		onFinished();
	}

	@Override
	public void onError() {
		onFinished();
	}

	public void onFinished() {
		// Nothing to do here.
	}
}
