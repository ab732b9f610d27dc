/*
 * Common control surface for the ExoPlayer and YouTube players, with positions and durations in
 * milliseconds.
 */
package com.soltenor.android.canvas.video.player;

public interface VideoPlayer {

    long getCurrentPosition();

    long getDuration();

    boolean isInitialized();

    boolean isPlaying();

    void loadAndPlay(String url, boolean startPlaying, long startPositionMillis);

    void mute();

    void pause();

    void play();

    void release();

    void seekTo(long positionMillis);

    void stop();

    void unMute();

}
