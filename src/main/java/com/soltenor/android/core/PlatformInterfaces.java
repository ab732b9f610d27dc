/*
 * Registers with native code the Java object that serves the engine's HTTP requests and file
 * downloads.
 */
package com.soltenor.android.core;

public class PlatformInterfaces {

	public static native void setHttpServiceBackend(IHttpServiceBackend httpBackend);
}
