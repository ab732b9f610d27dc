package com.soltenor.android.viewer.bindings;

import android.media.MediaPlayer;

import com.soltenor.android.core.MediaPlayerInterface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps a shadow of MediaPlayer's state, so calls that are invalid in the current state are
 * skipped or deferred instead of throwing IllegalStateException.
 */
public final class AudioPlayer implements android.media.MediaPlayer.OnPreparedListener, MediaPlayerInterface {
    private static final Logger Log = LoggerFactory.getLogger(AudioPlayer.class);
    private final MediaPlayer mImpl;
    /**
     * Runs once async preparation finishes. While PREPARING, the latest play, pause or stop
     * replaces it.
     */
    private Action mActionOnPrepared;
    private State mState;

    public AudioPlayer() {
        mImpl = new MediaPlayer();
        mImpl.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                Log.error("MediaPlayer.onError {} {}", what, extra);
                mState = State.ERROR;
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener. Only load() leaves ERROR.
                return true;
            }
        });
        mImpl.setOnPreparedListener(this);
        mImpl.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                mState = State.COMPLETED;
            }
        });
        mState = State.IDLE;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // An unexpected prior state is only logged; the state still becomes PREPARED.
        if (!(mState == State.PREPARING)) {
            Log.error("entering PREPARED state from invalid state {}", mState);
        }
        try {
            mState = State.PREPARED;
            // This runs from the MediaPlayer callback, so failures of the action are logged rather
            // than thrown.
            mActionOnPrepared.execute(this);
        } catch (Exception e) {
            Log.error("while executing {}", mActionOnPrepared, e);
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void release() {
        mImpl.release();
    }

    @Override
    public boolean load(String path) {
        // Initialize a fresh media player
        if (!(mState == State.IDLE)) {
            // setDataSource is only valid in IDLE, so any other state needs reset() first.
            mImpl.reset();
        }
        mState = State.IDLE;
        // An IllegalStateException is ignored and the player is still marked INITIALIZED. Only
        // other exceptions return false.
        try {
            mImpl.setDataSource(path);
        } catch (java.lang.IllegalStateException e) {
        } catch (Exception e) {
            Log.error("couldn't reset", e);
            return false;
        }
        mState = State.INITIALIZED;
        return true;
    }

    @Override
    public void play() {
        Action play = new Play();

        // prepareAsync is only valid from INITIALIZED or STOPPED, so start waits for onPrepared.
        // In IDLE, PREPARING, PREPARED or ERROR, play is ignored.
        if (mState == State.INITIALIZED || mState == State.STOPPED) {
            mActionOnPrepared = play;
            mState = State.PREPARING;
            mImpl.prepareAsync();
        } else if (mState == State.STARTED || mState == State.PAUSED || mState == State.COMPLETED) {
            play.execute(this);
        }
    }

    @Override
    public void pause() {
        Action pause = new Pause();

        if (mState == State.STARTED || mState == State.PAUSED || mState == State.COMPLETED) {
            pause.execute(this);
        } else if (mState == State.PREPARING) {
            // Replaces the pending action, so preparation ends paused instead of playing.
            mActionOnPrepared = pause;
        }
    }

    @Override
    public void stop() {
        Action stop = new Stop();

        if (mState == State.STARTED || mState == State.PAUSED || mState == State.COMPLETED) {
            // Seeking is not valid in STOPPED, so the rewind has to come before stop.
            mImpl.seekTo(0);
            stop.execute(this);
        } else if (mState == State.PREPARING) {
            mActionOnPrepared = stop;
        }
    }

    @Override
    public boolean seekTo(int milliseconds) {
        boolean success = false;

        // Seeks only in STARTED, PAUSED or COMPLETED; otherwise returns false without seeking.
        if (mState == State.STARTED || mState == State.PAUSED || mState == State.COMPLETED) {
            try {
                mImpl.seekTo(milliseconds);
                success = true;
            } catch (IllegalStateException e) {
                Log.error("seekTo in illegal state {}", mState);
            }
        }

        return success;
    }

    @Override
    public int getDuration() {
        // -1 means unavailable: the state does not allow the call, or the call threw.
        int duration = -1;

        if (mState == State.STARTED || mState == State.PAUSED || mState == State.COMPLETED || mState == State.STOPPED) {
            try {
                duration = mImpl.getDuration();
            } catch (Exception e) {
                Log.error("getDuration in illegal state {}", mState);
            }
        }

        return duration;
    }

    @Override
    public int getCurrentPosition() {
        int position = -1;

        // -1 in ERROR, or when MediaPlayer rejects the call in the current state.
        if (!(mState == State.ERROR)) {
            try {
                position = mImpl.getCurrentPosition();
            } catch (Exception e) {
                Log.error("getCurrentPosition in illegal state {}", mState);
            }
        }

        return position;
    }

    @Override
    public boolean hasEnded() {
        // Always false, even after playback reaches COMPLETED.
        return false;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        // MediaPlayer is not queried while in ERROR.
        return mState != State.ERROR ? mImpl.isPlaying() : false;
    }

    @Override
    public boolean isPaused() {
        return mState == State.PAUSED;
    }

    @Override
    public boolean isLooping() {
        return mImpl.isLooping();
    }

    @Override
    public boolean setVolume(float volume) {
        boolean success;

        if (mState == State.ERROR) {
            success = false;
        } else {
            mImpl.setVolume(volume, volume);
            success = true;
        }

        return success;
    }

    @Override
    public boolean setLooping(boolean loop) {
        boolean success;

        if (mState == State.ERROR) {
            success = false;
        } else {
            mImpl.setLooping(loop);
            success = true;
        }

        return success;
    }

    interface Action {
        void execute(AudioPlayer player);
    }

    /**
     * Mirrors MediaPlayer's state diagram. mState is only changed by this class, never read back
     * from MediaPlayer.
     */
    private enum State {
        IDLE,
        INITIALIZED,
        PREPARING,
        PREPARED,
        STARTED,
        PAUSED,
        STOPPED,
        COMPLETED,
        ERROR;
    }

    /**
     * Each action sets mState after the MediaPlayer call, so a call that throws leaves the state
     * unchanged.
     */
    class Play implements Action {
        @Override
        public void execute(AudioPlayer player) {
            player.mImpl.start();
            player.mState = State.STARTED;
        }

        @Override
        public String toString() {
            return "Play";
        }
    }

    class Stop implements Action {
        @Override
        public void execute(AudioPlayer player) {
            player.mImpl.stop();
            player.mState = State.STOPPED;
        }

        @Override
        public String toString() {
            return "Stop";
        }
    }

    class Pause implements Action {
        @Override
        public void execute(AudioPlayer player) {
            player.mImpl.pause();
            player.mState = State.PAUSED;
        }

        @Override
        public String toString() {
            return "Pause";
        }
    }
}
