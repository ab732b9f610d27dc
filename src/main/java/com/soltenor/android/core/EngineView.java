/*
 * Hosts the engine's drawing surface. Each SurfaceHolder callback is wrapped in a SurfaceEvent and
 * posted to the engine Handler, and the calling thread blocks until the engine thread has handled
 * it and notified mSurfaceLock. The first size change after creation creates the native window and
 * reports it to the listener. Touch input passes through the gesture detector and is posted to the
 * engine thread, where it is dropped while no window exists. destroy stops event dispatch and
 * frees the window.
 */
package com.soltenor.android.core;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.soltenor.android.core.gestures.EngineGesturesDetector;

public class EngineView extends SurfaceView {

	/**
	 * Called on the engine thread with the native window pointer after each SURFACE_READY event,
	 * again with the same pointer when the surface is re-created.
	 */
	public static interface SurfaceReadyListener {
		void onSurfaceReady(long windowPtr);
	}

	private EngineGesturesDetector mGesturesDetector;
	private SurfaceReadyListener mListener;
	private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// Only the first change with a positive size after surfaceCreated counts as ready. For
			// example, creation followed by 1080x1920 gives SURFACE_READY, and a later 1920x1080
			// gives SURFACE_CHANGED.
			if (!mIsSurfaceReady && mSurfaceCreatedCalled && width > 0 && height > 0) {
				mIsSurfaceReady = true;
				dispatchSurfaceEvent(new SurfaceEvent(SurfaceEvent.Type.SURFACE_READY, holder).setWidth(width).setHeight(height));
			} else {
				dispatchSurfaceEvent(new SurfaceEvent(SurfaceEvent.Type.SURFACE_CHANGED, holder).setWidth(width).setHeight(height));
			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			mSurfaceCreatedCalled = true;
			dispatchSurfaceEvent(new SurfaceEvent(SurfaceEvent.Type.SURFACE_CREATED, holder));
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Resetting both flags makes the next create-then-change sequence produce
			// SURFACE_READY again.
			mSurfaceCreatedCalled = false;
			mIsSurfaceReady = false;
			// Waits for the engine thread, like the other surface events.
			dispatchSurfaceEvent(new SurfaceEvent(SurfaceEvent.Type.SURFACE_DESTROYED, holder));
		}

	};

	private boolean mSurfaceCreatedCalled;
	private boolean mIsSurfaceReady;
	/**
	 * Native window handle, where 0 means none exists; every engine-thread handler checks it
	 * before calling native code.
	 */
	private long mWindowPtr;
	/**
	 * Cleared by destroy, so later surface callbacks neither post nor block.
	 */
	private boolean mSurfaceEventsAccepted = true;
	private final Object mSurfaceLock = new Object();

	private Handler engineHandler;

	public EngineView(Context context, SurfaceReadyListener listener, Handler handler) {
		super(context);
		this.engineHandler = handler;
		this.mListener = listener;
		getHolder().addCallback(mSurfaceCallback);
		setupGestureDetector();
		// Set display metrics
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Reports pixel size, dpi and density scale to native code once per view, at construction.
		nativeDisplayMetrics(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi, metrics.density);
	}

	private void dispatchSurfaceEvent(SurfaceEvent surfaceEvent) {
		try {
			// The post happens while the lock is held, so the engine thread cannot notify before
			// wait releases the lock, and the wakeup is not lost.
			synchronized(mSurfaceLock) {
				if (mSurfaceEventsAccepted) {
					handleSurfaceEvent(surfaceEvent);
					// Block until the engine thread has handled the event
					mSurfaceLock.wait();
				}
			}
		} catch (InterruptedException ignored) {
		}
	}

	private void handleSurfaceEvent(final SurfaceEvent event) {
		engineHandler.post(new Runnable() {

			@Override
			public void run() {
				switch (event.getType()) {

					case SURFACE_CREATED: {
						// On the first creation no window exists yet, so only a re-created surface
						// is handed to the existing window.
						if (mWindowPtr != 0) {
							nativeSurfaceCreated(mWindowPtr, event.getHolder().getSurface());
						}
						break;
					}

					case SURFACE_DESTROYED: {
						if (mWindowPtr != 0) {
							nativeSurfaceDestroyed(mWindowPtr);
						}
						break;
					}

					case SURFACE_CHANGED: {
						mGesturesDetector.setSurfaceSize(event.getWidth(), event.getHeight());
						break;
					}

					case SURFACE_READY: {
						if (mWindowPtr == 0) {
							// The window is created once and reused, so later ready events only
							// re-notify the listener and resize the detector.
							mWindowPtr = nativeCreateWindow(EngineView.this, getHolder().getSurface());
						}
						if (mListener != null) {
							mListener.onSurfaceReady(mWindowPtr);
						}
						mGesturesDetector.setSurfaceSize(event.getWidth(), event.getHeight());
						setOnTouchListener(mGesturesDetector);
						break;
					}

					default: {
						break;
					}
				}
				// Runs after every event type, including default, so the blocked surface callback
				// resumes.
				synchronized(mSurfaceLock) {
					mSurfaceLock.notify();
				}
			}

		});
	}

	private void setupGestureDetector() {
		mGesturesDetector = new EngineGesturesDetector(getContext(), new EngineGesturesDetector.OnEngineGesturesListener() {

			@Override
			public void onFinger(final EngineGesturesDetector.Finger finger) {
				engineHandler.post(new Runnable() {

					@Override
					public void run() {
						// Checked on the engine thread, so input that arrives before the window is
						// created or after destroy is discarded.
						if (mWindowPtr != 0) {
							nativeFinger(mWindowPtr, finger);
						}
					}

				});
			}

			@Override
			public void onGesture(final EngineGesturesDetector.Gesture gesture) {
				engineHandler.post(new Runnable() {

					@Override
					public void run() {
						if (mWindowPtr != 0) {
							nativeGesture(mWindowPtr, gesture.type, gesture);
						}
					}

				});
			}

			@Override
			public void onTouch(final long touchType) {
				engineHandler.post(new Runnable() {

					@Override
					public void run() {
						if (mWindowPtr != 0) {
							nativeTouch(mWindowPtr, touchType);
						}
					}

				});
			}

		});
	}

	private static native long nativeCreateWindow(EngineView view, Surface s);

	private native boolean nativeFinger(long window_ptr, EngineGesturesDetector.Finger f);

	private native boolean nativeGesture(long window_ptr, long gesture, EngineGesturesDetector.Gesture g);

	private native boolean nativeTouch(long window_ptr, long touch);

	private static native void nativeDestroyWindow(long window_ptr);

	private static native void nativeDisplayMetrics(int width, int height, int dpi, float scaleFactor);

	private native void nativeSurfaceCreated(long window_ptr, Surface s);

	private native void nativeSurfaceDestroyed(long window_ptr);

	public void destroy() {
		// Wakes one surface callback that may be blocked in dispatchSurfaceEvent so it can return.
		synchronized (mSurfaceLock) {
			mSurfaceEventsAccepted = false;
			mSurfaceLock.notify();
		}
		if (mWindowPtr != 0) {
			nativeDestroyWindow(mWindowPtr);
			mWindowPtr = 0;
		}
	}

	public void setGestureListener(EngineGesturesDetector.OnGestureEventTypeListener listener) {
		mGesturesDetector.setOnGestureEventListener(listener);
	}

}
