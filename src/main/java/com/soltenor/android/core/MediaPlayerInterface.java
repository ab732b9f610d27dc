/*
 * Defines the operations of a media player that the platform creates. YOUTUBE, VIMEO, VIDEO and
 * SOUND are int codes for media kinds, and ERROR is -1.
 */
package com.soltenor.android.core;

public interface MediaPlayerInterface {

	public int YOUTUBE = 0;
	public int VIMEO = 1;
	public int VIDEO = 2;
	public int SOUND = 3;

	public int ERROR = -1;

	/**
	 * mediaType takes one of the kind codes above, and the boolean reports whether loading
	 * succeeded.
	 */
	public boolean load(String url, int mediaType);

	public void play();

	public void pause();

	public void stop();

	public boolean hasEnded();

	public boolean isPlaying();

	public boolean isPaused();

	public void release();

	public int getCurrentPosition();

	public int getDuration();

	public boolean setVolume(float volume);

	public boolean setLooping(boolean loop);

	public boolean isLooping();

	public boolean seekTo(int position);

	public boolean isFullScreen();

	public void hide();

	public void show();

	public boolean isVisible();

}
