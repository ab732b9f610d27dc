/*
 * Connects SoltenorViewerVideoView's annotated fields and click handlers to the views found under
 * a source view, and undoes that in unbind. The constructor fills each field by id, casting where
 * a specific type is needed, and attaches click listeners to the play/pause and fullscreen-exit
 * views. unbind clears the same fields and listeners and can run only once.
 */
package com.soltenor.android.canvas.video;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.soltenor.android.R;

/**
 * Holds the target and the two clickable views so that unbind can find what to clear.
 */
public class SoltenorViewerVideoView_ViewBinding implements Unbinder {
  private SoltenorViewerVideoView target;

  private View playPauseClickView;
  private View fullscreenExitClickView;

  @UiThread
  public SoltenorViewerVideoView_ViewBinding(SoltenorViewerVideoView target) {
    // Uses the target itself as the root to search, matching ButterKnife.bind(this) in the view's
    // initialize.
    this(target, target);
  }

  @UiThread
  public SoltenorViewerVideoView_ViewBinding(final SoltenorViewerVideoView target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if its id is absent from the
    // inflated layout. A layout change therefore shows up at bind time rather than later as a null
    // field.
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'simpleExoPlayerView'", PlayerView.class);
    target.exoPlayerContainer = Utils.findRequiredViewAsType(source, R.id.exo_player_container, "field 'exoPlayerContainer'", ViewGroup.class);
    target.exoPlayerOverlay = Utils.findRequiredView(source, R.id.exo_player_overlay, "field 'exoPlayerOverlay'");
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    // This view backs both a field and a click method, so it is looked up once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.play_pause_view, "field 'playPauseView' and method 'onPlayPauseClicked'");
    target.playPauseView = Utils.castView(view, R.id.play_pause_view, "field 'playPauseView'", PlayPauseView.class);
    playPauseClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClicked();
      }
    });
    target.backgroundView = Utils.findRequiredView(source, R.id.background_view, "field 'backgroundView'");
    target.youtubePlayerContainer = Utils.findRequiredViewAsType(source, R.id.youtube_player_container, "field 'youtubePlayerContainer'", ViewGroup.class);
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    target.errorContainer = Utils.findRequiredView(source, R.id.error_container, "field 'errorContainer'");
    view = Utils.findRequiredView(source, R.id.fullscreen_exit, "field 'fullscreenExit' and method 'onFullscreenExitClicked'");
    target.fullscreenExit = view;
    fullscreenExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullscreenExitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoltenorViewerVideoView target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleExoPlayerView = null;
    target.exoPlayerContainer = null;
    target.exoPlayerOverlay = null;
    target.progressBar = null;
    target.playPauseView = null;
    target.backgroundView = null;
    target.youtubePlayerContainer = null;
    target.youTubePlayerView = null;
    target.errorContainer = null;
    target.fullscreenExit = null;

    // Removing the listeners stops the views from holding references to the target.
    playPauseClickView.setOnClickListener(null);
    playPauseClickView = null;
    fullscreenExitClickView.setOnClickListener(null);
    fullscreenExitClickView = null;
  }
}
