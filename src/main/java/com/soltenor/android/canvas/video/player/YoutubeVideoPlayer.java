/*
 * Adapts an existing YouTube iframe player to the VideoPlayer interface. initialize attaches a
 * YouTubePlayerTracker for position and duration, plus a listener that records the latest player
 * state and forwards errors. The queries read these instead of asking the player. Times are
 * converted between seconds and milliseconds in both directions, and each conversion truncates to
 * whole seconds.
 */
package com.soltenor.android.canvas.video.player;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;

import java.util.concurrent.TimeUnit;

public class YoutubeVideoPlayer implements VideoPlayer {

    /**
     * Follows the player's position and duration in seconds.
     */
    private final YouTubePlayerTracker playerTracker = new YouTubePlayerTracker();
    private YouTubePlayer youTubePlayer;
    private AbstractYouTubePlayerListener stateListener;
    /**
     * Set by onStateChange; isPlaying is true only when the last reported state is PLAYING.
     */
    private PlayerConstants.PlayerState playerState = PlayerConstants.PlayerState.UNKNOWN;

    @Override
    public long getCurrentPosition() {
        if (isInitialized()) {
            // The tracker's float seconds are truncated before scaling, so 12.7 s becomes 12000
            // ms.
            return TimeUnit.SECONDS.toMillis((long) playerTracker.getCurrentSecond());
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (isInitialized()) {
            return TimeUnit.SECONDS.toMillis((long) playerTracker.getVideoDuration());
        }
        return 0;
    }

    public void initialize(YouTubePlayer youTubePlayer, PlayerListener listener) {
        // Only the first player and listener are kept; later calls return early until release.
        if (isInitialized()) {
            return;
        }
        this.youTubePlayer = youTubePlayer;
        this.youTubePlayer.addListener(playerTracker);
        stateListener = new AbstractYouTubePlayerListener() {
            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {
                // listener may be null, in which case errors are dropped.
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                playerState = state;
            }
        };
        this.youTubePlayer.addListener(stateListener);
    }

    @Override
    public boolean isInitialized() {
        return youTubePlayer != null;
    }

    @Override
    public boolean isPlaying() {
        return isInitialized() && playerState == PlayerConstants.PlayerState.PLAYING;
    }

    @Override
    public void loadAndPlay(String url, boolean startPlaying, long startPositionMillis) {
        if (isInitialized()) {
            // Only whole seconds survive: 2500 ms becomes 2, so the video starts at 2.0 s.
            // startPlaying chooses between loadVideo, which starts playback, and cueVideo, which
            // prepares the video without playing it.
            float startPositionSecond = TimeUnit.MILLISECONDS.toSeconds(startPositionMillis);
            if (startPlaying) {
                youTubePlayer.loadVideo(url, startPositionSecond);
            } else {
                youTubePlayer.cueVideo(url, startPositionSecond);
            }
        }
    }

    @Override
    public void mute() {
        if (isInitialized()) {
            youTubePlayer.mute();
        }
    }

    @Override
    public void pause() {
        if (isInitialized()) {
            youTubePlayer.pause();
        }
    }

    @Override
    public void play() {
        if (isInitialized()) {
            youTubePlayer.play();
        }
    }

    @Override
    public void release() {
        if (isInitialized()) {
            // Removes the listeners added in initialize and clears the reference. playerState is
            // not reset.
            youTubePlayer.removeListener(playerTracker);
            youTubePlayer.removeListener(stateListener);
            youTubePlayer = null;
        }
    }

    @Override
    public void seekTo(long positionMillis) {
        if (isInitialized()) {
            // Truncates in the same way as loadAndPlay, so 1999 ms seeks to 1 s.
            youTubePlayer.seekTo(TimeUnit.MILLISECONDS.toSeconds(positionMillis));
        }
    }

    @Override
    public void stop() {
        // stop has no separate action here; it pauses the player, which keeps its position.
        if (isInitialized()) {
            youTubePlayer.pause();
        }
    }

    @Override
    public void unMute() {
        if (isInitialized()) {
            youTubePlayer.unMute();
        }
    }

    public interface PlayerListener {

        void onError();

    }

}
