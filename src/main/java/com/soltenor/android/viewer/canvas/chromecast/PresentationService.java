/*
 * Shows the canvas on the display given by the casting session. ChromeCast passes this class to
 * e.startService, and onCreatePresentation builds a SoltenorPresentation on that display with the
 * renderer held by the ChromeCast singleton. The presentation puts the renderer's surface and web
 * views into the cast layout, or keeps the default screen when there is no renderer.
 * showPlaceholder brings the default screen back and tells the renderer that drawing is finished.
 */
package com.soltenor.android.viewer.canvas.chromecast;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.cast.e;
import com.soltenor.android.R;

public class PresentationService extends e {

    /**
     * Null until onCreatePresentation runs; both onDismissPresentation and showPlaceholder check
     * for that.
     */
    private SoltenorPresentation soltenorPresentation;


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCreatePresentation(Display display) {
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

    private static class SoltenorPresentation extends com.google.android.gms.cast.b {
        private ExternalDisplayRenderer externalDisplayRenderer;
        private FrameLayout rootView;


        public SoltenorPresentation(PresentationService service, Display display, ExternalDisplayRenderer externalDisplayRenderer) {
            super(service, display);
            this.externalDisplayRenderer = externalDisplayRenderer;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            LayoutInflater inflater = getLayoutInflater();
            rootView = (FrameLayout) inflater.inflate(R.layout.cast_external_display, null);
            if (externalDisplayRenderer != null) {
                // Indexes 0 and 1 put the surface and web views first among the layout's children.
                // The views from the inflated layout, including the default screen, therefore draw
                // above them.
                rootView.addView(externalDisplayRenderer.getExternalSurfaceView(), 0);
                rootView.addView(externalDisplayRenderer.getExternalWebView(), 1);
                rootView.findViewById(R.id.cast_soltenor_default_screen).setVisibility(View.GONE);
            }
            setContentView(rootView);
        }

        public void showPlaceholder() {
            if (externalDisplayRenderer != null) {
                externalDisplayRenderer.drawingFinished();
            }
            // Relies on rootView, which is set in onCreate.
            rootView.findViewById(R.id.cast_soltenor_default_screen).setVisibility(View.VISIBLE);
        }


        @Override
        public void onStop() {
            // Tells the renderer to stop drawing when the presentation stops.
            if (externalDisplayRenderer != null) {
                externalDisplayRenderer.drawingFinished();
            }
        }
    }
}
