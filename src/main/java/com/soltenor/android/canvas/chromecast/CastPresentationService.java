/*
 * A Cast remote-display service that shows the viewer's canvas, and the video view if there is
 * one, on the Cast display. When the Cast framework creates the presentation, the views are taken
 * from the activity through the renderer held by the ChromeCast singleton and moved into the
 * presentation layout, and the default screen is hidden. On onStop or a placeholder request, they
 * are handed back to the activity through drawingFinished.
 */
package com.soltenor.android.canvas.chromecast;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.cast.CastPresentation;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.soltenor.android.R;

public class CastPresentationService extends CastRemoteDisplayLocalService {

  private SoltenorPresentation soltenorPresentation;

  @Override
  public void onCreatePresentation(Display display) {
    // The renderer is null if initChromeCast never ran or returned early. Then the presentation
    // shows only the default screen.
    soltenorPresentation = new SoltenorPresentation(this, display, ChromeCast.getInstance().getExternalDisplayRenderer());
    soltenorPresentation.show();
  }

  @Override
  public void onDismissPresentation() {
    if (soltenorPresentation != null) {
      soltenorPresentation.dismiss();
    }
  }

  public void showPlaceholder() {
    if (soltenorPresentation != null) {
      soltenorPresentation.showPlaceholder();
    }
  }

  private static class SoltenorPresentation extends CastPresentation {
    private ExternalDisplayRenderer externalDisplayRenderer;
    private FrameLayout rootView;

    SoltenorPresentation(CastPresentationService service, Display display, ExternalDisplayRenderer externalDisplayRenderer) {
      super(service, display);
      this.externalDisplayRenderer = externalDisplayRenderer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The parent is null because setContentView below attaches the layout, not a container.
      rootView = (FrameLayout) getLayoutInflater().inflate(R.layout.cast_external_display, null);
      if (externalDisplayRenderer != null) {
        View canvas = externalDisplayRenderer.getCanvasView();
        canvas.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT));
        // Index 0 puts the canvas behind the layout's existing children, while the video view is
        // added on top.
        rootView.addView(canvas, 0);
        View videoView = externalDisplayRenderer.getVideoView();
        if (videoView != null) {
          rootView.addView(videoView);
        }
        rootView.findViewById(R.id.cast_soltenor_default_screen).setVisibility(View.GONE);
      }

      setContentView(rootView);
    }

    @Override
    public void onStop() {
      super.onStop();
      if (externalDisplayRenderer != null) {
        // The views are found by id inside the presentation layout. If they were already handed
        // back, these lookups return null and drawingFinished skips them.
        externalDisplayRenderer.drawingFinished(rootView.findViewById(R.id.fragment_canvas_view),
          rootView.findViewById(R.id.soltenor_viewer_video_view));
      }
    }

    void showPlaceholder() {
      if (externalDisplayRenderer != null) {
        externalDisplayRenderer.drawingFinished(rootView.findViewById(R.id.fragment_canvas_view),
          rootView.findViewById(R.id.soltenor_viewer_video_view));
      }
      // The default screen is shown after the views are returned, so the Cast display shows it in
      // place of the canvas.
      rootView.findViewById(R.id.cast_soltenor_default_screen).setVisibility(View.VISIBLE);
    }
  }
}
