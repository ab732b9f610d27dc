/*
 * Plays audio through an Android MediaPlayer and mirrors its lifecycle in a local State. Using
 * that state, it skips calls the platform player would reject, defers them, or answers them with
 * -1 or false. load resets the player and sets the source. play starts asynchronous preparation,
 * and onPrepared then runs the action requested during preparation. The error and completion
 * listeners move the state to ERROR and COMPLETED from the player's callbacks.
 */
package com.soltenor.android.viewer;

import android.media.MediaPlayer;

import com.soltenor.android.core.MediaPlayerInterface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AudioPlayer
implements MediaPlayerInterface, MediaPlayer.OnPreparedListener {
	private static final Logger Log = LoggerFactory.getLogger(AudioPlayer.class);

	private final MediaPlayer mImpl;
	/**
	 * This action runs once preparation finishes. pause or stop during PREPARING replace the
	 * queued Play, so the last request wins.
	 */
	private Action mActionOnPrepared;

	private enum State {
		IDLE,
		INITIALIZED,
		PREPARING,
		PREPARED,
		STARTED,
		PAUSED,
		STOPPED,
		COMPLETED,
		ERROR,
	}

	private State mState;

	interface Action {
		void execute(AudioPlayer audioPlayer);
	}

	class Play implements Action {
		@Override
		public void execute(AudioPlayer audioPlayer) {
			audioPlayer.mImpl.start();
			audioPlayer.mState = State.STARTED;
		}

		@Override
		public String toString() {
			return "Play";
		}
	}

	class Pause implements Action {
		@Override
		public void execute(AudioPlayer audioPlayer) {
			audioPlayer.mImpl.pause();
			audioPlayer.mState = State.PAUSED;
		}

		@Override
		public String toString() {
			return "Pause";
		}
	}

	class Stop implements Action {
		@Override
		public void execute(AudioPlayer audioPlayer) {
			audioPlayer.mImpl.stop();
			audioPlayer.mState = State.STOPPED;
		}

		@Override
		public String toString() {
			return "Stop";
		}
	}


	public AudioPlayer() {
		mImpl = new MediaPlayer();
		mImpl.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
				Log.error("MediaPlayer.onError {} {}", what, extra);
				mState = State.ERROR;
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener.
				return true;
			}
		});
		mImpl.setOnPreparedListener(this);
		mImpl.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				mState = State.COMPLETED;
			}
		});
		mState = State.IDLE;
	}
	@Override
	public int getCurrentPosition() {
		// -1 means "no position". It is returned in ERROR and whenever the platform call throws.
		if (mState != State.ERROR) {
			try {
				return mImpl.getCurrentPosition();
			} catch (Exception e) {
				Log.error("getCurrentPosition in illegal state {}", mState);
			}
		}
		return -1;
	}

	@Override
	public int getDuration() {
		// Duration is read only in these four states. Any other state, including PREPARED and
		// PREPARING, gives -1.
		if (mState == State.STARTED
				|| mState == State.PAUSED
				|| mState == State.COMPLETED
				|| mState == State.STOPPED) {
			try {
				return mImpl.getDuration();
			} catch (Exception e) {
				Log.error("getDuration in illegal state {}", mState);
			}
		}
		return -1;
	}

	@Override
	public boolean isLooping() {
		return mImpl.isLooping();
	}

	@Override
	public boolean isPaused() {
		return (mState == State.PAUSED);
	}

	@Override
	public boolean isPlaying() {
		if (mState != State.ERROR) {
			return mImpl.isPlaying();
		}
		return false;
	}

	@Override
	public boolean isFullScreen() {
		return false;
	}

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	public boolean load(String path, int flags) {
		// A used player is reset back to idle before a new source is set. A player already in IDLE
		// skips the reset.
		if (mState != State.IDLE) {
			mImpl.reset();
		}
		mState = State.IDLE;
		try {
			mImpl.setDataSource(path);
		} catch (IllegalStateException e) {
			// ignored
		} catch (Exception e) {
			Log.error("couldn't reset", e);
			return false;
		}

		// The state also becomes INITIALIZED when setDataSource threw IllegalStateException,
		// because that case falls through the catch.
		mState = State.INITIALIZED;
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// An unexpected prior state is only logged. The method still continues into PREPARED.
		if (mState != State.PREPARING) {
			Log.error("entering PREPARED state from invalid state {}", mState);
		}
		try {
			mState = State.PREPARED;
			// Any exception from the queued action is logged rather than thrown back into the
			// MediaPlayer callback. This includes the case where no action was queued.
			mActionOnPrepared.execute(this);
		}
		catch (Exception e) {
			Log.error("while executing {}", mActionOnPrepared, e);
		}
	}

	@Override
	public void pause() {
		Action action = new Pause();
		// Outside these states, pause is dropped, except during PREPARING, where it replaces the
		// queued action.
		if (mState == State.STARTED || mState == State.PAUSED || mState == State.COMPLETED) {
			action.execute(this);
		} else if (mState == State.PREPARING) {
			mActionOnPrepared = action;
		}
	}

	@Override
	public void play() {
		Action action = new Play();
		// From INITIALIZED or STOPPED the player has to be prepared first. Example: load then play
		// goes INITIALIZED → PREPARING, and later onPrepared goes PREPARED → STARTED.
		if (mState == State.INITIALIZED || mState == State.STOPPED) {
			mActionOnPrepared = action;
			mState = State.PREPARING;
			mImpl.prepareAsync();
		} else if (mState == State.STARTED || mState == State.PAUSED || mState == State.COMPLETED) {
			action.execute(this);
		}
	}

	@Override
	public void release() {
		mImpl.release();
	}

	@Override
	public boolean seekTo(int offset) {
		// Seeking is tried only where the player has finished preparing. Otherwise, or on
		// IllegalStateException, it returns false.
		if (mState == State.STARTED || mState == State.PAUSED || mState == State.COMPLETED) {
			try {
				mImpl.seekTo(offset);
				return true;
			} catch (IllegalStateException e) {
				Log.error("seekTo in illegal state {}", mState);
			}
		}
		return false;

	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public boolean setLooping(boolean isLooping) {
		if (mState == State.ERROR) {
			return false;
		}
		mImpl.setLooping(isLooping);
		return true;
	}

	@Override
	public boolean setVolume(float volumeLevel) {
		if (mState == State.ERROR) {
			return false;
		}
		mImpl.setVolume(volumeLevel, volumeLevel);
		return true;
	}

	@Override
	public void stop() {
		Action action = new Stop();
		// After stop the state is STOPPED, so the next play prepares again instead of starting
		// directly. During PREPARING, stop replaces the queued action.
		if (mState == State.STARTED || mState == State.PAUSED || mState == State.COMPLETED) {
			mImpl.seekTo(0);
			action.execute(this);
		} else if (mState == State.PREPARING) {
			mActionOnPrepared = action;
		}
	}

    @Override
    public boolean hasEnded() {
        return false;
    }

}
