/*
 * Field-less event class; receivers learn nothing beyond its type.
 */
package com.soltenor.android.viewer.live.event;

public class LiveFirstConnected {
}
