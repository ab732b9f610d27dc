/*
 * Passes engine start and stop to native code; init hands over the run loop's native pointer with
 * the root and data paths.
 */
package com.soltenor.android.core;

public class Engine {

	private static native boolean nativeEngineInit(long view_ptr, String root, String data);

	public static boolean init(RunLoop runLoop, String root, String data) {
		return nativeEngineInit(runLoop.getNativePtr(), root, data);
	}

	private static native void nativeEngineShutdown();

	public static void shutdown() {
		nativeEngineShutdown();
	}
}
