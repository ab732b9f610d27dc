/*
 * Implements all three ChromeCastCallback methods as no-ops, so subclasses override only the ones
 * they need.
 */
package com.soltenor.android.canvas.chromecast;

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
