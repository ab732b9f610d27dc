/*
 * Interface orientations; every constant returns the same key, interface_orientation.
 */
package com.soltenor.android.logging;

public enum Orientation {
	PORTRAIT,
	PORTRAIT_UPSIDE_DOWN,
	LANDSCAPE_LEFT,
	LANDSCAPE_RIGHT,
	UNKNOWN;

	public String getKey()
	{
		return "interface_orientation";
	}
}
