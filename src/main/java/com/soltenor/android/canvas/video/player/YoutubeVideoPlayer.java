package com.soltenor.android.canvas.video.player;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.e_2;

import java.util.concurrent.TimeUnit;

import m2.b_2;

import n2.a_2;

/**
 * Has no player of its own. Every call is a no-op, returning 0 or false where it returns a value,
 * until initialize supplies one.
 */
public class YoutubeVideoPlayer implements VideoPlayer {

    private final e_2 playerTracker = new e_2();
    private b_2 youTubePlayer;
    /**
     * Changed only by the onStateChange listener, starting from UNKNOWN, and isPlaying depends on
     * it.
     */
    private PlayerConstants$PlayerState playerState = PlayerConstants$PlayerState.UNKNOWN;

    @Override
    public long getCurrentPosition() {
        if (isInitialized()) {
            // Tracker values are treated as seconds, and the cast drops fractions, so 12.7 reports
            // 12000 ms.
            return TimeUnit.SECONDS.toMillis((long) playerTracker.a());
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (isInitialized()) {
            return TimeUnit.SECONDS.toMillis((long) playerTracker.b());
        }
        return 0;
    }

    public void initialize(b_2 youTubePlayer, PlayerListener listener) {
        // A repeat call is ignored. The listener may be null, in which case errors are dropped.
        if (isInitialized()) {
            return;
        }
        this.youTubePlayer = youTubePlayer;
        this.youTubePlayer.e(playerTracker);
        this.youTubePlayer.e(new a_2() {
            @Override
            public void onError(@NonNull b_2 youTubePlayer, @NonNull PlayerConstants$PlayerError error) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onStateChange(@NonNull b_2 youTubePlayer, @NonNull PlayerConstants$PlayerState state) {
                playerState = state;
            }
        });
    }

    @Override
    public boolean isInitialized() {
        return youTubePlayer != null;
    }

    @Override
    public boolean isPlaying() {
        return isInitialized() && playerState == PlayerConstants$PlayerState.PLAYING;
    }

    @Override
    public void loadAndPlay(String url, boolean startPlaying, long startPositionMillis) {
        if (isInitialized()) {
            // Truncated to whole seconds, so 2500 ms starts at 2.0 seconds.
            float startPositionSecond = TimeUnit.MILLISECONDS.toSeconds(startPositionMillis);
            if (startPlaying) {
                youTubePlayer.f(url, startPositionSecond);
            } else {
                youTubePlayer.d(url, startPositionSecond);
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
            // Only clears the reference. Listeners added in initialize stay attached, and
            // playerState is not reset.
            youTubePlayer = null;
        }
    }

    @Override
    public void seekTo(long positionMillis) {
        if (isInitialized()) {
            // Truncated to whole seconds, like loadAndPlay.
            youTubePlayer.a(TimeUnit.MILLISECONDS.toSeconds(positionMillis));
        }
    }

    @Override
    public void stop() {
        if (isInitialized()) {
            // Stop only pauses, leaving the position where it is.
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
