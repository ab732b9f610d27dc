/*
 * Implements every Navigator.NavigatorListener callback as a no-op, so a subclass overrides only
 * the callbacks it needs.
 */
package com.soltenor.android.viewer.canvas.navigation;

public class NavigatorListenerAdapter implements Navigator.NavigatorListener {
	@Override
	public void next() {
		// no-op
	}

	@Override
	public void previous() {
		// no-op
	}

	@Override
	public void goToStep() {
		// no-op
	}

	@Override
	public void afterEndReached() {
		// no-op
	}

	@Override
	public void endLeft() {
		// no-op
	}

	@Override
	public void beginningReached() {
		// no-op
	}

	@Override
	public void beginningLeft() {
		// no-op
	}
}
