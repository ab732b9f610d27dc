/*
 * Closed set of results that TapAdapter can report to a TapListener.
 */
package com.soltenor.android.tap

sealed class TapContent
