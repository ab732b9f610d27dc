/*
 * ChromeCast notifies this when casting starts, finishes or fails to initialize.
 */
package com.soltenor.android.viewer.canvas.chromecast;

public interface ChromeCastCallback {

    void castingStarted();

    void castingFinished();

    void castingInitError();
}
