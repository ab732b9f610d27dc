/*
 * Bus events posted by ChromeCast's default callback when casting starts or finishes.
 */
package com.soltenor.android.canvas.chromecast;

public enum ChromeCastEvent {
  CASTING_STARTED,
  CASTING_FINISHED
}
