/*
 * Wraps an ExoPlayer that is created on demand and loads a single URL as a progressive media
 * source, behind the VideoPlayer interface. Until initialize builds the player, every command does
 * nothing and every query returns 0 or false. release tears the player down so that initialize can
 * build a new one. Muting saves the current volume and sets it to zero, and unMute restores the
 * saved level.
 */
package com.soltenor.android.canvas.video.player;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.soltenor.android.R;

public class ExoVideoPlayer implements VideoPlayer {

    private final Context context;
    /**
     * -1 means no volume has been saved yet; unMute restores only after mute has stored a real
     * value of 0 or more.
     */
    private float originalVolume = -1;

    private ExoPlayer player;
    private boolean isMuted;

    public ExoVideoPlayer(Context context) {
        this.context = context;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    @NonNull
    private MediaSource createMediaSource(String videoUrl) {
        // The URL is read as one progressive stream, fetched with a user agent built from the app
        // name string.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)));
        MediaItem mediaItem = MediaItem.fromUri(videoUrl);
        return new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem);
    }

    @Override
    public long getCurrentPosition() {
        return isInitialized() ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return isInitialized() ? player.getDuration() : 0;
    }

    public void initialize(Player.Listener listener) {
        // Repeated calls are ignored, including the listener they pass, so only the first listener
        // is attached.
        if (isInitialized()) {
            return;
        }

        // Create a default TrackSelector
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, videoTrackSelectionFactory);

        // Create the player
        player = new SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build();

        player.addListener(listener);
    }

    @Override
    public boolean isInitialized() {
        return player != null;
    }

    @Override
    public boolean isPlaying() {
        return isInitialized() && player.isPlaying();
    }

    @Override
    public void loadAndPlay(String url, boolean startPlaying, long startPositionMillis) {
        if (isInitialized()) {
            // Order matters: the source and playWhenReady are set before prepare, and the seek
            // comes after it. A start position of 0 or less skips the seek.
            player.setMediaSource(createMediaSource(url));
            player.setPlayWhenReady(startPlaying);
            player.prepare();
            if (startPositionMillis > 0) {
                player.seekTo(startPositionMillis);
            }
        }
    }

    @Override
    public void mute() {
        // The isMuted guard stops a second mute from overwriting the saved volume with 0. For
        // example, a volume of 0.8 muted twice still restores to 0.8.
        if (isInitialized() && !isMuted) {
            originalVolume = player.getVolume();
            player.setVolume(0);
            isMuted = true;
        }
    }

    @Override
    public void pause() {
        if (isInitialized()) {
            player.pause();
        }
    }

    @Override
    public void play() {
        if (isInitialized()) {
            player.play();
        }
    }

    @Override
    public void release() {
        if (isInitialized()) {
            player.release();
            // Nulling the player makes isInitialized false again. isMuted is reset so the next
            // mute saves a fresh volume, but originalVolume is kept.
            player = null;
            isMuted = false;
        }
    }

    @Override
    public void seekTo(long positionMillis) {
        if (isInitialized()) {
            player.seekTo(positionMillis);
        }
    }

    @Override
    public void stop() {
        if (isInitialized()) {
            player.stop();
        }
    }

    @Override
    public void unMute() {
        if (isInitialized() && isMuted) {
            if (0 <= originalVolume) {
                player.setVolume(originalVolume);
                isMuted = false;
            }
        }
    }

}
