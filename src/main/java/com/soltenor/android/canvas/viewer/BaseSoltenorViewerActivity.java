/*
 * Runs a canvas viewer screen from parcelled call parameters found in the launching intent.
 * onCreate reads those parameters and settles any forced orientation, then inflates the subclass
 * layout, injects dependencies, binds views and starts the video view, toolbar and cast support. A
 * subclass calls initViewerWith once it has a description, which starts analytics, app indexing
 * and cast metadata. While resumed, the activity is registered on the event bus and reacts to
 * navigation, top bar, fullscreen, cast and update events, and hardware D-pad keys drive the
 * navigator. A temporary orientation lock is lifted by a main-thread handler after a delay, and
 * that delay is carried across recreation in the saved state.
 */
package com.soltenor.android.canvas.viewer;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.canvas.ActivityHelper;
import com.soltenor.android.canvas.AppIndexer;
import com.soltenor.android.canvas.analytics.SoltenorAnalytics;
import com.soltenor.android.canvas.chromecast.ChromeCast;
import com.soltenor.android.canvas.chromecast.ChromeCastEvent;
import com.soltenor.android.canvas.dialog.AppUpdateNeededDialog;
import com.soltenor.android.canvas.event.ActionsVisibilityEvent;
import com.soltenor.android.canvas.event.AppUpdateNeededEvent;
import com.soltenor.android.canvas.event.NavigationEvent;
import com.soltenor.android.canvas.event.ShowEndScreenEvent;
import com.soltenor.android.canvas.fullscreen.FullScreenClickEvent;
import com.soltenor.android.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.video.SoltenorViewerVideoView;
import com.soltenor.android.di.component.NextViewerComponent;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.LegacyDeviceID;
import com.soltenor.android.logging.Orientation;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.AnalyticsEvent;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.OrientationLocker;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.soltenor.android.viewer.utils.GraphicsUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Base for soltenor viewer screens. When the launch forces an orientation, the first instance only
 * requests the rotation and skips all setup, and the recreated instance does the real work. Every
 * lifecycle method checks isOrientationChangeRequested() so that it never touches the injected or
 * bound fields the first instance never set.
 */
public abstract class BaseSoltenorViewerActivity extends AppCompatActivity {

    /**
     * Saved-state keys: the first holds the pending unlock delay and the second marks state saved
     * by an instance that only requested a forced rotation.
     */
    private static final String ARG_ORIENTATION_DELAY = "arg_orientation_delay";
    private static final String ARG_ORIENTATION_CHANGE_REQUEST = "arg_orientation_change_request";
    /**
     * Bound to the main looper, so orientationUnLocker runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // This delay is applied when the soltenor forces an orientation change on first open.
    static private final long FORCED_UNLOCK_ORIENTATION_DELAY_MILLIS = 8 * 1000;
    // This delay is applied to all other scenarios.
    static private final long DEFAULT_UNLOCK_ORIENTATION_DELAY_MILLIS = 4 * 1000;
    /**
     * Written to the saved state in onSaveInstanceState and read back by
     * checkAndUnlockOrientation; it is 8000 ms only between forcing a rotation and the next
     * scheduling, which resets it to 4000 ms.
     */
    private long unlockOrientationDelay = DEFAULT_UNLOCK_ORIENTATION_DELAY_MILLIS;
	
	/**
	 * Returns the requested orientation to sensor-driven rotation; posted by
	 * checkAndUnlockOrientation, and cancelled on destroy or when casting starts.
	 */
	private final Runnable orientationUnLocker = new Runnable() {
        @Override
        public void run() {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    };

    /**
     * Null only when the intent has no usable extras; onCreate then finishes at once, and
     * onDestroy checks it before releasing anything.
     */
    private CanvasCallParameters canvasCallParameters;

    /**
     * The injected fields are package-visible so the members injector can assign them directly;
     * they stay null until getComponent().inject runs in onCreate.
     */
    @Inject
    EventBus eventBus;

    @Inject
    Navigator navigator;
    @Inject
    ViewerNavigationLogger navigationLogger;
    @Inject
    SoltenorAnalyticsService soltenorAnalyticsService;
    @Inject
    AppShortcutsProvider appShortcutsProvider;
    @Inject
    AppUsageTracker appUsageTracker;

    /**
     * Bound views are null until ButterKnife.bind in onCreate, and remain null on an instance that
     * only requested a forced rotation.
     */
    @BindView(R.id.topbar)
    RelativeLayout topbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.soltenor_viewer_video_view)
    SoltenorViewerVideoView videoView;

    /**
     * Both are created only in initViewerWith, so onPause checks them for null.
     */
    private SoltenorAnalytics analytics;
    private AppIndexer appIndexer;
    /**
     * If state is recreated from saved state - we have to check whether
     * we requested forced orientation change (when the soltenor is opened portrait or forced landscape)
     * or we have been recreated because the configuration has changed (when the device rotated)
     */
    private boolean isOrientationChangeRequested;
    /**
     * Reported as the "background" flag when memory trimming is logged.
     */
    private boolean isPaused;
    private NextViewerComponent component;

    /**
     * Fetches the component from the application on first use and caches it; the application must
     * be a ViewerApplication or the cast fails.
     */
    public NextViewerComponent getComponent() {
        if (component == null) {
            component = ((ViewerApplication) getApplication()).getNextViewerComponent();
        }
        return component;
    }

    /**
     * Decides between forcing a rotation and scheduling an unlock. Example: a fresh launch with
     * forceOrientation 2 while the device is in orientation 1 forces rotation, raises the flag and
     * sets the delay to 8000; onSaveInstanceState stores 8000, and the recreated instance, with
     * non-null saved state, takes the else branch and posts the unlock after 8000 ms.
     */
    private void checkAndUnlockOrientation(Bundle savedInstanceState) {

        // Cleared first so only the forcing branch of this call can raise it.
        isOrientationChangeRequested = false;
        LaunchParameters launchParameters = getCanvasCallParameters().getLaunchParameters();
        int forceOrientation = launchParameters.getForceOrientation();
        // Zero means no forced orientation; requiring null saved state limits forcing to a fresh
        // launch, so a recreated instance never forces again.
        if (forceOrientation != 0 && forceOrientation != getResources().getConfiguration().orientation
                && savedInstanceState == null) {
			OrientationLocker.INSTANCE.forceOrientation(this, forceOrientation);
			// Flagging as an orientation request for the rest of the create steps
			isOrientationChangeRequested = true;
			unlockOrientationDelay = FORCED_UNLOCK_ORIENTATION_DELAY_MILLIS;
        } else {
            // Only a sensor landscape or sensor portrait request counts as a lock that needs
            // lifting; any other requested orientation leaves nothing scheduled.
            int currentOrientation = getRequestedOrientation();
			// Unlocking the orientation after some period of time.
			if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
				// Removes any unlock already pending so at most one is posted from here.
				handler.removeCallbacks(orientationUnLocker);
                // A fresh launch waits 4000 ms; a restore uses the saved delay, falling back to
                // the current field value if the key is absent.
                long delay = savedInstanceState == null ? DEFAULT_UNLOCK_ORIENTATION_DELAY_MILLIS : savedInstanceState.getLong(ARG_ORIENTATION_DELAY, unlockOrientationDelay);
                handler.postDelayed(orientationUnLocker, delay);
                // Later saves record the default, so a plain rotation after this point schedules
                // only 4000 ms.
                unlockOrientationDelay = DEFAULT_UNLOCK_ORIENTATION_DELAY_MILLIS;
			}
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any content view is set.
        ActivityHelper.requestFullscreen(this);
        super.onCreate(savedInstanceState);
        canvasCallParameters = loadCanvasCallParameters();
        // After finish() inside onCreate, Android goes straight to onDestroy without onResume or
        // onPause, which is why onDestroy alone guards against missing parameters.
        if (canvasCallParameters == null) {
            CrashReporterFacade.logException(new IOException("Missing canvas call parameters!"));
            Toast.makeText(this, R.string.soltenor_open_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Needs canvasCallParameters, so it must follow the load above.
        checkAndUnlockOrientation(savedInstanceState);

        // Skipped on the forcing instance, which is about to be destroyed for the rotation.
        if (!isOrientationChangeRequested()) {
            // The layout must come before binding, and binding before videoView.initialize;
            // injection must precede initChromeCast, which receives eventBus.
            setContentView(getContentViewId());

            getComponent().inject(this);
            ButterKnife.bind(this);

            videoView.initialize();

            initToolbar();
            ChromeCast.getInstance().initChromeCast(this, eventBus, null);
            if (canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_APP_SHORTCUT) {
                SoltenorAnalyticsFacade.INSTANCE.logAppShortcutUse(false);
            }
            // A restore that follows a forced rotation still counts as the first open, so each
            // soltenor open is tracked once.
            if (isFirstCreate(savedInstanceState)) {
                appUsageTracker.trackSoltenorOpen();
            }
        }
    }

    public boolean isFragmentExists(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * True for a fresh launch, or for a restore from state saved by a forcing instance. Example: a
     * restore after the user rotates the device has saved state without the flag and returns
     * false.
     */
    protected boolean isFirstCreate(Bundle savedInstanceState) {
        return savedInstanceState == null || savedInstanceState.getBoolean(ARG_ORIENTATION_CHANGE_REQUEST);
    }

    protected boolean isOrientationChangeRequested() {
        return isOrientationChangeRequested;
    }

    /**
     * The layout must contain the topbar, toolbar and soltenor_viewer_video_view ids, because the
     * view binding requires all three.
     */
    protected abstract int getContentViewId();

    /**
     * Uses the toolbar as action bar with an empty title and an up arrow; the arrow asks the
     * subclass first and calls back() only if onBackNavigation returns false.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(v -> { if (!onBackNavigation()) { back(); } });
    }

    /**
     * Returns true if the back navigation was handled and the default back action should be skipped.
     */
    protected abstract boolean onBackNavigation();

    /**
     * Sets the class loader on the extras so the app's Parcelable type can be unmarshalled;
     * returns null when there are no extras or no value under the key.
     */
    private CanvasCallParameters loadCanvasCallParameters() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            arguments.setClassLoader(getClass().getClassLoader());
            return arguments.getParcelable("SOLTENOR_CALL_PARAMETERS");
        }
        return null;
    }

    @NonNull
    public EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void onBackPressed() {
        UserLogging.INSTANCE.logToAppTable(AppObject.BACK, Trigger.DEVICE_BUTTON, Action.BACK, getClass().getSimpleName());
        back();
    }

    private void logBackEvent() {
        // Reports the navigator's path step count as the origin and its current step as the
        // target; both fall back to 0 when no navigator was injected.
        int originStepIndex = navigator != null ? navigator.getPathStepsCounts() : 0;
        int targetStepIndex = navigator != null ? navigator.getCurrentStep() : 0;
        UserLogging.INSTANCE.logToViewerNavigationTable(AppObject.BACK, Trigger.BUTTON, Action.BACK_TO_LIST,
                originStepIndex, targetStepIndex);
    }

    public CanvasCallParameters getCanvasCallParameters() {
        return canvasCallParameters;
    }

    /**
     * Call only after injection, since it uses navigationLogger, soltenorAnalyticsService and
     * appShortcutsProvider.
     */
    protected void initViewerWith(SoltenorDescription description) {
        // The analytics schema version comes from the call parameters' own description, not from
        // the description passed in.
        navigationLogger.initialize(description);

        analytics = new SoltenorAnalytics(
                getCanvasCallParameters().getLaunchParameters().getRevocableLinkId(),
                LegacyDeviceID.INSTANCE.getDeviceId(),
                canvasCallParameters.getSoltenorDescription().getSchemaVersion(),
                soltenorAnalyticsService);
        analytics.start();


        appIndexer = AppIndexer.start(this, description);
        appIndexer.onStart();

        ChromeCast.getInstance().setSoltenorDescription(this, description);

        appShortcutsProvider.onShortcutUsed(description.getOid());
    }

    private void toggleFullscreen() {
        // Example: in landscape this requests sensor portrait, otherwise sensor landscape; no
        // unlock is scheduled here, so the orientation stays locked until something else changes
        // it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Logs the back action, releases any orientation lock and finishes the activity.
     */
    public void back() {
        logBackEvent();
        OrientationLocker.INSTANCE.releaseLock(this);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key presses are handled, and only when a navigator was injected; key releases and
        // all other keys go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) { // if the key was released - skip it
            if (navigator != null) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        // Right past the last step shows the end screen instead of moving; the key
                        // is logged and consumed either way.
                        if (!navigator.isAtTheEnd()) {
                            navigator.next();
                        } else {
                            eventBus.post(ShowEndScreenEvent.SHOW);
                        }
                        navigationLogger.logHardwareKeyboardNext();
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        // Left on the first step does nothing but log; leaving the last step hides
                        // the end screen before stepping back.
                        if (!navigator.isAtTheBeginning()) {
                            if (navigator.isAtTheEnd()) {
                                eventBus.post(ShowEndScreenEvent.HIDE);
                            }
                            navigator.previous();
                        }
                        navigationLogger.logHardwareKeyboardPrev();
                        return true;
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void onEvent(NavigationEvent navigationEvent) {
        // Only navigation events of type 1 add a step to analytics.
        if (navigationEvent.getType() == 1) {
            analytics.addNewStep(navigationEvent.getPathStepIndex(), navigationEvent.getPathStepsCounts());
        }
    }

    @Override
    protected void onDestroy() {
        // Only an instance that completed setup has a video view and cast callback to release;
        // removing the unlocker keeps it from firing after destruction.
        if (!isOrientationChangeRequested() && canvasCallParameters != null) {
            videoView.release();
            ChromeCast.getInstance().setCallback(null);
            handler.removeCallbacks(orientationUnLocker);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before the setup check so it tracks pause state on every instance.
        isPaused = true;
        if (!isOrientationChangeRequested()) {
            // Paired with eventBus.register(this) in onResume. Both are skipped when eventBus was never
            // injected.
            eventBus.unregister(this);
            if (appIndexer != null) {
                appIndexer.onStop();
            }
            if (analytics != null) {
                analytics.stop();
            }
            // Stop casting only when the activity is finishing
            if (isFinishing()) {
                ChromeCast.getInstance().stop();
            }
            ActivityHelper.clearKeepScreenOn(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (!isOrientationChangeRequested()) {
            // Registration happens only while resumed, so events are delivered between onResume
            // and onPause.
            eventBus.register(this);

	        ChromeCast chromeCast = ChromeCast.getInstance();
	        chromeCast.start();

            ActivityHelper.setKeepScreenOn(this);
            Orientation orientation = GraphicsUtils.getOrientation(this);
            // Either landscape orientation is logged as fullscreen each time the screen resumes.
            if (orientation == Orientation.LANDSCAPE_LEFT || orientation == Orientation.LANDSCAPE_RIGHT) {
                SoltenorAnalyticsFacade.INSTANCE.logFullscreen(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delay is saved on every instance; the flag is written only by a forcing instance and
        // is what isFirstCreate reads back.
        outState.putLong(ARG_ORIENTATION_DELAY, unlockOrientationDelay);
        if (isOrientationChangeRequested()) {
            outState.putBoolean(ARG_ORIENTATION_CHANGE_REQUEST, true);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Only TRIM_MEMORY_COMPLETE is logged, together with whether the activity was paused.
        if (level == TRIM_MEMORY_COMPLETE) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("background", isPaused);
            bundle.putString("soltenor_schema_type", "next");
            SoltenorAnalyticsFacade.INSTANCE.logEvent(AnalyticsEvent.SOLTENOR_VIEWER_TRIM_MEMORY_COMPLETE, bundle);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Adds the cast button to the inflated viewer menu; returning true shows the menu.
        getMenuInflater().inflate(R.menu.menu_next_soltenor_viewer, menu);
        ChromeCast.getInstance().addToMenu(menu);
        return true;
    }
    
    public Toolbar getToolbar() {
        return toolbar;
    }

    protected boolean isTopBarShown() {
        // Exactly zero counts as shown, so a bar part-way through either animation counts as
        // hidden.
        return topbarLayout.getTranslationY() == 0;
    }

    protected void showTopBar() {
        topbarLayout.animate()
                .translationY(0)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(AnimationUtils.getMediumDuration(this))
                .start();
    }

    protected void hideTopBar() {
        // Slides the bar up by its own height, moving it just out of view.
        topbarLayout.animate()
                .translationY(-topbarLayout.getHeight())
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(AnimationUtils.getMediumDuration(this))
                .start();
    }

    /*
     * Event Bus Events
     */
    public void onEvent(AppUpdateNeededEvent event) {
        AppUpdateNeededDialog dialog = new AppUpdateNeededDialog();
        dialog.show(getSupportFragmentManager(), "SOLTENOR_APP_UPDATE_NEEDED_DIALOG");
    }

    public void onEvent(ActionsVisibilityEvent actionsVisibilityEvent) {
        // SHOWN and HIDDEN start an animation only when the bar's state differs; TOGGLE always
        // flips it.
        switch (actionsVisibilityEvent) {
            case NAVIGATION_BUTTONS_SHOWN:
                if (!isTopBarShown()) showTopBar();
                break;
            case NAVIGATION_BUTTONS_HIDDEN:
                if (isTopBarShown()) {
                    hideTopBar();
                }
                break;
            case TOGGLE:
                if (isTopBarShown()) {
                    hideTopBar();
                } else {
                    showTopBar();
                }
                break;
        }
    }

    public void onEvent(FullScreenClickEvent fullScreenClickEvent) {
        toggleFullscreen();
    }

    public void onEvent(ChromeCastEvent chromeCastEvent) {
        switch (chromeCastEvent) {
            case CASTING_STARTED:
                // Cancels any pending unlock before locking, so the orientation cannot be freed
                // while casting; finishing the cast releases the lock.
                handler.removeCallbacks(orientationUnLocker);
                OrientationLocker.INSTANCE.lockCurrentOrientation(this);
                break;
            case CASTING_FINISHED:
                OrientationLocker.INSTANCE.releaseLock(this);
                break;
        }
    }
}
