/*
 * Hosts two alternative video surfaces, an ExoPlayer view and a YouTube iframe player, together
 * with an error panel. It shows at most one of them at a time through showExoPlayer,
 * showYoutubePlayer, showError or hidePlayersAndErrors. The view itself decides little: clicks and
 * ExoPlayer controller visibility changes go to the bound presenter. The presenter then sets
 * visibility, play/pause state, progress and controls back through the contract methods. Callers
 * must construct the view, call initialize to inflate the layout and bind the child views, and
 * bind a presenter before any click or controller callback can arrive.
 */
package com.soltenor.android.canvas.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;
import com.soltenor.android.R;
import com.soltenor.android.utility.AnimationUtils;

public class SoltenorViewerVideoView extends FrameLayout implements SoltenorViewerVideoContract.View {

    /**
     * Key under which the FrameLayout's own saved state is nested inside the presenter's bundle.
     */
    private static final String STATE_SUPER = "STATE_SUPER";

    @BindView(R.id.video_player_view)
    PlayerView simpleExoPlayerView;

    @BindView(R.id.exo_player_container)
    ViewGroup exoPlayerContainer;
    @BindView(R.id.exo_player_overlay)
    View exoPlayerOverlay;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.play_pause_view)
    PlayPauseView playPauseView;
    @BindView(R.id.background_view)
    View backgroundView;

    @BindView(R.id.youtube_player_container)
    ViewGroup youtubePlayerContainer;
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.error_container)
    View errorContainer;

    @BindView(R.id.fullscreen_exit)
    View fullscreenExit;

    /**
     * Read without a null check in the click handlers and in the ExoPlayer visibility listener, so
     * bindPresenter must run before those can fire.
     */
    private SoltenorViewerVideoContract.Presenter presenter;

    /**
     * Stays null until the YouTube player reports onReady, which is why showControls checks it.
     */
    private DefaultPlayerUiController youtubePlayerController;
    /**
     * Last value passed to showControls. setProgressVisible uses it so the spinner and the
     * play/pause button stay hidden while controls are off, and onReady uses it for the initial
     * YouTube UI state.
     */
    private boolean isControlsVisible;

    /**
     * None of the constructors inflates the layout, so initialize has to be called separately.
     */
    public SoltenorViewerVideoView(Context context) {
        super(context);
    }

    public SoltenorViewerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoltenorViewerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindPresenter(SoltenorViewerVideoContract.Presenter presenter) {
        // The presenter is stored before it receives this view, so any call it makes back during
        // bindView finds the field already set.
        this.presenter = presenter;
        presenter.bindView(this);
    }

    @Override
    public void getYoutubePlayerWhenReady(YouTubePlayerCallback callback) {
        youTubePlayerView.getYouTubePlayerWhenReady(callback);
    }

    @Override
    public void hidePlayersAndErrors() {
        youtubePlayerContainer.setVisibility(GONE);
        errorContainer.setVisibility(GONE);
        exoPlayerContainer.setVisibility(GONE);
    }

    public void initialize() {
        // Inflating with attachToRoot true makes the layout's children direct children of this
        // FrameLayout, and ButterKnife.bind then fills the @BindView fields. Both player
        // initializers read those fields, so they must run after this.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_view, this, true);
        ButterKnife.bind(this);

        initializeExoplayer();
        initializeYoutubePlayer();

        // View is gone by default
        setVisibility(View.GONE);
    }

    @OnClick(R.id.fullscreen_exit)
    public void onFullscreenExitClicked() {
        presenter.onFullscreenExitClicked();
    }

    @OnClick(R.id.play_pause_view)
    public void onPlayPauseClicked() {
        presenter.onPlayPauseClicked();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The bundle is unpacked only when a presenter exists to take its part; otherwise the
        // state goes to the superclass unchanged.
        if (presenter != null && state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            presenter.restoreState(bundle);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        if (presenter != null) {
            // The presenter's bundle is the outer container: the superclass state is added to it
            // under STATE_SUPER and read back out in onRestoreInstanceState.
            Bundle bundle = presenter.saveState();
            bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
            return bundle;
        } else {
            return super.onSaveInstanceState();
        }
    }

    @Override
    public void release() {
        youTubePlayerView.release();
    }

    @Override
    public void setExoPlayer(ExoPlayer player) {
        simpleExoPlayerView.setPlayer(player);
    }

    @Override
    public void setExoPlayerOverlayVisible(boolean visible) {
        exoPlayerOverlay.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setPlayPauseState(boolean play) {
        // Toggles only when the requested flag equals playPauseView.isPlay(). For example, play
        // true with isPlay() true toggles, while play true with isPlay() false leaves the view as
        // it is.
        if (play && playPauseView.isPlay() || !play && !playPauseView.isPlay()) {
            playPauseView.toggle();
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // The spinner and the play/pause button share one slot: while progress is shown the button
        // is hidden. Example: with controls hidden, visible true keeps the progress bar gone;
        // later, visible false with controls shown brings the button back.
        if (visible) {
            if (isControlsVisible) {
                progressBar.setVisibility(VISIBLE);
                playPauseView.setVisible(false);
            } else {
                progressBar.setVisibility(GONE);
            }
        } else {
            progressBar.setVisibility(GONE);
            if (isControlsVisible) {
                playPauseView.setVisible(true);
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showControls(boolean visible) {
        // The ExoPlayer controller is only hidden here, never shown.
        if (!visible) {
            simpleExoPlayerView.hideController();
        }
        isControlsVisible = visible;

        playPauseView.createVisibilityAnimator(visible).start();

        // Cancelling first lets the new fade start from the current alpha instead of competing
        // with an unfinished fade when controls toggle quickly.
        backgroundView.animate().cancel();
        backgroundView.animate()
                .alpha(visible ? 1 : 0)
                .setDuration(AnimationUtils.getShortDuration(getContext()))
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();

        if (youtubePlayerController != null) {
            youtubePlayerController.showUi(isControlsVisible);
        }
    }

    @Override
    public void showError() {
        youtubePlayerContainer.setVisibility(GONE);
        exoPlayerContainer.setVisibility(GONE);
        errorContainer.setVisibility(VISIBLE);
    }

    @Override
    public void showExoPlayer() {
        youtubePlayerContainer.setVisibility(GONE);
        errorContainer.setVisibility(GONE);
        exoPlayerContainer.setVisibility(VISIBLE);
    }

    @Override
    public void showYoutubePlayer() {
        youtubePlayerContainer.setVisibility(VISIBLE);
        errorContainer.setVisibility(GONE);
        exoPlayerContainer.setVisibility(GONE);
    }

    private void initializeExoplayer() {
        // The lambda reads presenter when it runs, not when it is registered.
        simpleExoPlayerView.setControllerVisibilityListener(visibility -> presenter.onExoPlayerVisibilityChange(visibility));

        // In portrait the fullscreen-exit button is removed, and the YouTube fullscreen button set
        // up in onReady is hidden under the same condition.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullscreenExit.setVisibility(GONE);
        }
    }

    private void initializeYoutubePlayer() {
        // controls(0) turns off the iframe's own controls, because a DefaultPlayerUiController is
        // installed as the custom UI once the player is ready.
        IFramePlayerOptions playerOptions = new IFramePlayerOptions.Builder()
                .controls(0).build();

        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer initializedYouTubePlayer) {
                // Runs once the iframe player is ready. The controller starts from the current
                // isControlsVisible and hides the YouTube button, and its fullscreen button calls
                // the same presenter method as fullscreenExit.
                youtubePlayerController = new DefaultPlayerUiController(youTubePlayerView, initializedYouTubePlayer);
                youtubePlayerController.showUi(isControlsVisible);
                youtubePlayerController.showYouTubeButton(false);
                youtubePlayerController.showFullscreenButton(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT);
                youtubePlayerController.setFullScreenButtonClickListener(view -> onFullscreenExitClicked());

                youTubePlayerView.setCustomPlayerUi(youtubePlayerController.getRootView());
            }
        }, playerOptions);
    }

}
