/*
 * Declares what a live viewer's navigator must provide: reading and setting focus along a path,
 * free camera moves, audio volume, video control, and running work on its own thread.
 */
package com.soltenor.android.live.navigation;

public interface LiveNavigator {
	boolean requireSync();
	String getFocusObjectId();
	PathPosition getPathPosition();
	String getFocusObjectIdForPathPosition(PathPosition pathPosition);
	void setFocusOn(PathPosition pathPosition, String objectId, boolean animated, int stepCount, float distance);
	void freeNavigateTo(PathPosition pathPosition, Center center, float distance, Size windowSize, boolean animated, boolean snapToView);

	void setAudioVolume(float v);
	float getAudioVolume();

	void seekVideo(int ms);
	void playVideo();
	void pauseVideo();

	void executeOnOwnThread(Runnable runnable);
}
