/*
 * Field-less event class with no state; only its type tells receivers anything.
 */
package com.soltenor.android.viewer.live.event;

public class LiveSessionEnded {
}
