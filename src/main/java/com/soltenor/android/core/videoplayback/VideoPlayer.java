/*
 * Plays a URI through MediaPlayer into a SurfaceTexture bound to a GL texture id. init must run
 * before update or shutdown, which use the SurfaceTexture it creates. Frame callbacks only set a
 * flag under the object lock, and update later latches the newest frame into the texture. Playback
 * errors are recorded in an atomic flag that callers poll through hasError.
 */
package com.soltenor.android.core.videoplayback;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoPlayer implements SurfaceTexture.OnFrameAvailableListener, MediaPlayer.OnErrorListener
{
    private static final String TAG = "VideoPlayer";

    private SurfaceTexture mSurface;
    /**
     * Guarded by this; set by the frame callback and cleared once a frame is latched.
     */
    private boolean updateSurface = false;

    private MediaPlayer mMediaPlayer;
    private boolean loaded_ = false;
    private boolean prepared_ = false;
    /**
     * Atomic so a flag set in onError is seen by a thread polling hasError.
     */
    private AtomicBoolean hasError_ = new AtomicBoolean(false );

    // SurfaceTexture callback
    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surface) {
        updateSurface = true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        hasError_.set( true );
        // Returning false lets MediaPlayer go on to call its OnCompletionListener.
        return false;
    }

    private void prepare() {
        try {
            // Synchronous prepare; on IOException prepared_ stays false, so play will not call
            // start.
            mMediaPlayer.prepare();
            prepared_ = true;
        } catch (IOException e) {
            Log.e(TAG, "MediaPlayer prepare failed");
        }
    }

    public VideoPlayer() {
        mMediaPlayer = new MediaPlayer();
    }

    public int getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mMediaPlayer.getDuration();
    }

    public int getFrameHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    public int getFrameWidth() {
        return mMediaPlayer.getVideoWidth();
    }

    public boolean hasEnded() {
        // With position 5000 and duration 5000 ms, this returns true.
        return getCurrentPosition() >= getDuration();
    }

    public boolean hasError() { return hasError_.get(); }

    public void init(int textureId) {

        mSurface = new SurfaceTexture(textureId);
        mSurface.setOnFrameAvailableListener(this);

        Surface surface = new Surface(mSurface);

        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setSurface(surface);
        surface.release();
        synchronized (this) {
            // Discards any frame flagged before the player was attached.
            updateSurface = false;
        }
    }

    public boolean isLoaded() {
        return loaded_;
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public void load(String uri) {

        try {
            mMediaPlayer.setDataSource(uri);
            // Set before prepare, so a failed prepare leaves loaded_ true and play retries it.
            loaded_ = true;
            prepare();
        } catch (IOException e) {
            Log.e(TAG, "setDataSource failed " + e.toString());
        }
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    public void play() {
        // stop clears prepared_, so playing after stop prepares again; start is called only once
        // prepare succeeded.
        if (!prepared_ && loaded_) {
            prepare();
        }
        if (prepared_) {
            mMediaPlayer.start();
        }
    }

    public void release() {
        mMediaPlayer.release();
    }

    public void reset() {
        mMediaPlayer.reset();
    }

    public void seekTo(int msec) {
        mMediaPlayer.seekTo(msec);
    }

    public void setVolume(float volume) {
        mMediaPlayer.setVolume(volume, volume);
    }

    public void shutdown() {
        mSurface.release();
    }

    public void stop() {
        mMediaPlayer.stop();
        prepared_ = false;
    }

    public boolean update() {
        synchronized (this) {
            if (updateSurface) {
                // Must run on the thread whose GL context owns the texture.
                mSurface.updateTexImage();
                updateSurface = false;
                // True tells the caller the texture now holds a new frame.
                return true;
            }
        }

        return false;
    }
}
