/*
 * Supplies the surface and web views for the cast display, and is told when drawing there ends.
 */
package com.soltenor.android.viewer.canvas.chromecast;

import android.view.SurfaceView;
import android.webkit.WebView;

public interface ExternalDisplayRenderer {

    SurfaceView getExternalSurfaceView();

    WebView getExternalWebView();

    void drawingFinished();

}
