/*
 * Loads each comma-separated library name (here a single name) with System.loadLibrary, logging
 * link errors and exceptions instead of throwing them.
 */
package com.soltenor.android;

import android.util.Log;

public class NativeLibraries {

	private static final String TAG = "NativeLibraries";

	public static void load() {
		Log.d(TAG, "loading libraries");
		String[] libs = "soltenor-viewer-android-native".split(",");

		for (String library : libs) {
			try {
				System.loadLibrary(library);
			} catch (UnsatisfiedLinkError error) {
				Log.e(TAG, error.getMessage());
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
		}
	}
}
