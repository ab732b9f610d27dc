/*
 * Pairs the video View and Presenter interfaces so each side sees only the other's contract. The
 * view offers two players, an ExoPlayer surface and a YouTube player, plus overlay, progress,
 * play/pause, controls and error state. The presenter adds lifecycle, state saving and the
 * user-input callbacks the view forwards.
 */
package com.soltenor.android.canvas.video;

import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.viewer.VideoPlayerInterface;

/**
 * Contract between SoltenorViewerVideoView and its presenter, which is also the engine's video
 * player.
 */
public class SoltenorViewerVideoContract {

    public interface View extends BaseView<Presenter> {

        void setVisible(boolean visible);

        void hidePlayersAndErrors();

        void showExoPlayer();

        void showYoutubePlayer();

        void setExoPlayer(ExoPlayer player);

        void setExoPlayerOverlayVisible(boolean visible);

        void setProgressVisible(boolean visible);

        void setPlayPauseState(boolean play);

        void showControls(boolean visible);

        void showError();

        /**
         * The YouTube player is delivered later through the callback rather than returned, because
         * the view may not have it yet.
         */
        void getYoutubePlayerWhenReady(YouTubePlayerCallback callback);

        void release();
    }

    /**
     * Because the presenter is also a VideoPlayerInterface, one object both drives this view and
     * receives the calls declared there.
     */
    public interface Presenter extends BasePresenter<View>, VideoPlayerInterface {

        void destroy();

        boolean stopVideo();

        Bundle saveState();

        void restoreState(Bundle savedState);

        void onExoPlayerVisibilityChange(int visibility);

        void onFullscreenExitClicked();

        void onPlayPauseClicked();
    }
}
