/*
 * Initializes the native foundation layer with the platform callbacks, the asset manager, the
 * clipboard service and six directory paths, then sets a static flag that isInitialized reports.
 * shutdown logs and calls native teardown.
 */
package com.soltenor.android.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

public class Foundation {

	public interface PlatformInterface {
		MediaPlayerInterface createMediaPlayer(int type);

		void openURL(String url);
	}

	/**
	 * Every path defaults to an empty string, so unset fields reach native code as empty rather
	 * than null.
	 */
	public static class FileSystemInitArguments {
		public String appRootDirectory = "";
		public String appDataDirectory = "";
		public String resourceDirectory = "";
		public String documentDirectory = "";
		public String cacheDirectory = "";
		public String tmpDirectory = "";

	}

	private static final String TAG = "Foundation";

	private static boolean INITIALIZED = false;

	private static native void nativeInit(PlatformInterface pi, AssetManager assetManager, Object clipboardService, String appRoot, String appData, String resourceDir, String documentDir, String cacheDir, String tmpDir);

	public static void init(Context context, PlatformInterface pi, FileSystemInitArguments params) {
		Log.d(TAG, "> init()");
		nativeInit(pi, context.getAssets(), context.getSystemService(Context.CLIPBOARD_SERVICE),
				params.appRootDirectory, params.appDataDirectory, params.resourceDirectory, params.documentDirectory, params.cacheDirectory, params.tmpDirectory);
		// Set only after nativeInit returns, so an exception thrown from it leaves the flag false.
		INITIALIZED = true;
	}

	public static boolean isInitialized() {
		return INITIALIZED;
	}

	private static native void nativeShutdown();

	public static void shutdown() {
		Log.d(TAG, "> shutdown()");
		nativeShutdown();
	}

}
