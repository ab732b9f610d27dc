/*
 * Lets the presentation borrow the activity's canvas and video views and hand them back when
 * drawing ends.
 */
package com.soltenor.android.canvas.chromecast;

import android.view.View;

interface ExternalDisplayRenderer {
  View getCanvasView();

  View getVideoView();
  void drawingFinished(View canvas, View videoView);
}
