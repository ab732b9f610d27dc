/*
 * Empty event type with no data; only its class carries meaning.
 */
package com.soltenor.android.viewer.canvas.event;

public class PitchNavigationGesture {}
