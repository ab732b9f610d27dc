/*
 * Declares the contract for a media player: it loads a URL, shows or hides itself, controls
 * playback, volume, seeking and looping, and reports position and duration. Several operations
 * return a boolean result, and the int constants -1 through 3 serve as type codes.
 */
package com.soltenor.android.viewer.bindings;

public interface MediaPlayerInterface {

	boolean load(String url);

	void show();
	void hide();

	void play();
	void pause();
	boolean isPlaying();
	boolean isPaused();

	boolean setVolume(float volume);
	public boolean seekTo(int position);

	boolean setLooping(boolean enabled);
	boolean isLooping();

	int getCurrentPosition();
	int getDuration();

	void stop();
	void release();
	boolean isFullScreen();

	public static final int ERROR = -1;
	public static final int YOUTUBE = 0;
	public static final int VIMEO = 1;
	public static final int VIDEO = 2;
	public static final int SOUND = 3;
}
