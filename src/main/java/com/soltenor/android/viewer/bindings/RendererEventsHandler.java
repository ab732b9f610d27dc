/*
 * Wraps a native renderer reached through the pointer cPtr. It exposes a rendering-finished
 * observable, built once from a native handle in the constructor, and hands screenshot requests
 * with their string argument unchanged to native code.
 */
package com.soltenor.android.viewer.bindings;

import com.soltenor.android.core.observer.NativeObservable;
import com.soltenor.android.core.observer.Observable;

public final class RendererEventsHandler {

    private final long cPtr;
    private final NativeObservable<Boolean> renderingFinishedEvent;

    RendererEventsHandler(long cPtr) {
        this.cPtr = cPtr;
        this.renderingFinishedEvent = Observable.create(nativeGetRenderingFinishedEvent(cPtr), Boolean.class);
    }

    public final NativeObservable<Boolean> getRenderingFinishedEvent() {
        return renderingFinishedEvent;
    }

    public final void createScreenshot(String onScreenshotDrawn) {
        nativeCreateScreenshot(cPtr, onScreenshotDrawn);
    }

    private native long nativeGetRenderingFinishedEvent(long cPtr);
    private native void nativeCreateScreenshot(long cPtr, String onScreenshotDrawn);
}
