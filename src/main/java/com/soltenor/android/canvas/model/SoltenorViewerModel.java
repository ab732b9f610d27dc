/*
 * Puts a native viewer, created once in the constructor, into the given layout and coordinates it
 * with a WebView, an optional Navigator and an optional asset listener. open creates the WebView
 * once on the main thread and hands it to the native viewer. It then opens the native viewer, and
 * on result code 0 it fetches the native navigator and binds the Navigator to it. pause unbinds
 * before pausing the native viewer, and resume rebinds after resuming it. Loading status and
 * progress signals are relayed to an AssetLoadListener through subscriptions kept in a list, which
 * are cancelled when the listener is replaced or the model is destroyed.
 */
package com.soltenor.android.canvas.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.soltenor.android.canvas.nativewrapper.SoltenorNavigatorWrapper;
import com.soltenor.android.canvas.nativewrapper.SoltenorOpenListener;
import com.soltenor.android.canvas.nativewrapper.SoltenorViewerWrapper;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.core.gestures.EngineGesturesDetector;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.viewer.LoadingStatus;
import com.soltenor.android.viewer.SoltenorGlassboxLogger;
import com.soltenor.android.viewer.StructuredLog;
import com.soltenor.android.viewer.SubscriberWithErrorReporting;
import com.soltenor.android.viewer.VideoPlayerInterface;
import com.soltenor.android.viewer.VideoViewVisibilityChangeListener;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class SoltenorViewerModel {
    /**
     * Parent layout that the WebView is inserted into at child index 1.
     */
    private final ViewGroup rootView;
    private final SoltenorViewerWrapper nativeViewer;
    private final Context context;
    /**
     * Null until the first open runs its main-thread step, and stays null if context was null.
     */
    private WebView webView;

    /**
     * Only stored by setNavigator; binding waits for the next successful open or resume.
     */
    @Nullable
    private Navigator navigator;
    /**
     * Assigned only when open reports result code 0, so it is null before the first successful
     * open.
     */
    private SoltenorNavigatorWrapper nativeNavigator;

    /**
     * Kept so unSubscribeAssetSignals can cancel every active loading and progress subscription.
     */
    private final List<Subscription> loadingSubscriptions = new ArrayList<>();
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SoltenorViewerModel(Context context, FrameLayout rootView, VideoPlayerInterface videoPlayerInterface, ViewerAppSettings appSettings) {
        this.rootView = rootView;
        this.context = context;
        nativeViewer = SoltenorViewerWrapper.createInstance(context, rootView, videoPlayerInterface, createVideoListener(), appSettings);
    }

    /**
     * Binds only when both the Navigator and the native navigator exist; called after a successful
     * open and on resume.
     */
    private void bindDependingModels() {
        if (navigator != null && nativeNavigator != null) {
            navigator.bind(nativeNavigator, nativeViewer);
        }
    }

    /**
     * Turns video view visibility changes into VIDEO_VIEW_START and VIDEO_VIEW_STOP log events.
     */
    private VideoViewVisibilityChangeListener createVideoListener() {
        return new VideoViewVisibilityChangeListener() {
            @Override
            public void onVideoViewIsInvisible() {
                logVideoPlayerEvent(Action.VIDEO_VIEW_STOP);
            }

            @Override
            public void onVideoViewIsVisible() {
                logVideoPlayerEvent(Action.VIDEO_VIEW_START);
            }
        };
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebView createWebView(Context context, ViewGroup rootView) {
        // Anonymous subclass that reports an IllegalArgumentException thrown during detach and
        // swallows it, so removing the view does not crash.
        WebView webView = new WebView(context) {
            @Override
            protected void onDetachedFromWindow() {
                try {
                    super.onDetachedFromWindow();
                } catch (IllegalArgumentException illegalArgumentExceptionObject) {
                    CrashReporterFacade.logException(illegalArgumentExceptionObject);
                }
            }
        };
        // File and content URL access are turned off, while JavaScript is turned on further down.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Opaque black background.
        webView.setBackgroundColor(0xFF000000);
        // Starts hidden; onBackPressed hides it again after it has been shown.
        webView.setVisibility(View.GONE);
        // Index 1 needs rootView to already hold at least one child, or addView throws
        // IndexOutOfBoundsException.
        rootView.addView(webView, 1);
        return webView;
    }

    private void logVideoPlayerEvent(Action action) {
        // With no Navigator set, the video event is logged with 0 steps and current step 0.
        int steps = navigator == null ? 0 : navigator.getPathStepsCounts();
        int currentStep = navigator == null ? 0 : navigator.getCurrentStep();

        UserLogging.INSTANCE.logToViewerNavigationTable(AppObject.VIDEO_PLAYER, Trigger.MACHINE, action, steps, currentStep);
    }

    /**
     * Runs the runnable inline when called on the UI thread, otherwise posts it to run later
     * through mainHandler.
     */
    private void runOnMainThread(Runnable runnable) {
        Thread currentThread = Thread.currentThread();
        Thread uiThread = Looper.getMainLooper().getThread();
        if(currentThread != uiThread) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    private void subscribeAssetSignal(final AssetLoadListener assetLoadListener) {
        loadingSubscriptions.add(nativeViewer.getLoadingSignal().subscribe(new SubscriberWithErrorReporting<LoadingStatus>() {
            @Override
            public void onNext(final LoadingStatus status) {
                // Emits one completion log and one listener call for each matching status, so a
                // sequence of loading, processing and loaded calls the listener three times.
                if (status == LoadingStatus.LOADING_STATUS_LOADING_ASSETS
                        || status == LoadingStatus.LOADING_STATUS_PROCESSING_ASSETS
                        || status == LoadingStatus.LOADING_STATUS_LOADED) {
                    // Any of these statuses counts as the download being complete
                    UserLogging.INSTANCE.getPerformanceLog().logLoad(StructuredLog.Type.COMPLETE);
                    assetLoadListener.onDownLoadCompleted();
                }
            }
        }));

        loadingSubscriptions.add(this.nativeViewer.getAssetProgressSignal().subscribe(new SubscriberWithErrorReporting<Float>() {
            @Override
            public void onNext(final Float progress) {
                // Progress values are forwarded unchanged.
                assetLoadListener.onDownloadProgress(progress);
            }
        }));
    }

    private void unSubscribeAssetSignals() {
        for (Subscription subscription : loadingSubscriptions) {
            subscription.unsubscribe();
        }
        // Clearing the list stops cancelled subscriptions from piling up across repeated listener
        // changes.
        loadingSubscriptions.clear();
    }

    private void unbindDependingModels() {
        if (navigator != null) {
            navigator.unbind();
        }
    }

    /**
     * Cancels the listener subscriptions before the native viewer is destroyed.
     */
    public void destroy() {
        unSubscribeAssetSignals();
        nativeViewer.destroy();
    }

    public void enableCanvasInteraction(boolean enable) {
        nativeViewer.enableCanvasInteraction(enable);
    }

    public boolean onBackPressed() {
        // Back is consumed only while the WebView is visible. Loading about:blank drops its page,
        // and the method returns true. Otherwise it returns false so the caller handles back.
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            webView.loadUrl("about:blank");
            webView.setVisibility(View.GONE);
            return true;
        }

        return false;
    }

    public void open(ViewerOpenParams openParams, final SoltenorOpenListener soltenorOpenListener) {
        runOnMainThread(() -> {
            // Creates the WebView only once. When open is called off the UI thread this step is
            // posted, so it can run after nativeViewer.open has started.
            if (webView == null && context != null) {
                webView = createWebView(context, rootView);
                nativeViewer.setWebView(webView);
            }
        });

        // The callback receives the native result code. Only 0 fetches and binds the navigator,
        // but the listener, if not null, receives every code.
        nativeViewer.open(openParams, rc -> {
            if (rc == 0) {
                nativeNavigator = nativeViewer.getNavigator();
                bindDependingModels();
            }
            if (soltenorOpenListener != null) {
                soltenorOpenListener.onOpenSoltenor(rc);
            }
        });
    }

    /**
     * Unbinds before the native pause.
     */
    public void pause() {
        unbindDependingModels();
        nativeViewer.pause();
    }

    public void restore() {
        nativeViewer.restore();
    }

    /**
     * Rebinds only after the native viewer has resumed.
     */
    public void resume() {
        nativeViewer.resume();
        bindDependingModels();
    }

    /**
     * Drops the previous listener's subscriptions first; passing null only clears them.
     */
    public void setAssetLoadListener(@Nullable AssetLoadListener listener) {
        unSubscribeAssetSignals();
        if (listener != null) {
            subscribeAssetSignal(listener);
        }
    }

    public void setGestureListener(EngineGesturesDetector.OnGestureEventTypeListener gestureListener) {
        nativeViewer.setGestureListener(gestureListener);
    }

    public void setLogger(SoltenorGlassboxLogger logger) {
        nativeViewer.setLogger(logger);
    }

    public void setNavigator(@Nullable Navigator navigator) {
        this.navigator = navigator;
    }
}
