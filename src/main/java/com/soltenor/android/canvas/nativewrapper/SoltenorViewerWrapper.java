/*
 * Wraps a single native viewer behind one process-wide instance, running each viewer call on the
 * viewer thread that SoltenorViewerLibWrapper supplies and sending results back to the main
 * thread. Calls made before the native viewer reports ready are kept in a queue. When initListener
 * gets onReady, they are posted in submission order, and later calls are posted directly. Each
 * open connects the native loading and download-progress signals to two Rx subjects, which callers
 * observe on the main thread. Destruction first stops accepting tasks and drops the queue. It then
 * blocks the caller until the viewer thread has released the signals and destroyed the native
 * viewer.
 */
package com.soltenor.android.canvas.nativewrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.soltenor.android.canvas.model.ViewerAppSettings;
import com.soltenor.android.canvas.model.ViewerOpenParams;
import com.soltenor.android.core.gestures.EngineGesturesDetector;
import com.soltenor.android.core.observer.CompositeNativeObserver;
import com.soltenor.android.core.observer.ObservableAdapter;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.viewer.LoadingStatus;
import com.soltenor.android.viewer.SoltenorGlassboxLogger;
import com.soltenor.android.viewer.SoltenorViewer;
import com.soltenor.android.viewer.StructuredLog;
import com.soltenor.android.viewer.VideoPlayerInterface;
import com.soltenor.android.viewer.VideoViewVisibilityChangeListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class SoltenorViewerWrapper {

    /**
     * Lets the navigator wrapper post work without knowing about readiness. The implementation
     * built in getNavigator routes every task through runOnViewerThreadQueued.
     */
    interface ViewerThreadHandler {
        void post(Runnable r);
    }

    /**
     * The one live wrapper. createInstance replaces it, and destroyInstance clears it only when
     * the caller is still the current instance.
     */
    private static SoltenorViewerWrapper sharedInstance;
    /**
     * Callers can subscribe to these subjects before anything is opened. Each open forwards the
     * native signals into them, delivered on the main thread.
     */
    private final PublishSubject<LoadingStatus> loadingStatusPublisher = PublishSubject.create();
    private final PublishSubject<Float> downloadProgressPublisher = PublishSubject.create();
    /**
     * Holds tasks submitted before onReady. Locking on this queue together with isViewerReady
     * means a task submitted while readiness flips either lands in the queue before it is drained
     * or sees the flag already set.
     */
    private final Queue<Runnable> beforeViewerReadyQueue = new LinkedList<>();
    private final List<CompositeNativeObserver<?>> compositeObservers = new ArrayList<>();
    private final List<Subscription> publishSubscriptions = new ArrayList<>();
    /**
     * Switched to false once, at destroy. After that, postOnViewerThread and runOnViewerThread
     * silently drop any work handed to them.
     */
    private final AtomicBoolean isAcceptingViewerTasks = new AtomicBoolean(true);
    /**
     * Becomes true only after the queue has been drained. It is reset on the viewer thread during
     * destroy.
     */
    private final AtomicBoolean isViewerReady = new AtomicBoolean(false);
    private final SoltenorViewer.InitListener initListener = new SoltenorViewer.InitListener() {
        @Override
        public void onError() {
            throw new IllegalStateException("Failed to initialize native viewer");
        }

        @Override
        public void onReady() {
            handleViewerReady();
        }
    };
    private boolean isInitialized;
    private SoltenorViewer nativeViewer;
    /**
     * The last open callback posted to the main handler, kept so destroy can remove it if it has
     * not run yet.
     */
    private Runnable openNotification;
    private Handler mainThreadHandler;


    private SoltenorViewerWrapper() {
    }

    /**
     * Destroys any previous instance first, which blocks on the viewer thread, so only one native
     * viewer lives at a time. Initialization of the new viewer finishes later, through
     * initListener.
     */
    public static SoltenorViewerWrapper createInstance(Context context, FrameLayout container, VideoPlayerInterface videoInterface, VideoViewVisibilityChangeListener videoListener, ViewerAppSettings settings) {
        if (sharedInstance != null) {
            sharedInstance.destroy();
        }

        sharedInstance = new SoltenorViewerWrapper();
        sharedInstance.initialize(context, container, videoInterface, videoListener, settings);
        return sharedInstance;
    }

    private static void destroyInstance(SoltenorViewerWrapper instance) {
        // The identity check turns destroy on an already-replaced wrapper into a no-op, so it
        // cannot tear down the newer instance.
        if (sharedInstance != null && sharedInstance == instance) {
            sharedInstance.internalDestroy();
            sharedInstance = null;
        }
    }

    private void handleViewerReady() {
        synchronized (beforeViewerReadyQueue) {
            // Tasks are posted rather than run inline, so they execute on the viewer thread in the
            // order they were queued.
            for (Runnable r : beforeViewerReadyQueue) {
                postOnViewerThread(r);
            }
            beforeViewerReadyQueue.clear();
            // The flag is set after the drain while the lock is still held, so concurrent
            // submitters keep queueing until every earlier task has been posted.
            isViewerReady.set(true);
        }
    }

    private void initialize(Context context, FrameLayout container, VideoPlayerInterface videoInterface, VideoViewVisibilityChangeListener videoListener, ViewerAppSettings settings) {
        UserLogging userLogging = UserLogging.INSTANCE;
        userLogging.getPerformanceLog().logLoad(StructuredLog.Type.START);
        // Built from the context's looper. It carries open notifications and forwarded gesture
        // events.
        mainThreadHandler = new Handler(context.getMainLooper());
        SoltenorViewerLibWrapper viewerLibWrapper = SoltenorViewerLibWrapper.INSTANCE;
        viewerLibWrapper.setVideoListener(videoListener);
        nativeViewer = viewerLibWrapper.createViewer(null, videoInterface, userLogging.getPerformanceLog());
        nativeViewer.initialize(context, viewerLibWrapper.getViewerThreadHandler(),
                container,
                settings.getParameters(), initListener);
        // Means only that there is something for destroy to tear down. Readiness is tracked
        // separately, by isViewerReady.
        isInitialized = true;
        userLogging.getPerformanceLog().logLoad(StructuredLog.Type.INIT);
    }

    private void internalDestroy() {
        if (!isInitialized) {
            return;
        }

        // Stops new work before teardown begins, so no task submitted from here on reaches the
        // viewer thread.
        isAcceptingViewerTasks.compareAndSet(true, false);

        synchronized (beforeViewerReadyQueue) {
            // Queued tasks are discarded here and never run.
            beforeViewerReadyQueue.clear();
        }

        final CountDownLatch latch = new CountDownLatch(1);
        // Goes to the lib wrapper directly because this class's own runOnViewerThread would now
        // drop the task.
        SoltenorViewerLibWrapper.INSTANCE.runOnViewerThread(new Runnable() {
            @Override
            public void run() {
                // Readiness, the signal subscriptions, any pending open callback and the native
                // viewer are all released on the viewer thread, where queued work runs.
                isViewerReady.set(false);
                tearDownAssetSignals();
                if (openNotification != null) {
                    mainThreadHandler.removeCallbacks(openNotification);
                }
                nativeViewer.destroy();
                latch.countDown();
            }
        });

        try {
            // The caller blocks here until the teardown task counts the latch down.
            latch.await();
        } catch (InterruptedException e) {
            // Continue anyway
        }

        isInitialized = false;
        UserLogging.INSTANCE.getPerformanceLog().logLoad(StructuredLog.Type.CLOSE);
    }

    /**
     * Always goes through the viewer thread's handler. The task is dropped once destroy has begun.
     */
    private void postOnViewerThread(Runnable r) {
        if (isAcceptingViewerTasks.get()) {
            SoltenorViewerLibWrapper.INSTANCE.getViewerThreadHandler().post(r);
        }
    }

    private void runOnMainThread(Runnable r) {
        // Runs inline on the main thread, and otherwise posts. If no main handler exists yet, the
        // task is dropped.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Post it on the right thread if currently we are not on it
            if (mainThreadHandler != null) {
                mainThreadHandler.post(r);
            }
        } else {
            r.run();
        }
    }

    private void runOnViewerThread(Runnable r) {
        if (isAcceptingViewerTasks.get()) {
            SoltenorViewerLibWrapper.INSTANCE.runOnViewerThread(r);
        }
    }

    /**
     * The unlocked check is a fast path once ready. The second check under the lock closes the
     * race with handleViewerReady.
     */
    private void runOnViewerThreadQueued(Runnable r) {
        if (isViewerReady.get()) {
            runOnViewerThread(r);
        } else {
            synchronized (beforeViewerReadyQueue) {
                if (isViewerReady.get()) {
                    runOnViewerThread(r);
                } else {
                    beforeViewerReadyQueue.add(r);
                }
            }
        }
    }

    /**
     * Called from open on the viewer thread. Each call adds another observer and subscription
     * pair, and tearDownAssetSignals releases all of them together. observeOn moves delivery to
     * the main thread.
     */
    private void setupAssetSignals() {
        CompositeNativeObserver<LoadingStatus> loadingStatusObserver = CompositeNativeObserver.subscribe(nativeViewer.getLoadingStatusSignal());
        compositeObservers.add(loadingStatusObserver);
        Observable<LoadingStatus> loadingStatusPublishOnMainThread = ObservableAdapter.create(loadingStatusObserver).observeOn(AndroidSchedulers.mainThread());
        publishSubscriptions.add(loadingStatusPublishOnMainThread.subscribe(loadingStatusPublisher));


        CompositeNativeObserver<Float> downloadProgressObserver = CompositeNativeObserver.subscribe(nativeViewer.getDownloadProgressSignal());
        compositeObservers.add(downloadProgressObserver);
        Observable<Float> downloadProgressOnThread = ObservableAdapter.create(downloadProgressObserver).observeOn(AndroidSchedulers.mainThread());
        publishSubscriptions.add(downloadProgressOnThread.subscribe(downloadProgressPublisher));
    }

    private void tearDownAssetSignals() {
        // The Rx subscriptions are cut before the native observers are unsubscribed.
        for (Subscription publishSubscription : publishSubscriptions) {
            publishSubscription.unsubscribe();
        }
        publishSubscriptions.clear();
        for (CompositeNativeObserver<?> compositeObserver : compositeObservers) {
            compositeObserver.unsubscribe();
        }
        compositeObservers.clear();
    }

    /**
     * Destroy the view and free up the allocated resources
     */
    public void destroy() {
        destroyInstance(this);
    }

    /**
     * Enables or disables canvas interaction on the native viewer.
     */
    public void enableCanvasInteraction(final boolean enable) {
        runOnViewerThreadQueued(new Runnable() {
            @Override
            public void run() {
                nativeViewer.enableCanvasInteraction(enable);
            }
        });
    }

    public Observable<Float> getAssetProgressSignal() {
        return downloadProgressPublisher;
    }

    /**
     * Reads the native viewer on the caller's thread. Before onReady it reports full volume, 1.0f.
     */
    public float getAudioVolume() {
        if (isViewerReady.get()) {
            return nativeViewer.getAudioVolume();
        } else {
            return 1.0f;
        }
    }

    public Observable<LoadingStatus> getLoadingSignal() {
        return loadingStatusPublisher;
    }

    public SoltenorNavigatorWrapper getNavigator() {
        // Returns null until ready. The returned navigator queues its work like the wrapper's own
        // calls.
        if (isViewerReady.get()) {
            return new SoltenorNavigatorWrapper(nativeViewer.getNavigator(), new ViewerThreadHandler() {
                @Override
                public void post(Runnable r) {
                    runOnViewerThreadQueued(r);
                }
            });
        } else {
            return null;
        }
    }

    /**
     * Queued like every other viewer call. The native open's status id is captured for the
     * listener, which is called on the main thread.
     */
    public void open(final ViewerOpenParams params, final SoltenorOpenListener listener) {
        runOnViewerThreadQueued(new Runnable() {
            @Override
            public void run() {
                UserLogging userLogging = UserLogging.INSTANCE;
                userLogging.getPerformanceLog().logLoad(StructuredLog.Type.OPENING);
                userLogging.getPerformanceLog().logDevice();
                final int statusId = nativeViewer.open(params.getXmlPath(),
                        params.getOid(),
                        params.getLogoType(),
                        params.getExtras());
                setupAssetSignals();
                openNotification = new Runnable() {
                    @Override
                    public void run() {
                        UserLogging.INSTANCE.getPerformanceLog().logLoad(StructuredLog.Type.DISPLAY);
                        if (listener != null) {
                            listener.onOpenSoltenor(statusId);
                        }
                    }
                };
                // Posted to the main thread. The DISPLAY performance log entry is written when it
                // runs, not when open returns.
                mainThreadHandler.post(openNotification);
            }
        });
    }

    public void pause() {
        runOnViewerThreadQueued(new Runnable() {
            @Override
            public void run() {
                nativeViewer.pause();
                UserLogging.INSTANCE.getPerformanceLog().pause();
            }
        });
    }

    public void restore() {
        runOnViewerThreadQueued(new Runnable() {
            @Override
            public void run() {
                nativeViewer.restore();
            }
        });
    }

    public void resume() {
        runOnViewerThreadQueued(new Runnable() {
            @Override
            public void run() {
                nativeViewer.resume();
                UserLogging.INSTANCE.getPerformanceLog().resume();
            }
        });
    }

    public void setAudioVolume(final float v) {
        runOnViewerThreadQueued(new Runnable() {
            @Override
            public void run() {
                nativeViewer.setAudioVolume(v);
            }
        });
    }

    /**
     * Forwards the viewer's gesture events to the given listener on the main thread
     */
    public void setGestureListener(final EngineGesturesDetector.OnGestureEventTypeListener l) {
        // The viewer calls this listener on its own thread. Each event is re-dispatched so the
        // caller's listener always runs on the main thread.
        final EngineGesturesDetector.OnGestureEventTypeListener runOnMainListener = new EngineGesturesDetector.OnGestureEventTypeListener() {
            @Override
            public void onGestureEvent(final int eventType) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        l.onGestureEvent(eventType);
                    }
                });
            }
        };
        runOnViewerThreadQueued(new Runnable() {
            @Override
            public void run() {
                nativeViewer.setGestureListener(runOnMainListener);
            }
        });
    }

    public void setLogger(final SoltenorGlassboxLogger l) {
        // Uses runOnViewerThread rather than the queued path, so before onReady the logger is
        // handed straight to the viewer thread instead of waiting in the queue.
        runOnViewerThread(new Runnable() {
            @Override
            public void run() {
                nativeViewer.setGlassboxLogger(l);
            }
        });
    }

    public void setWebView(WebView webView) {
        // Passed straight to the lib wrapper on the caller's thread, bypassing the ready queue and
        // the accepting flag.
        SoltenorViewerLibWrapper.INSTANCE.setWebView(webView);
    }
}
