/*
 * Notifications from ChromeCast when a remote display session starts, ends or fails to start.
 */
package com.soltenor.android.canvas.chromecast;

public interface ChromeCastCallback {

  void castingStarted();

  void castingFinished();

  void castingInitError();
}
