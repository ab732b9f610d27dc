/*
 * Callback pair a video WebView uses to report when it is shown or hidden.
 */
package com.soltenor.android.viewer.bindings;

public interface VideoWebViewStatusHandler {
    public void onVideoWebViewIsVisible();
    public void onVideoWebViewIsInvisible();
}
