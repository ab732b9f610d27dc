/*
 * Runs the full-screen soltenor viewer. onCreate reads CanvasCallParameters from the intent extras
 * and finishes at once if they are missing; otherwise it injects dependencies, binds a
 * CoreSoltenorViewerPresenter and builds the canvas, loading, navigation, info and end-screen
 * pieces. The activity is registered on the EventBus only between onResume and onPause, and its
 * onEvent handlers turn bus events into UI changes: end-screen visibility, top-bar sliding,
 * orientation locks and fullscreen toggles. D-pad keys drive the component's Navigator directly.
 * Back presses go first to the end screen, then to the canvas fragment, and only then to the
 * presenter.
 */
package com.soltenor.android.canvas.viewer.core;

import android.app.DialogFragment;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.canvas.ActivityHelper;
import com.soltenor.android.canvas.AppIndexer;
import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.chromecast.ChromeCast;
import com.soltenor.android.canvas.chromecast.ChromeCastEvent;
import com.soltenor.android.canvas.dialog.AppUpdateNeededDialog;
import com.soltenor.android.canvas.dialog.ClickerInfoDialog;
import com.soltenor.android.canvas.event.ActionsVisibilityEvent;
import com.soltenor.android.canvas.event.AppUpdateNeededEvent;
import com.soltenor.android.canvas.event.ShowEndScreenEvent;
import com.soltenor.android.canvas.fullscreen.FullScreenActionButtonContract;
import com.soltenor.android.canvas.fullscreen.FullScreenClickEvent;
import com.soltenor.android.canvas.fullscreen.FullScreenFABPresenter;
import com.soltenor.android.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment;
import com.soltenor.android.canvas.navigation.NavigationFragment;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.video.SoltenorViewerVideoView;
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;
import com.soltenor.android.canvas.views.CanvasInfoFragment;
import com.soltenor.android.canvas.views.EndScreenController;
import com.soltenor.android.di.component.CoreViewerComponent;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.AnalyticsEvent;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.OrientationLocker;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.soltenor.android.viewer.utils.GraphicsUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Hosts the canvas, navigation, info and loading fragments and acts as the View side of
 * CoreSoltenorViewerContract. The presenter is created and bound in onCreate, after injection.
 */
public class CoreSoltenorViewerActivity extends AppCompatActivity implements CoreSoltenorViewerContract.View {

	/**
	 * Delay in milliseconds before a sensor-portrait or sensor-landscape request found in onCreate
	 * is widened back to full sensor rotation; 4000 means four seconds.
	 */
	private static final long UNLOCK_ORIENTATION_DELAY_MILLIS = 4000;

	/**
	 * Set only through bindPresenter, which onCreate calls after injection and before any fragment
	 * is built.
	 */
	private CoreSoltenorViewerContract.Presenter presenter;

	/**
	 * Shared bus that delivers this activity's onEvent callbacks while it is resumed, and that
	 * dispatchKeyEvent uses to post ShowEndScreenEvent; it is also handed to the FAB presenter,
	 * the end screen and ChromeCast.
	 */
	@Inject
	EventBus eventBus;

    /**
     * Read for its logged-in flag when the navigation fragment and the end screen are built.
     */
    @Inject
    LoginModel loginModel;

    @Inject
    NetworkInformation networkInformation;

    /**
     * Told the oid of the opened soltenor in onCreate.
     */
    @Inject
    AppShortcutsProvider appShortcutsProvider;

    /**
     * Records a soltenor open only on a fresh start with no saved state, so recreation does not
     * count it again.
     */
    @Inject
    AppUsageTracker appUsageTracker;

    /**
     * Initialized with the soltenor description in onCreate, before the presenter is bound.
     */
    @Inject
    ViewerNavigationLogger navigationLogger;

    /**
     * Slides vertically to show or hide; isTopBarShown treats a translationY of exactly 0 as
     * visible.
     */
    @BindView(R.id.topbar) RelativeLayout topbarLayout;

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Sidebar on the END edge; setupDrawer locks it against swipes, so it opens only through
     * openDrawer.
     */
    @BindView(R.id.drawer_container) DrawerLayout sidebarDrawer;

    @BindView(R.id.content_container) View contentContainer;

    /**
     * Initialized in onCreate; onDestroy releases it only when call parameters were loaded.
     */
    @BindView(R.id.soltenor_viewer_video_view) SoltenorViewerVideoView videoView;

    /**
     * Parcelable read from the intent extras; when it is null, onCreate finishes the activity
     * before building anything else.
     */
    private CanvasCallParameters canvasCallParameters;

    /**
     * Created anew on every onCreate, including after recreation; onBackPressed consults it first.
     */
    private EndScreenController endScreenController;

    /**
     * True between onPause and onResume; onTrimMemory reports it as the background flag.
     */
    private boolean isPaused;
    /**
     * Constructed with the looper of the thread that creates the activity, and used to run the
     * delayed orientation unlock.
     */
    private final Handler handler = new Handler();

	private AppIndexer appIndexer;

    /**
     * Pending unlock task, kept so that onDestroy and CASTING_STARTED can cancel it; stays null
     * when no unlock was scheduled.
     */
    private Runnable orientationUnLocker;

	/**
	 * Taken from the application in onCreate, but only after the parameter check passes;
	 * dispatchKeyEvent checks it for null.
	 */
	private CoreViewerComponent component;

	/**
	 * Example: a SCREEN_ORIENTATION_SENSOR_PORTRAIT request present at creation schedules
	 * SCREEN_ORIENTATION_SENSOR 4000 ms later, so the device can rotate freely again; any other
	 * request is left alone.
	 */
	private void checkAndUnlockOrientation() {
        int orientation = getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            orientationUnLocker = () -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            handler.postDelayed(orientationUnLocker, UNLOCK_ORIENTATION_DELAY_MILLIS);
        }
    }

    /**
     * The FAB is looked up by id and may be absent; when it is present, it is given a presenter
     * holding the shared bus, and its clicks come back here as FullScreenClickEvent.
     */
    private void createFullScreenFAB() {
        FullScreenActionButtonContract.View view = (FullScreenActionButtonContract.View) findViewById(R.id.fullscreen_fab);
        if (view != null) {
            view.bindPresenter(new FullScreenFABPresenter(this, eventBus));
        }
    }

    /**
     * Only the fully slid-in position counts as shown, so a bar partway through its animation
     * counts as hidden.
     */
    private boolean isTopBarShown() {
        return topbarLayout.getTranslationY() == 0;
    }

    private void setupDrawer() {
        // Forwards the drawer's settled open and closed states to the presenter.
        sidebarDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                presenter.drawerClosed();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                presenter.drawerOpened();
            }
        });
        // LOCKED_CLOSED stops swipe gestures on the END drawer, while openDrawer can still open it
        // in code.
        sidebarDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
    }

    /**
     * Chooses from the current configuration: landscape now requests sensor portrait, and any
     * other orientation requests sensor landscape.
     */
    private void toggleFullscreen () {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
	public void closeDrawer() {
		if (sidebarDrawer.isDrawerOpen(GravityCompat.END)) {
            sidebarDrawer.closeDrawer(GravityCompat.END);
        }
	}

	public void createCanvas() {
		// The tag check keeps a second canvas fragment from being added when the fragment manager
		// restored one after recreation.
		if (getSupportFragmentManager().findFragmentByTag(CanvasFragment.TAG) == null) {
			Fragment canvasFragment = CanvasFragment.newInstance(canvasCallParameters);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.canvas_fragment_holder, canvasFragment, CanvasFragment.TAG)
					.commit();
		}
	}

	public void createEndScreen() {
		// Rebuilt on every creation so that it holds this instance's fragment manager and the
		// current login state.
		endScreenController = new EndScreenController(
                this, 
                getSupportFragmentManager(), 
                canvasCallParameters.getSoltenorDescription(),
                canvasCallParameters.getLaunchParameters(),
                loginModel.isLoggedIn(),
                eventBus);
	}

	public void createInfo() {
        // The info panel is added only in portrait and only once; a landscape start creates no
        // info fragment.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && getSupportFragmentManager().findFragmentByTag(CanvasInfoFragment.TAG) == null) {
            Fragment info = CanvasInfoFragment.newInstance(canvasCallParameters.getSoltenorDescription());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.info_fragment_holder, info, CanvasInfoFragment.TAG)
                    .commit();
        }
	}

	public void createNavigation() {
		// Uses replace rather than add, but is still skipped when a restored fragment with this
		// tag exists.
		if (getSupportFragmentManager().findFragmentByTag(NavigationFragment.TAG) == null) {
			NavigationFragment navigationFragment = NavigationFragment.newInstance(canvasCallParameters, loginModel.isLoggedIn());
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.navigation_fragment_holder, navigationFragment, NavigationFragment.TAG)
					.commit();
		}
	}

	/**
	 * On key down, D-pad left and right step through the soltenor and are consumed. Left at the
	 * beginning does nothing. Right at the end raises the end screen instead of moving. Key up,
	 * other keys, and a null component or navigator fall through to super.
	 */
	@Override
	public boolean dispatchKeyEvent (KeyEvent event) {
		// component is null when onCreate returned early, and then every key goes straight to
		// super.
		if (component != null) {
			Navigator navigator = component.navigator();
			if (event.getAction() == KeyEvent.ACTION_DOWN && navigator != null) {
				switch (event.getKeyCode()) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						if (!navigator.isAtTheBeginning()) {
							// Stepping back from the last page first hides the end screen that a
							// right press at the end may have shown.
							if (navigator.isAtTheEnd()) {
								eventBus.post(ShowEndScreenEvent.HIDE);
							}
							navigator.previous();
						}
						// Returns true even when no move happens, so the default key handling
						// never sees left or right.
						return true;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						if (!navigator.isAtTheEnd()) {
							navigator.next();
						} else {
							eventBus.post(ShowEndScreenEvent.SHOW);
						}
						return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public CoreViewerComponent getComponent() {
		return component;
	}

	public void hideTopBar () {
		// Moves the bar up by its own height, fully off the top edge, after which isTopBarShown
		// reports false.
		topbarLayout.animate()
				.translationY(- topbarLayout.getHeight())
				.setInterpolator(new FastOutSlowInInterpolator())
				.setDuration(AnimationUtils.getMediumDuration(this))
				.start();
	}

    @Override
    public void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar's up arrow goes straight to the presenter and skips the end-screen and
        // canvas checks that the device back button goes through.
        toolbar.setNavigationOnClickListener(view -> presenter.onBackPressed());
    }

    public CanvasCallParameters loadCanvasCallParameters() {
		Bundle arguments = getIntent().getExtras();
		if (arguments != null) {
			// The class loader is set so the bundle can unparcel the app's own
			// CanvasCallParameters class; the result is null when the extra is absent.
			arguments.setClassLoader(getClass().getClassLoader());
			return arguments.getParcelable("SOLTENOR_CALL_PARAMETERS");
		}
		return null;
	}

    @Override
    public void onBackPressed() {
		CanvasFragment canvasFragment = (CanvasFragment) getSupportFragmentManager().findFragmentByTag(CanvasFragment.TAG);
        // An open end screen is closed first; otherwise the canvas fragment may consume the press,
        // and only when it declines is the press logged and passed to the presenter.
        if (endScreenController.isAdded()) {
			endScreenController.removeEndScreen();
		} else if (!canvasFragment.onBackPressed()) {
			UserLogging.INSTANCE.logToAppTable(AppObject.BACK, Trigger.DEVICE_BUTTON, Action.BACK, getClass().getSimpleName());
			presenter.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityHelper.requestFullscreen(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_core_soltenor_viewer);
		ButterKnife.bind(this);
        canvasCallParameters = loadCanvasCallParameters();
		// Nothing can be built without parameters, so the error is reported and shown and the
		// activity finishes before injection.
		if (canvasCallParameters == null) {
			CrashReporterFacade.logException(new IOException("Missing canvas call parameters!"));
			Toast.makeText(this, R.string.soltenor_open_error, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
	    component = ((ViewerApplication) getApplication()).getCoreViewerComponent();
        // Injection has to come before navigationLogger, the presenter and the fragment builders
        // below use the injected fields.
        component.inject(this);
	    ButterKnife.bind(this);

		navigationLogger.initialize(canvasCallParameters.getSoltenorDescription());

		// The presenter gets the same Navigator that dispatchKeyEvent reads from the component.
		bindPresenter(new CoreSoltenorViewerPresenter(eventBus, component.navigator(), canvasCallParameters.getSoltenorDescription()));

        // Only on a fresh start: after recreation the fragment manager restores the canvas and
        // loading fragments, and the open is not tracked again.
        if (savedInstanceState == null) {
			createCanvas();
			showLoading();
            appUsageTracker.trackSoltenorOpen();
		}
		// These run on every creation; the fragment builders check their tags so that nothing is
		// duplicated.
		createNavigation();
		createInfo();
		setupDrawer();
		createEndScreen();
        initToolbar();
        createFullScreenFAB();
        videoView.initialize();
		// The indexer is started here, then stopped in onPause and started again in onResume.
		appIndexer = AppIndexer.start(this, canvasCallParameters.getSoltenorDescription());
		ChromeCast.getInstance().initChromeCast(this, eventBus, canvasCallParameters.getSoltenorDescription());
        appShortcutsProvider.onShortcutUsed(canvasCallParameters.getSoltenorDescription().getOid());

		// Logs analytics only for launches that came from an app shortcut.
		if (canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_APP_SHORTCUT) {
			SoltenorAnalyticsFacade.INSTANCE.logAppShortcutUse(false);
		}
        // Runs last so that an orientation request carried into this instance is relaxed after the
        // delay.
        checkAndUnlockOrientation();
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_canvas_action, menu);
		ChromeCast.getInstance().addToMenu(menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Detaches ChromeCast's callback before this activity goes away.
		ChromeCast.getInstance().setCallback(null);
        // Cancels a pending unlock so it does not run against a destroyed activity.
        if (orientationUnLocker != null) {
            handler.removeCallbacks(orientationUnLocker);
        }
        // videoView was initialized only when parameters were present, so it is released under the
        // same condition.
        if (canvasCallParameters != null) {
            videoView.release();
        }
		try {
			super.onDestroy();
		} catch (IllegalArgumentException e) {

		}
	}

    /**
     * Show a release app dialog.
     * @param event The event object.
     */
    public void onEvent(AppUpdateNeededEvent event) {
        AppUpdateNeededDialog dialog = new AppUpdateNeededDialog();
        dialog.show(getSupportFragmentManager(), "SOLTENOR_APP_UPDATE_NEEDED_DIALOG");
    }

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		// Once unregistered, the activity no longer receives bus events posted while it is paused.
		eventBus.unregister(this);
        endScreenController.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
		appIndexer.onStop();
		// Casting is stopped only when the activity is finishing, not on an ordinary pause.
		if (isFinishing()) {
            ChromeCast.getInstance().stop();
        }
		ActivityHelper.clearKeepScreenOn(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
		eventBus.register(this);
        // The presenter is given the current orientation on every resume.
        presenter.onResume(GraphicsUtils.getOrientation(this));
	    endScreenController.onResume();
        appIndexer.onStart();
		ChromeCast.getInstance().start();
		ActivityHelper.setKeepScreenOn(this);
	}

	@Override
	public void onTrimMemory(int level) {
		// Full trim memory call means the memory trimming is complete
		// also logs whether the activity was in the background at that time
		if (level == TRIM_MEMORY_COMPLETE) {
			Bundle params = new Bundle();
			params.putBoolean("background", isPaused);
			// Tags the event as coming from the core viewer.
			params.putString("soltenor_schema_type", "core");
			SoltenorAnalyticsFacade.INSTANCE.logEvent(AnalyticsEvent.SOLTENOR_VIEWER_TRIM_MEMORY_COMPLETE, params);
		}
	}

	@Override
	public void openDrawer() {
        if (!sidebarDrawer.isDrawerOpen(GravityCompat.END)) {
            sidebarDrawer.openDrawer(GravityCompat.END);
        }
	}

	/**
	 * Show clicker information dialog.
	 */
	@Override
	public void showClickerInstructions() {
		try {
			DialogFragment newFragment = new ClickerInfoDialog();
			Bundle args = new Bundle();
			args.putParcelable("SOLTENOR_DESCRIPTION_PARAMETER", canvasCallParameters.getSoltenorDescription());
			newFragment.setArguments(args);
			// Uses the platform fragment manager because ClickerInfoDialog is an
			// android.app.DialogFragment, unlike the support fragments used elsewhere.
			newFragment.show(getFragmentManager(), "SOLTENOR_CLICKER_INFO_DIALOG");
		} catch (IllegalStateException e) {
			// An IllegalStateException, such as one from showing a dialog after the state was
			// saved, is reported rather than allowed to crash the activity.
			CrashReporterFacade.logException(e);
		}
	}

	public void showLoading() {
		if (getSupportFragmentManager().findFragmentByTag(CanvasLoadingFragment.TAG) == null) {
			// The loading overlay receives the force-reload flag, the soltenor description and the
			// image parameters.
			Fragment loadingFragment = CanvasLoadingFragment.newInstance(canvasCallParameters.getLaunchParameters().isForceReloadSoltenor(), canvasCallParameters.getSoltenorDescription(),
					canvasCallParameters.getImageParameters());
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.canvas_loading_container, loadingFragment, CanvasLoadingFragment.TAG)
					.commit();
		}
	}

	@Override
	public void showLoadingError(String message) {
		CanvasLoadingFragment loader = (CanvasLoadingFragment) getSupportFragmentManager().findFragmentByTag(CanvasLoadingFragment.TAG);
		// Does nothing when the loading fragment is missing or not attached.
		if (loader != null && loader.isAdded()) {
			loader.displayLoadingErrorNotification(message);
		}
	}

	public void showTopBar () {
		topbarLayout.animate()
				.translationY(0)
				.setInterpolator(new FastOutSlowInInterpolator())
				.setDuration(AnimationUtils.getMediumDuration(this))
				.start();
	}

	@Override
	public void stopLoading() {
		CanvasLoadingFragment loader = (CanvasLoadingFragment) getSupportFragmentManager().findFragmentByTag(CanvasLoadingFragment.TAG);
		// Same guard as showLoadingError: a missing or detached loader is ignored.
		if (loader != null && loader.isAdded()) {
			loader.removeLoadingDialog();
		}
	}

    /**
     * Ties the supplied presenter to association with this view.
     *
     * @param presenter The presenter to bind to.
     */
    @Override
    public void bindPresenter(CoreSoltenorViewerContract.Presenter presenter) {
        // The field is stored before bindView, so the presenter can call back into this view at
        // once.
        this.presenter = presenter;
        this.presenter.bindView(this);
    }

    /**
     * Sets the end screen visibility according to the show type.
     *
     * @param event The event object.
     */
    public void onEvent(ShowEndScreenEvent event) {
        // dispatchKeyEvent posts both values: SHOW at the last page and HIDE when stepping back
        // from it.
        switch (event) {
            case SHOW:
                endScreenController.addEndScreen();
                break;
            case HIDE:
                endScreenController.removeEndScreen();
                break;
        }
    }

	/**
	 * Shows or hides the top bar along with the navigation buttons.
	 *
	 * @param event The event object.
	 */
	public void onEvent(ActionsVisibilityEvent event) {
		// The guards avoid restarting the slide when the bar is already where it should be.
		switch (event) {
			case NAVIGATION_BUTTONS_SHOWN:
				if (!isTopBarShown()) {
                    showTopBar();
                }
				break;
			case NAVIGATION_BUTTONS_HIDDEN:
				if (isTopBarShown()) {
                    hideTopBar();
                }
				break;
		}
	}

    /**
     * Locks the current orientation while casting to Chromecast and releases it afterwards.
     *
     * @param event The Chromecast event
     */
    public void onEvent(ChromeCastEvent event) {
        switch (event) {
            case CASTING_STARTED:
                // the pending delayed unlock is dropped as the orientation gets locked here
                if (orientationUnLocker != null) {
                    handler.removeCallbacks(orientationUnLocker);
                }
                // Freezes whatever orientation is current for the length of the cast.
                OrientationLocker.INSTANCE.lockCurrentOrientation(this);
                break;
            case CASTING_FINISHED:
                OrientationLocker.INSTANCE.releaseLock(this);
                break;
            default:
                break;
        }
    }

    /**
     * Handles user click on FAB
     *
     * @param event The event object
     */
    public void onEvent(FullScreenClickEvent event) {
        // Each FAB click flips between sensor portrait and sensor landscape.
        toggleFullscreen();
    }

}
