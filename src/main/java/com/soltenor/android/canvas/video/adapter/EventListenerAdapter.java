/*
 * Supplies an empty body for every callback of the e.a interface, so a subclass overrides only the
 * callbacks it cares about and inherits no-ops for the rest.
 */
package com.soltenor.android.canvas.video.adapter;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.e;
import com.google.android.exoplayer2.k;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.source.i;
import com.google.android.exoplayer2.t.g;

public class EventListenerAdapter implements e.a {

    @Override
    public void onTimelineChanged(q timeline, Object o) {

    }

    @Override
    public void onTracksChanged(i trackGroupArray, g trackSelectionArray) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Empty like every other callback here; a subclass that must react to play-when-ready or
     * playback-state changes overrides this.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlaybackParametersChanged(k playbackParameters) {
    }
}
