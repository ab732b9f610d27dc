/*
 * A ChromeCastCallback that does nothing, so a caller overrides only the notifications it needs.
 */
package com.soltenor.android.viewer.canvas.chromecast;

public class ChromeCastCallbackAdapter implements ChromeCastCallback {
    @Override
    public void castingStarted() {
    }

    @Override
    public void castingFinished() {
    }

    @Override
    public void castingInitError() {
    }
}
