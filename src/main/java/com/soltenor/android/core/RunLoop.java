/*
 * Gives the native run loop two ways to be called back on the Java side. One is a delayed update
 * posted to a Handler, and the other is a Choreographer frame callback. The native loop is created
 * in the constructor. init must run on a Looper thread before requestUpdate or cancel, because
 * both use the handler it creates.
 */
package com.soltenor.android.core;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public class RunLoop {
	private native static long nativeCreateRunLoop(RunLoop runLoop);
	private native static void nativeDestroyRunLoop(long runLoopPtr);

	public void cancel() {
		// Removes both the pending update and any pending frame callback.
		handler.removeCallbacks(updateRunnable);
		Choreographer.getInstance().removeFrameCallback(frameCallback);
	}

	public void cancelAnimationFrame() {
		if (frameCallback == null) return;
		Choreographer choreographer = Choreographer.getInstance();
		choreographer.removeFrameCallback(frameCallback);
	}

	private native void nativeUpdate(long runLoopPtr);
	private native void nativeAnimationFrame(long runLoopPtr);

	private Handler handler;
	private long nativeRunLoopPtr;

	private Runnable updateRunnable = new Runnable() {
		@Override
		public void run() {
			nativeUpdate(nativeRunLoopPtr);
		}
	};
	private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
		@Override
		public void doFrame(long frameTimeNanos) {
			nativeAnimationFrame(nativeRunLoopPtr);
		}
	};

	public RunLoop() {
		nativeRunLoopPtr = nativeCreateRunLoop(this);
	}

	public void destroy() {
		if (nativeRunLoopPtr != 0) {
			nativeDestroyRunLoop(nativeRunLoopPtr);
		}
	}

	public long getNativePtr() {
		return nativeRunLoopPtr;
	}

	public void init() {
		handler = new Handler(Looper.myLooper());
	}


	public void requestAnimationFrame() {
		Choreographer choreographer = Choreographer.getInstance();
		// Frame callbacks fire once, so native code must request again for each frame it wants.
		choreographer.postFrameCallback(frameCallback);
	}

	public void requestUpdate(int millisecond) {
		// Removing first keeps at most one update pending. For example, requestUpdate(100)
		// followed by requestUpdate(16) runs only the 16 ms update.
		handler.removeCallbacks(updateRunnable);
		handler.postDelayed(updateRunnable, millisecond);
	}
}
