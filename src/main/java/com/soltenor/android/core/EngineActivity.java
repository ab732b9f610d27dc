/*
 * Hosts a native engine inside an Android activity. onCreate only builds the drawing surface.
 * init, called by the host with an EngineInterface, wires gesture routing, hands directories and
 * config to NativeEngine, starts the engine loop and marks the activity initialized. Before that
 * point the surface callbacks and lifecycle hooks do nothing; after it they forward surface,
 * pause, resume and memory events to NativeEngine. The activity registers itself as the engine's
 * context, and quit must pass that same context to shutdown. NativeEngine calls onEngineReady back
 * on this activity.
 */
package com.soltenor.android.core;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.soltenor.android.core.gestures.DragGestureDetector;
import com.soltenor.android.core.gestures.EngineGesturesManager;
import com.soltenor.android.core.gestures.RotateGestureDetector;
import com.soltenor.android.core.observer.CompositeNativeObserver;
import com.soltenor.android.core.observer.NativeObservable;
import com.soltenor.android.core.observer.Observable;
import com.soltenor.android.core.observer.ObservableAdapter;

import java.util.HashMap;

public class EngineActivity extends AppCompatActivity {

    /**
     * The host supplies this to init. init reads the directories, config, foundation choice,
     * platform and gesture interfaces and app parameters from it. NativeEngine reads
     * getLibraryName through the activity when it loads the native library.
     */
    public interface EngineInterface {

        NativeEngine.PlatformInterface getPlatformInterface();
        EngineGesturesManager.GesturesInterface getGestureInterface();

        String getAppRootDirectory();
        String getAppDataDirectory();
        String getResourceDirectory();
        String getDocumentDirectory();
        String getCacheDirectory();
        String getTmpDirectory();

        String getConfigFileName();
        String getConfigData();

        NativeEngine.FoundationInit getFoundationInit();

        String getLibraryName();
        HashMap getAppParams();

        String getAppName();

        void onEngineReady();

        boolean onTouchEvent(View view, MotionEvent event);
    }

    /**
     * Forwards surface lifecycle callbacks to the engine only once init has set mInitialized;
     * callbacks that arrive earlier are dropped.
     */
    private class EngineSurface extends SurfaceView implements SurfaceHolder.Callback {
        public EngineSurface(Context context) {
            super(context);
            getHolder().addCallback(this);
            requestFocus();
            setFocusable(true);
            setFocusableInTouchMode(true);
            setId(R.id.core_engine_surface);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mInitialized) {
                NativeEngine.surfaceCreated(holder.getSurface());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (mInitialized) {
                // Gesture handling receives the new surface size before the engine's own surface
                // update.
                mGestures.setSurfaceSize(width, height);
                NativeEngine.surfaceChanged(holder.getSurface(), format, width, height);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mInitialized) {
                NativeEngine.surfaceDestroyed(holder.getSurface());
            }
        }
    }


    private static final String TAG = "EngineActivity";


    private NativeObservable<Boolean> mEndFrameEvent;
    private CompositeNativeObserver<Boolean> mEndFrameWrapper;

    /**
     * Set only at the end of init and cleared by quit. The surface callbacks and lifecycle hooks
     * check it before calling the engine.
     */
    private boolean mInitialized;
    /**
     * Set only when onPause actually paused the engine, so onResume resumes only what was paused.
     */
    private boolean mPaused;
    /**
     * Set by onRestoreInstanceState and consumed once in onEngineReady to ask the engine to
     * restore memory.
     */
    private boolean mNeedsRestore;

    private EngineInterface mInterface;
    private EngineSurface mSurface;
    private EngineGesturesManager mGestures;

    /**
     * Unsubscribes the end-frame observer first, then shuts the engine down with this activity as
     * context, matching the context given at init. A second call does nothing because mInitialized
     * has been cleared.
     */
    protected void quit() {
        if (mInitialized) {
            mEndFrameWrapper.unsubscribe();
            NativeEngine.shutdown(this);
            mInitialized = false;
        }
    }

    /**
     * Runs the host's ready callback first, then restores engine memory once if the activity was
     * recreated from saved state.
     */
    protected void onEngineReady() {
        mInterface.onEngineReady();
        if (mNeedsRestore) {
            mNeedsRestore = false;
            NativeEngine.restoreMemory();
        }
    }

    /**
     * mEndFrameWrapper exists only after init, so this must be called after init.
     */
    public rx.Observable<Boolean> endFrameSignal() {
        return ObservableAdapter.create(mEndFrameWrapper);
    }

    @Override
    protected void onDestroy() {
        quit();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mNeedsRestore = true;
    }

    /**
     * Unloads engine memory before pausing the engine.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mInitialized) {
            NativeEngine.unloadMemory();
            NativeEngine.pause();
            mPaused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mInitialized && mPaused) {
            NativeEngine.resume();
            mPaused = false;
        }
    }

    // Called when the system is running low on memory.
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mInitialized) {
            NativeEngine.lowMemory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInitialized = false;
        mPaused = false;
        mNeedsRestore = false;

        // Builds the surface with the application context; the engine itself is only started
        // later, by init.
        mSurface = new EngineSurface(getApplication());
    }

    /**
     * The steps run in a fixed order. Gestures are wired first, then the native engine is
     * initialised with this activity as its context, then display metrics and the end-frame
     * observer are set, and only then is mInitialized set and the loop started.
     */
    public void init(EngineInterface engineInterface) {
        mInterface = engineInterface;

        // Finger, gesture and touch output from the manager goes straight to the matching
        // NativeEngine calls.
        mGestures = new EngineGesturesManager(
                new EngineGesturesManager.NativeInterface() {
                    @Override
                    public void onNativeFinger(int fingerId, float x, float y, float pressure) {
                        NativeEngine.finger(fingerId, x, y, pressure);
                    }

                    @Override
                    public void onNativeGesture(long timeStamp, float x, float y, float totalX, float totalY, float dragX, float dragY) {
                        NativeEngine.gesture(timeStamp, x, y, totalX, totalY, dragX, dragY);
                    }

                    @Override
                    public void onNativeTouch(long timeStamp) {
                        NativeEngine.touch(timeStamp);
                    }
                }, mInterface.getGestureInterface());
        // Each factory builds a detector whose listener reports to the same mGestures manager.
        mGestures.setDetectors(new EngineGesturesManager.GestureDetectors() {
            @Override
            public GestureDetector getTapDetector() {
                return new GestureDetector(EngineActivity.this, new EngineGesturesManager.EngineTapListener(mGestures));
            }

            @Override
            public DragGestureDetector getDragDetector() {
                return new DragGestureDetector(new EngineGesturesManager.EngineDragListener(mGestures));
            }

            @Override
            public ScaleGestureDetector getScaleDetector() {
                return new ScaleGestureDetector(EngineActivity.this, new EngineGesturesManager.EngineScaleListener(mGestures));
            }

            @Override
            public RotateGestureDetector getRotateDetector() {
                return new RotateGestureDetector(new EngineGesturesManager.EngineRotateListener(mGestures));
            }
        });

        NativeEngine.InitArguments initArguments = new NativeEngine.InitArguments();
        initArguments.fileSystemArgs.appRootDirectory = mInterface.getAppRootDirectory();
        initArguments.fileSystemArgs.appDataDirectory = mInterface.getAppDataDirectory();
        initArguments.fileSystemArgs.resourceDirectory = mInterface.getResourceDirectory();
        initArguments.fileSystemArgs.documentDirectory = mInterface.getDocumentDirectory();
        initArguments.fileSystemArgs.cacheDirectory = mInterface.getCacheDirectory();
        initArguments.fileSystemArgs.tmpDirectory = mInterface.getTmpDirectory();
        initArguments.configFileName = mInterface.getConfigFileName();
        initArguments.configData = mInterface.getConfigData();
        initArguments.initFoundation = mInterface.getFoundationInit();

        // this is passed both as context and as application. That is how NativeEngine later calls
        // onEngineReady back and how it matches the context at shutdown.
        NativeEngine.initWithApplication(this, mInterface.getPlatformInterface(), initArguments, this, mInterface.getAppParams());

        NativeEngine.displayMetrics(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels,
                getResources().getDisplayMetrics().densityDpi,
                getResources().getDisplayMetrics().density);

        // Wraps the native end-frame handle as an observable and keeps a subscription to it.
        // endFrameSignal exposes that subscription and quit unsubscribes it.
        mEndFrameEvent = Observable.create(NativeEngine.endFrameEvent(), Boolean.class);
        mEndFrameWrapper = CompositeNativeObserver.subscribe(mEndFrameEvent);

        // Set before startEventLoop so that surface callbacks arriving once the loop runs are
        // forwarded.
        mInitialized = true;

        NativeEngine.startEventLoop();
    }

    /**
     * A screenshot is requested only when isPhone is false; on phones the call does nothing.
     */
    public void createScreenshot(String filename, boolean isPhone) {
        if (!isPhone) {
            NativeEngine.createScreenshot(filename);
        }
    }

    public SurfaceView getSurface() {
        return mSurface;
    }

    /**
     * mGestures is created in init, so touches must not be delivered before init.
     */
    public boolean onTouchEvent(View view, MotionEvent event) {
        return mGestures.onTouch(view, event);
    }

    protected boolean isInitialized() {
        return mInitialized;
    }

    public String getLibraryName() {
        return mInterface.getLibraryName();
    }
}
