/*
 * Presenter for an embedded video viewer. The private load chooses one of three paths by media
 * type, YouTube, Vimeo or a direct file, and each path makes one VideoPlayer the
 * currentlyActiveVideoPlayer; play, pause, seek and the position queries all go to that player.
 * The Vimeo and direct-file paths share one ExoVideoPlayer, which is kept while it reports itself
 * initialised; the Vimeo path first fetches a config and then plays a progressive stream from it.
 * loadedUrl and loadedMediaType record the current request so that late Vimeo responses for an
 * older request are dropped, and saveState/restoreState carry them, together with visibility,
 * playing state and position, through a Bundle.
 */
package com.soltenor.android.canvas.video;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.soltenor.android.canvas.video.player.ExoVideoPlayer;
import com.soltenor.android.canvas.video.player.VideoPlayer;
import com.soltenor.android.canvas.video.player.YoutubeVideoPlayer;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.video.VimeoResponse;
import com.soltenor.android.network.video.VimeoResponseConverter;
import com.soltenor.android.network.video.VimeoService;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class SoltenorViewerVideoPresenter extends BasePresenterImpl<SoltenorViewerVideoContract.View> implements SoltenorViewerVideoContract.Presenter {
    private final Context context;
    /**
     * The player that the transport and position methods delegate to. It is null until a load sets
     * it and again after stop or destroy, so those methods then return 0 or false, or do nothing.
     */
    @Nullable
    private VideoPlayer currentlyActiveVideoPlayer;
    private VideoPlayer exoVideoPlayer;
    private boolean isVisible;
    /**
     * Set to the requested type by load and reset to -1 by stop. Together with loadedUrl it lets
     * the Vimeo callback recognise stale responses.
     */
    private int loadedMediaType;
    private String loadedUrl;
    private final VimeoService vimeoService;
    private VideoPlayer youtubeVideoPlayer;
    private final VideoPlaybackOptions playbackOptions;

    /**
     * The presenter binds itself to the view and starts hidden with isVisible false, so the first
     * show() is the call that makes the view visible.
     */
    public SoltenorViewerVideoPresenter(Context context, SoltenorViewerVideoView view, VimeoService vimeoService, VideoPlaybackOptions playbackOptions) {
        this.context = context;
        this.vimeoService = vimeoService;
        this.playbackOptions = playbackOptions;

        view.bindPresenter(this);
        view.setVisible(false);
    }

    @NonNull
    private Player.Listener createEventListener() {
        return new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isViewBound()) {
                    getView().setPlayPauseState(isPlaying);
                    // When playback actually starts, the overlay set by the load methods and any
                    // buffering spinner are dismissed.
                    if(isPlaying){
                        getView().setExoPlayerOverlayVisible(false);
                        getView().setProgressVisible(false);
                    }

                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (isViewBound()) {
                    // 2 is the buffering playback state
                    getView().setProgressVisible(state == 2);
                }
            }

            @Override
            public void onPlayerError(@NonNull ExoPlaybackException error) {
                if (isViewBound()) {
                    getView().showError();
                }
            }
        };
    }

    /**
     * Direct-file path. The Exo player is attached to the view with its overlay shown, the overlay
     * stays until onIsPlayingChanged(true), and the URL goes straight to the player.
     */
    private void loadVideo(String url, boolean autoPlay, long seekTo) {
        setupExoVideoPlayer();
        currentlyActiveVideoPlayer = exoVideoPlayer;
        getView().showExoPlayer();
        getView().setExoPlayerOverlayVisible(true);
        getView().showControls(playbackOptions.getEnableControls());
        exoVideoPlayer.loadAndPlay(url, autoPlay, seekTo);
        muteVideoIfRequested();

    }

    /**
     * Vimeo path. The view and spinner are set up at once, but the player gets a stream URL only
     * when the asynchronous config request returns.
     */
    private void loadVimeoVideo(String url, boolean autoPlay, long seekTo) {
        setupExoVideoPlayer();
        currentlyActiveVideoPlayer = exoVideoPlayer;
        getView().showExoPlayer();
        getView().setExoPlayerOverlayVisible(true);
        getView().setProgressVisible(true);
        getView().showControls(playbackOptions.getEnableControls());

        vimeoService.getVimeoConfig(url).enqueue(new NetworkCallback<ResponseBody>() {
            @Override
            public void onFailure(@NonNull Throwable throwable) {
                if (isViewBound() && isVisible()) {
                    getView().showError();
                }
            }

            @Override
            public void onSuccess(@NonNull ResponseBody responseBody) {
                VimeoResponse vimeoResponse = VimeoResponseConverter.INSTANCE.convert(responseBody);
                // The result is applied only while the viewer is still visible and this Vimeo URL
                // is still the current request. For example, if Vimeo A is loaded and then Vimeo
                // B, A's late response fails url.equals(loadedUrl) and is ignored; a stop in
                // between sets the type to -1 with the same effect.
                if (isViewBound() && isVisible() && loadedMediaType == 1 && url.equals(loadedUrl)) {
                    getView().setProgressVisible(false);
                    String bestStreamUrl = getBestStreamUrl(vimeoResponse);
                    if (bestStreamUrl != null) {
                        exoVideoPlayer.loadAndPlay(bestStreamUrl, autoPlay, seekTo);
                    } else {
                        getView().showError();
                    }
                }
            }
        });
        // This runs before any stream URL arrives, so it mutes the Exo player that has just been
        // made active.
        muteVideoIfRequested();
    }

    private void loadYoutubeVideo(String url, boolean autoPlay, long seekTo) {
        // The YouTube path waits for the view's player callback. A new YoutubeVideoPlayer is built
        // on each load and becomes active only inside this callback, so control calls made earlier
        // reach the previous player or none.
        getView().getYoutubePlayerWhenReady(youtubePlayerView -> {
            getView().showYoutubePlayer();
            getView().showControls(playbackOptions.getEnableControls());

            YoutubeVideoPlayer youtubeVideoPlayer = new YoutubeVideoPlayer();
            youtubeVideoPlayer.initialize(youtubePlayerView, () -> {
                if (isViewBound() && isVisible()) {
                    getView().showError();
                }
            });

            this.youtubeVideoPlayer = youtubeVideoPlayer;
            this.currentlyActiveVideoPlayer = youtubeVideoPlayer;
            this.youtubeVideoPlayer.loadAndPlay(url, autoPlay, seekTo);
            // Muting is repeated here because the mute in load runs before this callback has set
            // the active player.
            muteVideoIfRequested();

        });
    }

    private void muteVideoIfRequested() {
        if(playbackOptions.getPlayVideosMuted()){
            if(currentlyActiveVideoPlayer != null){
                currentlyActiveVideoPlayer.mute();
            }
        }
    }

    /**
     * A new ExoVideoPlayer is built and initialised when none exists or the stored one reports it
     * is not initialised; otherwise the stored one is reused. In both cases its underlying player
     * is attached to the view again.
     */
    private void setupExoVideoPlayer() {
        if (exoVideoPlayer == null || !exoVideoPlayer.isInitialized()) {
            ExoVideoPlayer exoVideoPlayer = new ExoVideoPlayer(this.context);
            exoVideoPlayer.initialize(createEventListener());
            setExoPlayer(exoVideoPlayer);
        }

        getView().setExoPlayer(((ExoVideoPlayer) exoVideoPlayer).getPlayer());
    }

    @Override
    public void destroy() {

        currentlyActiveVideoPlayer = null;

        if (exoVideoPlayer != null) {
            exoVideoPlayer.release();
            exoVideoPlayer = null;
        }

        if (youtubeVideoPlayer != null) {
            youtubeVideoPlayer.release();
            youtubeVideoPlayer = null;
        }
    }

    @Nullable
    /* package */ String getBestStreamUrl(VimeoResponse vimeoResponse) {
        if (vimeoResponse != null && vimeoResponse.getProgressiveUrls() != null && vimeoResponse.getProgressiveUrls().size() > 0) {
            Pair<Integer, String> bestVideo = vimeoResponse.getProgressiveUrls().get(0);
            for (Pair<Integer, String> progressiveUrl : vimeoResponse.getProgressiveUrls()) {
                if (progressiveUrl.first > bestVideo.first) {
                    bestVideo = progressiveUrl;
                }
            }
            return bestVideo.second;
        } else {
            return null;
        }
    }

    @Override
    public int getCurrentPosition() {
        if (this.currentlyActiveVideoPlayer != null) {
            // The long position is narrowed to int; millisecond values fit only below about 24.8
            // days.
            return (int) this.currentlyActiveVideoPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public int getDuration() {
        if (this.currentlyActiveVideoPlayer != null) {
            return (int) this.currentlyActiveVideoPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public void hide() {
        // Acts only on a visible, bound view. It leaves currentlyActiveVideoPlayer set; clearing
        // it is done by stop.
        if (isVisible && isViewBound()) {
            isVisible = false;
            getView().setVisible(false);
            getView().hidePlayersAndErrors();
        }
    }

    @Override
    public boolean isPaused() {
        // With no active player, neither isPaused nor isPlaying is true.
        return this.currentlyActiveVideoPlayer != null && !this.currentlyActiveVideoPlayer.isPlaying();
    }

    @Override
    public boolean isPlaying() {
        return this.currentlyActiveVideoPlayer != null && this.currentlyActiveVideoPlayer.isPlaying();
    }

    @Override
    public boolean isVisible() {
        return this.isVisible;
    }

    @Override
    public boolean load(int mediaType, String url, int seconds) {
        return load(mediaType, url, true, TimeUnit.SECONDS.toMillis(seconds));
    }

    @Override
    public void onExoPlayerVisibilityChange(int visibility) {
        // Controls appear only when they are enabled in the options and the view reports the Exo
        // player visible.
        if (isViewBound()) {
            // 0 is the visible state
            getView().showControls(playbackOptions.getEnableControls() && visibility == 0);
        }
    }

    @Override
    public void onFullscreenExitClicked() {
        stopVideo();
    }

    @Override
    public void onPlayPauseClicked() {
        // This toggles exoVideoPlayer directly, not the active player, so it affects only
        // Exo-backed media.
        if (exoVideoPlayer.isPlaying()) {
            exoVideoPlayer.pause();
        } else {
            exoVideoPlayer.play();
        }
    }

    @Override
    public void pause() {
        if (this.currentlyActiveVideoPlayer != null) {
            this.currentlyActiveVideoPlayer.pause();
        }
    }

    @Override
    public void play() {
        if (this.currentlyActiveVideoPlayer != null) {
            this.currentlyActiveVideoPlayer.play();
        }
    }

    @Override
    public void restoreState(@NonNull Bundle savedState) {
        PlayerState playerState = savedState.getParcelable("PLAYER_STATE");
        if (playerState != null) {
            // Visibility is restored before loading because the Vimeo and YouTube callbacks check
            // isVisible() before showing results. The load resumes at the saved position and
            // autoplays only if the video was playing; with no saved URL nothing is loaded.
            this.isVisible = playerState.isVisible();
            getView().setVisible(playerState.isVisible());
            if (playerState.getUrl() != null) {
                this.load(playerState.getMediaType(), playerState.getUrl(), playerState.isPlaying(), playerState.getSeekTo());
            }
        }
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        // After stop, loadedUrl is null, so restoring this snapshot loads nothing.
        bundle.putParcelable("PLAYER_STATE", new PlayerState(this.isVisible, this.isPlaying(), this.loadedUrl, this.loadedMediaType, this.getCurrentPosition()));
        return bundle;
    }

    @Override
    public void seekTo(int positionMillis) {
        if (this.currentlyActiveVideoPlayer != null) {
            this.currentlyActiveVideoPlayer.seekTo(positionMillis);
        }
    }

    @VisibleForTesting
    /* package */ void setExoPlayer(VideoPlayer exoVideoPlayer) {
        this.exoVideoPlayer = exoVideoPlayer;
    }

    @Override
    public void show() {
        if (!isVisible && isViewBound()) {
            isVisible = true;
            getView().setVisible(true);
        }
    }

    @Override
    public void stop() {
        // Clearing the request first makes any pending Vimeo response fail its check in the
        // callback.
        this.loadedUrl = null;
        this.loadedMediaType = -1;

        if (this.currentlyActiveVideoPlayer != null) {
            this.currentlyActiveVideoPlayer.stop();
            this.currentlyActiveVideoPlayer = null;
        }
    }

    @Override
    public boolean stopVideo() {
        // Stops and hides only a visible viewer. The result tells the caller whether anything was
        // closed.
        if (this.isVisible()) {
            stop();
            hide();
            return true;
        } else {
            return false;
        }
    }

    private boolean load(int mediaType, String url, boolean autoPlay, long startPositionMillis) {
        // Without a bound view it returns false and records nothing. An unknown media type also
        // returns false, but the URL and type are still recorded.
        if (isViewBound()) {
            this.loadedMediaType = mediaType;
            this.loadedUrl = url;

            // media types: 0 = YouTube, 1 = Vimeo, 2 = direct video file
            if (mediaType == 0) {
                this.loadYoutubeVideo(url, autoPlay, startPositionMillis);
                // This mute reaches whatever player was active before the YouTube callback runs.
                muteVideoIfRequested();
                return true;
            } else if (mediaType == 1) {
                this.loadVimeoVideo(url, autoPlay, startPositionMillis);
                return true;
            } else if (mediaType == 2) {
                this.loadVideo(url, autoPlay, startPositionMillis);
                return true;
            }
        }

        return false;
    }
}
