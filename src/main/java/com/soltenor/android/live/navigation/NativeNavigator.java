/*
 * Forwards every LiveNavigator call unchanged to the navigator given at construction, and also
 * holds a native handle in cPtr that bindNativeImpl stores and unbindNativeImpl resets to zero.
 * scheduleTaskExecution posts a task through the wrapped navigator's executeOnOwnThread. When that
 * task runs, it hands the current handle to nativeExecutePendingTasks.
 */
package com.soltenor.android.live.navigation;

public class NativeNavigator implements LiveNavigator {

	private final LiveNavigator navigator;
	/**
	 * Zero means no native side is bound.
	 */
	@SuppressWarnings({"UnusedDeclaration"})
	private long cPtr;

	public NativeNavigator(LiveNavigator navigator) {
		this.navigator = navigator;
	}


	@SuppressWarnings({"UnusedDeclaration"})
	private void bindNativeImpl(long ptr) {
		cPtr = ptr;
	}

	@SuppressWarnings({"UnusedDeclaration"})
	private void scheduleTaskExecution() {
		navigator.executeOnOwnThread(new Runnable() {
			@Override
			public void run() {
				// The handle is read when the task runs, not when it is posted, so an unbind in
				// between turns the queued task into a no-op.
				if(cPtr == 0) {
					return;
				}

				nativeExecutePendingTasks(cPtr);
			}
		});
	}

	@SuppressWarnings({"UnusedDeclaration"})
	private void unbindNativeImpl() {
		cPtr = 0;
	}

	@Override
	public boolean requireSync() {
		return navigator.requireSync();
	}


	@Override
	public String getFocusObjectId() {
		return navigator.getFocusObjectId();
	}


	@Override
	public PathPosition getPathPosition() {
		return navigator.getPathPosition();
	}


	@Override
	public String getFocusObjectIdForPathPosition(PathPosition pathPosition) {
		return navigator.getFocusObjectIdForPathPosition(pathPosition);
	}


	@Override
	public void setFocusOn(PathPosition pathPosition, String objectId, boolean animated, int stepCount, float distance) {
		navigator.setFocusOn(pathPosition, objectId, animated, stepCount, distance);
	}


	@Override
	public void freeNavigateTo(PathPosition pathPosition, Center center, float distance, Size windowSize, boolean snapToView, boolean isAnimation) {
		navigator.freeNavigateTo(pathPosition, center, distance, windowSize, snapToView, isAnimation);
	}


	@Override
	public void setAudioVolume(float v) {
		navigator.setAudioVolume(v);
	}


	@Override
	public float getAudioVolume() {
		return navigator.getAudioVolume();
	}


	@Override
	public void seekVideo(int ms) {
		navigator.seekVideo(ms);
	}


	@Override
	public void playVideo() {
		navigator.playVideo();
	}


	@Override
	public void pauseVideo() {
		navigator.pauseVideo();
	}


	@Override
	public void executeOnOwnThread(Runnable runnable) {
		navigator.executeOnOwnThread(runnable);
	}

	private native void nativeExecutePendingTasks(long cPtr);
}
