/*
 * Adapts the core media player interface to a UI-side video player. Commands that change playback
 * or visibility are posted to the main looper. State queries call the player directly on the
 * caller's thread. Looping, volume, full-screen and ended status answer with fixed values.
 */
package com.soltenor.android.viewer;

import android.os.Handler;
import android.os.Looper;

import com.soltenor.android.core.MediaPlayerInterface;

public final class SoltenorVideoPlayer implements MediaPlayerInterface {

    private VideoPlayerInterface mVideoPlayerInterface;
    private int mType;
    private VideoViewVisibilityChangeListener mVideoListener;
    private Handler mainHandler;

    public SoltenorVideoPlayer(VideoPlayerInterface videoPlayerInterface,
                            final int type,
                            VideoViewVisibilityChangeListener videoListener) {
        mVideoPlayerInterface = videoPlayerInterface;
        mType = type;
        mVideoListener = videoListener;
        // Handler on the main looper. Runnables posted from one thread run there in posting order,
        // so a load, show and play sequence keeps its order.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean load(final String url, final int startTime) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mVideoPlayerInterface.load(mType, url, startTime);
            }
        });
        // Returns true as soon as the load is queued, before it runs, so the value says nothing
        // about whether loading succeeded.
        return true;
    }

    @Override
    public int getCurrentPosition() {
        // Queries are not posted, so they can run before commands that are still queued and may
        // read the player's previous state.
        return mVideoPlayerInterface.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mVideoPlayerInterface.getDuration();
    }

    @Override
    public boolean isVisible() {
        return mVideoPlayerInterface.isVisible();
    }

    @Override
    public boolean isFullScreen() {
        // Fixed answers: always full screen, never ended and never looping, whatever the player is
        // doing.
        return true;
    }

    @Override
    public void show() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mVideoPlayerInterface.show();
                // The listener is told after the view changes, on the main thread and inside the
                // same runnable; hide follows the same pattern.
                mVideoListener.onVideoViewIsVisible();
            }
        });
    }

    @Override
    public void hide() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mVideoPlayerInterface.hide();
                mVideoListener.onVideoViewIsInvisible();
            }
        });
    }

    @Override
    public void release() {

    }

    @Override
    public void play() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mVideoPlayerInterface.play();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return mVideoPlayerInterface.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return mVideoPlayerInterface.isPaused();
    }

    @Override
    public boolean hasEnded() {
        return false;
    }

    @Override
    public void pause() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mVideoPlayerInterface.pause();
            }
        });
    }

    @Override
    public boolean seekTo(final int msec) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mVideoPlayerInterface.seekTo(msec);
            }
        });
        // As with load, true only means the seek was queued.
        return true;
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public void stop() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mVideoPlayerInterface.stop();
            }
        });
    }

    @Override
    public boolean setVolume(float volume) {
        // Volume and looping changes do nothing here; both return false without touching the
        // player.
        return false;
    }

    @Override
    public boolean setLooping(boolean loop) {
        return false;
    }
}
