/*
 * Implements every NavigatorListener callback as a no-op, so a subclass overrides only the
 * callbacks it needs.
 */
package com.soltenor.android.canvas.navigation;

public class NavigatorListenerAdapter implements Navigator.NavigatorListener {
    @Override
    public void next() {
    }

    @Override
    public void previous() {
    }

    @Override
    public void goToStep() {
    }

    @Override
    public void afterEndReached() {
    }

    @Override
    public void onNavigatorReady() {
    }

    @Override
    public void beginningLeft() {
    }

    @Override
    public void beginningReached() {
    }

    @Override
    public void endLeft() {
    }
}
