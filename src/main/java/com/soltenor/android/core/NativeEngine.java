/*
 * Keeps process-wide static state for a single native engine and forwards Java calls to native
 * methods. initWithApplication registers a context and activity, loads the native library and
 * first shuts down any engine bound to a different context. startEventLoop runs the native event
 * loop on one background thread. shutdown stops that loop, waits for it and tears the engine down,
 * but only for the registered context. Most other public methods forward directly to the matching
 * native call.
 */
package com.soltenor.android.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeEngine {
	public interface PlatformInterface {

		public void openURL(String url);

		public float getBatteryLevel();

		public void setProgress(int progress);
		public void setProgressMax(int max);

		public void request(long requestId, String url, String method, Map<String, String> headers, Map<String, String> parameters);
		public void download(long requestId, String method, String url, Map<String, String> headers, Map<String, String> parameters, String outputFileName);

		public void showSoftInput();
		public void hideSoftInput();
		public void updateSelection(int selStart, int selEnd, int compStart, int compEnd, boolean closeConnection);

		public MediaPlayerInterface createMediaPlayer(int index);

		public String getDeviceId();

		void log(String category, String message, List<Pair<String, ?>> metadata);
	}

	public enum FoundationInit {
		INITIALIZE,
		DO_NOT_INITIALIZE
	}

	/**
	 * Defaults are empty config strings and INITIALIZE, so a caller that sets nothing still asks
	 * for the foundation to be initialised.
	 */
	public static class InitArguments {
		public Foundation.FileSystemInitArguments fileSystemArgs = new Foundation.FileSystemInitArguments();
		public String configFileName = "";
		public String configData = "";
		public FoundationInit initFoundation = FoundationInit.INITIALIZE;
	}

	private static final String TAG = "NativeEngine";

	/**
	 * mContext, mApplication and mEngineThread are shared static state: one engine per process,
	 * bound to one context at a time.
	 */
	private static Context mContext = null;
	private static EngineActivity mApplication = null;
	/**
	 * Non-null while the event loop thread exists; only shutdown clears it, after joining the
	 * thread.
	 */
	private static Thread mEngineThread = null;


	private static class EngineThread implements Runnable {
		@Override
		public void run() {
			// Blocks for the life of the engine. The thread ends when nativeEventLoop returns,
			// which shutdown triggers through nativeQuit.
			nativeEventLoop();
		}
	}


	/**
	 * Nothing reaches native code when init finds the context already registered, so a repeated
	 * call with the same context is ignored.
	 */
	protected static void initWithApplication(Context context, PlatformInterface platformInterface, InitArguments args, EngineActivity application, HashMap appParams) {
		Log.d(TAG, "> initWithApplication()");

		if (init(context, application)) {
			Log.d(TAG, "initializing native engine and application");

			boolean initFoundation = args.initFoundation == FoundationInit.INITIALIZE;

			// The asset manager and clipboard service come from the registered context, not from
			// the caller.
			nativeInitWithApplication(platformInterface,
					mContext.getAssets(),
					mContext.getSystemService(Context.CLIPBOARD_SERVICE),
					args.fileSystemArgs.appRootDirectory,
					args.fileSystemArgs.appDataDirectory,
					args.fileSystemArgs.resourceDirectory,
					args.fileSystemArgs.documentDirectory,
					args.fileSystemArgs.cacheDirectory,
					args.fileSystemArgs.tmpDirectory,
					args.configFileName,
					args.configData,
					initFoundation,
					appParams);
		}
	}


	public static void startEventLoop() {
		Log.d(TAG, "> startEventLoop()");

		// Only one engine thread is allowed; a second start is logged and ignored.
		if (mEngineThread != null) {
			Log.e(TAG, "Engine thread is already running");
		} else {
			mEngineThread = new Thread(new EngineThread(), "Engine main thread");
			mEngineThread.start();
		}
	}

	/**
	 * Acts only when context is the one registered at init, so an older activity can't stop an
	 * engine owned by a newer one.
	 */
	public static void shutdown(Context context) {
		Log.d(TAG, "> shutdown()");

		if (mContext == null) {
			Log.e(TAG, "engine is not initialized, ignoring shutdown");

		} else if (context != mContext) {
			Log.e(TAG, "engine was initialized for a different context, refusing to shut down");

		} else {
			Log.d(TAG, "shutting down...");

			if (mEngineThread != null) {
				// Asks the loop to quit, then waits for the thread to end, so in the normal path
				// nativeShutdownEngine runs after the loop has stopped. An interrupted join is
				// logged and teardown continues.
				nativeQuit();

				try {
					mEngineThread.join();
				} catch (InterruptedException e) {
					Log.e(TAG, "Problem stopping Engine main thread", e);
				}

				mEngineThread = null;
			}

			// Runs even when no loop thread was started, then clears the registration so that a
			// later init starts fresh.
			nativeShutdownEngine();
			mContext = null;
			mApplication = null;
		}
	}

	public static void resume() {
		nativeResume();
	}

	public static void pause() {
		nativePause();
	}

	public static void finger(int fingerId, float x, float y, float pressure) {
		nativeFinger(fingerId, x, y, pressure);
	}

	public static void gesture(long timeStamp, float x, float y, float totalX, float totalY, float dragX, float dragY) {
		nativeGesture(timeStamp, x, y, totalX, totalY, dragX, dragY);
	}


	public static void touch(long timeStamp) {
		nativeTouch(timeStamp);
	}

	public static void lowMemory() {
		nativeLowMemory();
	}

	public static void unloadMemory() {
		nativeUnloadMemory();
	}

	public static void restoreMemory() {
		nativeRestoreMemory();
	}

	public static void surfaceCreated(Surface surface) {
		nativeSurfaceCreated(surface);
	}

	public static void surfaceChanged(Surface surface, int format, int width, int height) {
		nativeSurfaceChanged(surface, format, width, height);
	}

	public static void surfaceDestroyed(Surface surface) {
		nativeSurfaceDestroyed(surface);
	}

	public static void createScreenshot(String filename) {
		nativeCreateScreenshot(filename);
	}

	public static long endFrameEvent() {
		return nativeEndFrameEvent();
	}

	public static void displayMetrics(int width, int height, int densityDpi, float density) {
		nativeDisplayMetrics(width, height, densityDpi, density);
	}

	/**
	 * Forwards readiness to the registered activity, and is skipped when none is registered, such
	 * as after shutdown.
	 */
	private static void onEngineReady() {
		Log.d(TAG, "> onEngineReady()");

		if (mApplication != null) {
			mApplication.onEngineReady();
		}
	}

	/**
	 * Returns false for the context that is already registered. Any other registered context is
	 * shut down first, through its activity's quit when one is recorded so that activity's flags
	 * and observer are reset too. Then the new context and activity are stored and the activity's
	 * library is loaded.
	 */
	private static boolean init(Context context, EngineActivity application) {
		boolean initialize;

		if (context == mContext) {
			Log.e(TAG, "engine is already initialized for the current context");
			initialize = false;
		} else {
			if (mContext != null) {
				Log.d(TAG, "engine is already initialized for a different context, shutting down");
				
				if (mApplication != null) {
					mApplication.quit();
				} else {
					shutdown(mContext);
				}
			}

			mContext = context;
			mApplication = application;

			// getLibraryName reads the activity's EngineInterface, so the activity must already
			// hold it.
			loadLibraries(mApplication.getLibraryName());

			initialize = true;
		}

		return initialize;
	}

	/**
	 * Load failures are logged rather than rethrown, so init still returns true.
	 */
	private static void loadLibraries(String libraryName) {
		try {
			System.loadLibrary(libraryName);
		} catch (UnsatisfiedLinkError e) {
			Log.e(TAG, e.getMessage());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	private static native void nativeInitWithApplication(PlatformInterface platformInterface, AssetManager assetManager, Object clipboard,
														 String appRootDirectory, String appDataDirectory, String resourceDirectory,
														 String documentDirectory, String cacheDirectory, String tmpDirectory,
														 String configName, String configData, boolean initFoundation,
														 HashMap appParams);
	private static native void nativeEventLoop();
	private static native void nativeQuit();

	private static native void nativeResume();
	private static native void nativePause();
	private static native void nativeShutdownEngine();

	private static native void nativeFinger(int fingerId, float x, float y, float pressure);

	private static native void nativeGesture(long timeStamp, float x, float y, float totalX, float totalY, float dragX, float dragY);

	private static native void nativeTouch(long timeStamp);

	private static native void nativeLowMemory();
	private static native void nativeUnloadMemory();
	private static native void nativeRestoreMemory();

	private static native void nativeSurfaceCreated(Surface surface);
	private static native void nativeSurfaceChanged(Surface surface, int format, int width, int height);
	private static native void nativeSurfaceDestroyed(Surface surface);

	private static native void nativeCreateScreenshot(String filename);

	private static native long nativeEndFrameEvent();

	private static native void nativeDisplayMetrics(int width, int height, int densityDpi, float density);
}
