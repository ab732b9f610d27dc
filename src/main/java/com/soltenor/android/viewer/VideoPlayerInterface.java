/*
 * Contract for a video player that is controlled through play, pause, stop and seek, reports its
 * state and position, and can be shown or hidden.
 */
package com.soltenor.android.viewer;

public interface VideoPlayerInterface {
    void play();

    void pause();

    void stop();

    boolean isPlaying();

    boolean isPaused();

    boolean load(int index, String url, int framesToSkipUntilPlayerVisibilityChange);

    int getDuration();

    int getCurrentPosition();

    void seekTo(int ms);

    void show();

    void hide();

    boolean isVisible();
}
