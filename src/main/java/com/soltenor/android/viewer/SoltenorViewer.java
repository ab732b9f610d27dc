/*
 * Java handle for one native viewer, held as the pointer mViewerPtr that almost every method
 * passes to a native call. initialize creates the native viewer, builds the loading-status and
 * download-progress observables from it and adds an EngineView to the parent; native start runs
 * once the surface is ready and reports to the InitListener. open loads a document with a fresh
 * native media asset manager, while pause and resume forward lifecycle changes. destroy frees both
 * native objects, and finalize throws if the viewer was never destroyed.
 */
package com.soltenor.android.viewer;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.soltenor.android.core.EngineView;
import com.soltenor.android.core.gestures.EngineGesturesDetector;
import com.soltenor.android.core.observer.NativeObservable;
import com.soltenor.android.core.observer.Observable;

import java.util.HashMap;

public class SoltenorViewer {

    public static final String TAG = "SoltenorViewer";

    /**
     * Zero means no native viewer exists, either before initialize or after destroy; destroy and
     * finalize both test for zero.
     */
    protected long mViewerPtr;
    /**
     * Owned here: replaced on every open and freed in destroy; zero until the first open.
     */
    protected long mMediaAssetManagerPtr;

    /**
     * Set by pause and cleared by resume, so the native resume call is made only once for each
     * pause.
     */
    private boolean mPaused;
    /**
     * Once true it stays true, so native start runs at most once even if the surface becomes ready
     * again.
     */
    private boolean mIsReady;

    private EngineView mEngineView;

    /**
     * Null until initialize has run setupObservers.
     */
    NativeObservable<LoadingStatus> mLoadingStatusSignal;
    NativeObservable<Float> mDownloadProgressSignal;

    public static final int OPEN_RESULT_SUCCESS = 0;
    public static final int OPEN_RESULT_FAILED_TO_OPEN_FILE = 1;
    public static final int OPEN_RESULT_FAILED_TO_PARSE_XML = 2;
    public static final int OPEN_RESULT_FAILED_WITH_UNKNOWN_ELEMENTS = 3;

    public interface InitListener
    {
        public void onReady();
        public void onError();
    }

    public interface ScreenshotListener {
        void onScreenshotComplete(boolean successful);
    }

    public interface UserActivityListener {
        void onUserActivity(int signalType);
    }

    /**
     * Package-private so viewers come from SoltenorViewerLib.createViewer, which checks that the
     * library was configured. Nothing native is allocated until initialize().
     */
    SoltenorViewer()
    {
    }

    private void setupObservers()
    {
        // Reads mViewerPtr, so this must run after nativeCreateViewerApp has set it.
        mLoadingStatusSignal = Observable.create(nativeGetLoadingStatusSignal(mViewerPtr), LoadingStatus.class);
        mDownloadProgressSignal = Observable.create(nativeGetDownloadProgressSignal(mViewerPtr), Float.class);
    }

    public void initialize(final Context context, Handler backgroundHandler, FrameLayout parent, HashMap enginePreferences, final InitListener initListener) {
        // The native viewer is created before the EngineView so the surface callback always has a
        // pointer to start.
        mViewerPtr = nativeCreateViewerApp(enginePreferences);
        setupObservers();

        EngineView.SurfaceReadyListener surfaceReadyListener = new EngineView.SurfaceReadyListener() {
            @Override
            public void onSurfaceReady(long surface) {
                if (!mIsReady) {
                    // On failure mIsReady stays false, so a later surface-ready call tries native
                    // start again.
                    if (nativeOnApplicationStart(mViewerPtr, surface)) {
                        mIsReady = true;
                        if (initListener != null) {
                            initListener.onReady();
                        }
                    } else {
                        if (initListener != null) {
                            initListener.onError();
                        }
                    }
                }
            }
        };
        mEngineView = new EngineView(context, surfaceReadyListener, backgroundHandler);
        // Index 0 places the engine view behind the parent's existing children.
        parent.addView(mEngineView, 0);

        parent.setFocusable(true);
        parent.setFocusableInTouchMode(true);
    }

    public int open(String path, String documentSessionId, LogoType logoType, HashMap<String, String> requestHeaders) {
        // The asset manager is built from the same path and handed to native open. Any previous
        // one is released once native open has taken the new one; destroy() releases the current
        // one after the viewer that uses it.
        long previousMediaAssetManagerPtr = mMediaAssetManagerPtr;
        mMediaAssetManagerPtr = nativeCreateMediaAssetManager(path);
        int result = nativeOpen(mViewerPtr, path, documentSessionId, mMediaAssetManagerPtr, logoType, requestHeaders);
        // Zero on the first open, so nothing is freed then; on the second open the first manager
        // is freed only after nativeOpen has received the new one.
        if (previousMediaAssetManagerPtr != 0) {
            nativeDestroyMediaAssetManager(previousMediaAssetManagerPtr);
        }
        return result;
    }

    public void destroy() {
        if (mViewerPtr != 0) {
            // Quit runs before the engine view and native viewer are torn down, and zeroing the
            // pointer makes a second destroy skip this block.
            nativeOnApplicationQuit(mViewerPtr);
            // mViewerPtr is only set in initialize, which also creates mEngineView, so the view
            // exists whenever this branch runs.
            mEngineView.destroy();
            nativeDestroyViewerApp(mViewerPtr);
            mViewerPtr = 0;
        }
        if (mMediaAssetManagerPtr != 0) {
            nativeDestroyMediaAssetManager(mMediaAssetManagerPtr);
            mMediaAssetManagerPtr = 0;
        }
    }

    /**
     * Frees nothing itself; it throws only when the native viewer pointer is still set, meaning
     * destroy was skipped.
     */
    protected void finalize()
    {
        if (mViewerPtr != 0) {
            throw new IllegalStateException("Destroy was not called on SoltenorViewer.");
        }
    }

    public void enableCanvasInteraction(boolean enable)
    {
        nativeEnableCanvasInteraction(mViewerPtr, enable);
    }

    public float GetCanvasAspectRatio()
    {
        return nativeGetCanvasAspectRatio(mViewerPtr);
    }

    public float GetDocumentAspectRatio()
    {
        return nativeGetDocumentAspectRatio(mViewerPtr);
    }

    public float GetWindowAspectRatio()
    {
        return nativeGetWindowAspectRatio(mViewerPtr);
    }

    public void SetCanvasAspectRatio(float parentAspectRatio)
    {
        nativeSetCanvasAspectRatio(mViewerPtr, parentAspectRatio);
    }

    public NativeObservable<Float> getDownloadProgressSignal()
    {
        return mDownloadProgressSignal;
    }

    public SoltenorNavigator getNavigator()
    {
        // Each call wraps the native navigator handle in a new SoltenorNavigator.
        return new SoltenorNavigator(nativeGetNavigator(mViewerPtr));
    }

    public NativeObservable<LoadingStatus> getLoadingStatusSignal() {
        return mLoadingStatusSignal;
    }

    public void pause() {
        // State is saved before the native pause, and mPaused is set last so that resume acts on
        // it.
        nativeSaveState(mViewerPtr);
        nativeOnApplicationPause(mViewerPtr);
        mPaused = true;
    }

    public void restore() {
        nativeRestoreState(mViewerPtr);
    }

    public void resume() {
        // resume without an earlier pause, such as the first call after initialize, does nothing.
        if (mPaused) {
            nativeOnApplicationResume(mViewerPtr);
            mPaused = false;
        }
    }

    public float getAudioVolume() {
        return nativeGetVolume(mViewerPtr);
    }

    public void setAudioVolume(float volume) {
        nativeSetVolume(mViewerPtr, volume);
    }

    public boolean hasAudio() {
        return nativeHasAudio(mViewerPtr);
    }

    public boolean hasAudioAtPosition(PathPosition position) {
        return nativeHasAudioAtPosition(mViewerPtr, position);
    }

    public boolean hasUnknownElements() {
        return nativeHasUnknownElements(mViewerPtr);
    }

    public void setGestureListener(EngineGesturesDetector.OnGestureEventTypeListener gestureListener) {
        // Needs initialize to have run, because mEngineView is null before it.
        mEngineView.setGestureListener(gestureListener);
    }

    public void takeScreenshot(String path, ScreenshotListener screenshotListener, double maxHeight) {
        nativeTakeScreenshot(mViewerPtr, path, screenshotListener, maxHeight);
    }

    public void setUserActivityListener(UserActivityListener userActivityListener) {
        nativeSetUserActivityListener(mViewerPtr, userActivityListener);

    }

    // GLASSBOX
    public void setGlassboxLogger(SoltenorGlassboxLogger logger) {
        nativeSetGlassboxLogger(mViewerPtr, logger);

    }

    /**
     * Creating and destroying the viewer and the media asset managers are static natives that take
     * only their arguments; the other natives are instance methods.
     */
    private static native long nativeCreateViewerApp(HashMap enginePreferences);

    private static native void nativeDestroyViewerApp(long viewer);

    private native boolean nativeOnApplicationStart(long viewer, long surface);

    private native void nativeOnApplicationQuit(long viewer);

    private native void nativeOnApplicationPause(long viewer);

    private native void nativeOnApplicationResume(long viewer);

    private native int nativeOpen(long viewer, String path, String documentSessionId, long mediaAssetManager, LogoType logoType, HashMap<String, String> requestHeaders);

    private static native long nativeCreateMediaAssetManager(String path);

    private static native void nativeDestroyMediaAssetManager(long mediaAssetManager);

    private native void nativeEnableCanvasInteraction(long viewer, boolean bool);

    private native float nativeGetCanvasAspectRatio(long viewer);

    private native float nativeGetDocumentAspectRatio(long viewer);

    private native float nativeGetWindowAspectRatio(long viewer);

    private native void nativeSetCanvasAspectRatio(long viewer, float parentAspectRatio);

    private native long nativeGetDownloadProgressSignal(long viewer);

    private native long nativeGetNavigator(long viewer);

    private native long nativeGetLoadingStatusSignal(long viewer);

    private native void nativeSaveState(long viewer);

    private native void nativeRestoreState(long viewer);

    private native float nativeGetVolume(long viewer);

    private native void nativeSetVolume(long viewer, float volume);

    private native boolean nativeHasAudio(long viewer);

    private native boolean nativeHasAudioAtPosition(long viewer, PathPosition position);

    private native boolean nativeHasUnknownElements(long viewer);

    private native void nativeTakeScreenshot(long viewer, String path, ScreenshotListener screenshotListener, double maxHeight);

    private native void nativeSetUserActivityListener(long viewer, UserActivityListener userActivityListener);

    // GLASSBOX
    private native void nativeSetGlassboxLogger(long viewer, SoltenorGlassboxLogger logger);
}
