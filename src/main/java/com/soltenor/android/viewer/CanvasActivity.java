/*
 * Hosts the full-screen viewer. onCreate reads the launch extras, decides whether a cached copy
 * may be used, initializes the native viewer with storage paths and starts the soltenor loader.
 * The loader handler then starts the renderer, whose first surface change calls
 * onSoltenorInitialized to show the canvas, set up path navigation and join follow mode. Downloads
 * report through setProgressMax and setProgressValue, and completion records the soltenor in its
 * source's offline list and registry. Overlay state lives in the views' visibility and alpha
 * together with pathControlsEnabled.
 */
package com.soltenor.android.viewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.enums.SnackbarType;
import com.octo.android.robospice.a_2;
import com.soltenor.android.CoreEngine;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.base.network.INetworkInformation;
import com.soltenor.android.base.network.ServiceSettings;
import com.soltenor.android.base.network.ServiceSettings$Service;
import com.soltenor.android.base.storage.SoltenorDirectory;
import com.soltenor.android.base.storage.SoltenorStorage;
import com.soltenor.android.base.storage.db.MediaMapping;
import com.soltenor.android.base.storage.db.OfflineMapping;
import com.soltenor.android.base.storage.db.OfflineSoltenorList;
import com.soltenor.android.core.observer.NativeObserver;
import com.soltenor.android.follow.FollowController;
import com.soltenor.android.follow.FollowController$CanvasOverlay;
import com.soltenor.android.follow.FollowController$Mode;
import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.follow.SessionWrapper;
import com.soltenor.android.follow.logging.FollowLogger;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.DownloadStatus;
import com.soltenor.android.logging.SoltenorOwnership;
import com.soltenor.android.logging.SoltenorPrivacy;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.net.CustomSpiceManager;
import com.soltenor.android.net.ThreadedSpiceService;
import com.soltenor.android.service.OfflineSoltenorRegistry;
import com.soltenor.android.service.Personality;
import com.soltenor.android.service.model.SoltenorDescriptionParcel;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.uielements.seekbar.DiscreteProgressBar;
import com.soltenor.android.uielements.seekbar.OnSeekBarChangeListener;
import com.soltenor.android.utility.FeatureSwitch;
import com.soltenor.android.utility.UserPreferenceHelper;
import com.soltenor.android.viewer.bindings.AsyncResourceHandler;
import com.soltenor.android.viewer.bindings.JVMHost;
import com.soltenor.android.viewer.bindings.PerformanceLog;
import com.soltenor.android.viewer.bindings.SoltenorViewer;
import com.soltenor.android.viewer.bindings.VideoWebViewStatusHandler;
import com.soltenor.android.viewer.canvas.CanvasContainerView;
import com.soltenor.android.viewer.canvas.CanvasLoadingContainer;
import com.soltenor.android.viewer.canvas.CanvasNavigationContainer;
import com.soltenor.android.viewer.canvas.CanvasNavigationContainer$NavigationButtonsListener;
import com.soltenor.android.viewer.fragment.ParticipantsSidebarFragment;
import com.soltenor.android.viewer.gestures.TapGesturesManager;
import com.soltenor.android.viewer.model.CanvasCallParameters;
import com.soltenor.android.viewer.utils.AnimationListenerAdapter;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.soltenor.android.viewer.utils.GraphicsUtils;
import com.soltenor.android.viewer.utils.UriUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.libsdl.app.SDLActivity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Full-screen viewer for one soltenor. It downloads the soltenor, hands it to the native engine for GL
 * rendering, and drives the overlay, path controls, onboarding hint and follow mode. The intent
 * extras it reads are filled in by CanvasActivity$Launcher.
 */
public class CanvasActivity extends SDLActivity implements FollowController$CanvasOverlay, AsyncResourceHandler, VideoWebViewStatusHandler,
		CanvasNavigationContainer$NavigationButtonsListener, ParticipantsSidebarFragment.SidebarInfoProvider {

	/**
	 * Package-visible so that the launcher, renderer and loader handler log under this class.
	 */
	static final Logger LOG = LoggerFactory.getLogger(CanvasActivity.class);
	public static final String APK_FILE_LOCATION = "/data/app/com.soltenor.android-1.apk";

	/**
	 * Intent extra keys. An intent carries either SOLTENOR_DESCRIPTION with SOLTENOR_LAUNCH_PARAMETERS,
	 * or SOLTENOR_CALL_PARAMETERS alone. SOLTENOR_UUID is present in both cases.
	 */
	public static final String SOLTENOR_UUID = "com.soltenor.android.viewer.SOLTENOR_UUID";
	public static final String SOLTENOR_DESCRIPTION = "com.soltenor.android.viewer.SOLTENOR_DESCRIPTION";
	public static final String SOLTENOR_CALL_PARAMETERS = "com.soltenor.android.viewer.SOLTENOR_CALL_PARAMETERS";
	public static final String SOLTENOR_LAUNCH_PARAMETERS = "com.soltenor.android.viewer.SOLTENOR_LAUNCH_PARAMETERS";
	private static final String TAG = CanvasActivity.class.getSimpleName();

	/**
	 * Time in ms after a seek ends before the overlay is hidden.
	 */
	private static final long SEEK_BAR_HIDE_DELAY_LENGTH = 5000L;
	/**
	 * Preference key that records that the light onboarding hint is finished. onCreate reads it
	 * and onNextButtonClicked writes it, both with this exact string.
	 */
	public static final String ONBAORDING_WAS_FINISHED = "onboarding_was_fhinished";

	@InjectView(R.id.backToList)
	RelativeLayout backButtonArea;

	private SoltenorDescription description;

	@InjectView(R.id.illuminationAnimation)
	ImageView onboardingCircle;

	/**
	 * Start delay and cycle length, in ms, of the blinking onboarding circle.
	 */
	public static final int LIGHT_ONBOARDING_START_DELAY = 1000;
	public static final int LIGHT_ONBOARDING_BLINK_DURATION = 800;

	private AnimatorSet lightOnboardingAnimation;

	/**
	 * Counts next-button presses. While onboarding is needed, press 1 starts the button's fade and
	 * press 2 or later ends onboarding.
	 */
	private int stepWithLightOnboarding = 0;
	/**
	 * Set in onCreate, and only for logged-in users who have not finished onboarding.
	 */
	private boolean lightOnboardingNeeded = false;

	/**
	 * Alpha values for the top bar background and for the overlay animations.
	 */
	public static final int TOP_BAR_ALPHA = 180;
	/**
	 * Used as float alpha targets for view animations, where 0 is transparent and 1 is opaque.
	 */
	public static final int INVISIBLE = 0;
	public static final int FULLY_VISIBLE = 1;

	/**
	 * Time interval for displaying progress bar and/or overlay after a new soltenor is launched.
	 */
	public static final int FIRST_TIME_SHOW_LENGTH = 3000;

	/**
	 * Read and written only through the synchronized accessors below.
	 */
	private boolean isStopping;
	@InjectView(R.id.canvasContainerView)
	@Optional
	CanvasContainerView canvasContainer;
	@InjectView(R.id.canvasGLSurfaceView)
	RenderView renderView;
	@InjectView(R.id.canvasWebView)
	WebView webView;
	@InjectView(R.id.progressBar)
	ProgressBar progressBar;
	@InjectView(R.id.pathProgress)
	DiscreteProgressBar pathProgress;
	@InjectView(R.id.participantListOpenButton)
	View participantsButton;
	@InjectView(R.id.topBar)
	View topBar;
	/**
	 * Created during field initialization on the UI thread, so runnables posted to it run on that
	 * thread.
	 */
	final Handler handler = new Handler();
	/**
	 * Number of seeks whose delayed hide has not run yet. Only the last pending one hides the
	 * overlay.
	 */
	int seekBarInteractions = 0;

	FollowController followController;

	private INetworkInformation network;
	/**
	 * Name of the open crash-reporter transaction, or empty when none is open.
	 */
	private String currentTransaction = "";

	private final CustomSpiceManager spiceManager = new CustomSpiceManager(ThreadedSpiceService.class);

	/**
	 * pathControlsEnabled tells the overlay methods whether pathProgress is shown and animated.
	 * currentPathStep is the step last reported by the native step signal, shown on the bar as
	 * step + 1. pathLength stays -1 until initializePathControls reads it.
	 */
	boolean pathControlsEnabled = false;
	int currentPathStep = 0;
	int pathLength = -1;
	/**
	 * Set by onRestoreInstanceState. The renderer consumes it once, after opening the soltenor.
	 */
	boolean restoreState = false;
	/**
	 * The last state passed to updateUiState. It is kept even when the views were not ready, so
	 * that setProgressValue can apply it again.
	 */
	CanvasActivity$UiState currentState;
	CanvasLoadingContainer loadingContainer;
	CanvasActivity$Renderer renderer;
	CanvasNavigationContainer canvasNavigationContainer;
	String soltenorOid;
	/**
	 * Key of the soltenor's local storage folders, taken from SOLTENOR_UUID. soltenorOid is looked
	 * up from it in onCreate.
	 */
	String soltenorUuid;

	/**
	 * Revision of the soltenor XML. It is raised to the loaded revision and passed to the
	 * core engine when the soltenor is opened.
	 */
	int soltenorXmlRevision;

	private SessionWrapper followSession;
	private SoltenorLoader soltenorLoader;

	/**
	 * Set only for call-parameter launches, by whichever of the two getters reads the intent
	 * first.
	 */
	private CanvasCallParameters canvasCallParameters;
	private LaunchParameters launchParameters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to come before setContentView, so the window is made full
		// screen and untitled before the layout is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_canvas);

		// Runs after setContentView so the views exist. Everything below uses the injected fields
		// directly.
		ButterKnife.inject(this);
		// Read first because it also fills canvasCallParameters for call-parameter launches, and
		// the loading container receives that below.
		launchParameters = getLaunchParameters();
		description = getSoltenorDescription();
		beginTransaction("Open Soltenor");

		network = new NetworkInformation(this);
		UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.START);
		// The starting revision comes from the description. updateSoltenorXmlRevision can only
		// raise it.
		soltenorXmlRevision = getSoltenorDescription().getCurrentVersion();
		soltenorUuid = getIntent().getStringExtra(SOLTENOR_UUID);
		boolean forceLoad = launchParameters.isForceReloadSoltenor();
		// A forced reload treats the soltenor as not cached even when a matching copy exists.
		boolean soltenorCached = isSoltenorCached(soltenorUuid) && (!forceLoad);
		loadingContainer = new CanvasLoadingContainer(this, canvasCallParameters, soltenorCached, forceLoad);

		renderer = new CanvasActivity$Renderer(this);
		renderView.setRenderer(renderer);

		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.BLACK);

		progressBar.setMax(Integer.MAX_VALUE);
		setupOverlay();
		// The main drawer layout can be swiped open only when follow is enabled. Otherwise it
		// stays locked closed.
		setSideBarSwipeOpeningStatus(isFollowEnabled());

		TapGesturesManager gesturesManager;
		if (isFollowEnabled()) {
			followController = new FollowController(this, this);

			// With follow enabled, a single tap first leaves sidebar mode. Only a tap in normal
			// mode toggles the overlay.
			gesturesManager = new TapGesturesManager(this, ActiveTimeLogger.getInstance(), new TapGesturesManager.OnTapListener() {
				@Override
				public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
					if (followController.getMode() == FollowController$Mode.SIDEBAR) {
						followController.setMode(FollowController$Mode.NORMAL);
					} else {
						toggleOverlay();
					}
					return false;
				}
			});
			followController.setupViews();
		} else {
			// Without follow, the participants button is hidden and taps only toggle the overlay.
			participantsButton.setVisibility(View.GONE);
			gesturesManager = new TapGesturesManager(this, ActiveTimeLogger.getInstance(), new TapGesturesManager.OnTapListener() {
				@Override
				public boolean onSingleTapConfirmed(MotionEvent event) {
					toggleOverlay();
					return false;
				}
			});
		}
		renderView.setOnTouchListener(gesturesManager);

		OfflineMapping mapping = Personality.getUserData().getMapping();
		String xmlPath = SoltenorStorage.getSoltenorXmlPath(soltenorUuid);
		// The extract path is the folder that holds the soltenor XML, found by cutting the path at
		// its last separator. For example, a/b/file.xml gives a/b.
		String extractPath = xmlPath.substring(0, xmlPath.lastIndexOf(File.separator));

		// The oid is read back, keyed by uuid, from the mapping that the launcher filled.
		soltenorOid = mapping.findOid(soltenorUuid);
		CrashReporterFacade.addBreadCrumb("oid=" + soltenorOid);
		CrashReporterFacade.addMetadata("oid", soltenorOid);
		LOG.info("Opening soltenor: " + soltenorOid);
		soltenorLoader = new SoltenorLoader(extractPath, soltenorCached, getSoltenorDescription(), spiceManager);

		MediaMapping mediaMapping = new MediaMapping(soltenorUuid);
		DefaultResourceManager resourceManager = new DefaultResourceManager(soltenorUuid, spiceManager, getApplicationContext(), mediaMapping,
				this);
		JVMHost host = new JVMHost(this, UserLogging.PERFORMANCE_LOG, webView, this, resourceManager, this);

		String basePath = SoltenorStorage.getAbsolutePath(SoltenorDirectory.SOLTENOR_BASE_FOLDER);
		String resourcesPath = SoltenorStorage.getAbsolutePath(SoltenorDirectory.RESOURCE_FOLDER);
		String documentsPath = SoltenorStorage.getAbsolutePath(SoltenorDirectory.DOCUMENTS_FOLDER);
		String cachePath = SoltenorStorage.getAbsolutePath(SoltenorDirectory.CONTENT_CACHE_FOLDER);
		String temporaryPath = SoltenorStorage.getAbsolutePath(SoltenorDirectory.TMP_FOLDER);
		// The native viewer and engine are initialized before the loader starts, since the
		// renderer calls into them once loading succeeds. getSession also depends on this.
		SoltenorViewer.Init(host, getAssets(), APK_FILE_LOCATION, basePath, resourcesPath, documentsPath, cachePath, temporaryPath, isFollowEnabled());
		CoreEngine.Init();

		// Only the progress state is shown while downloading, and renderView stays gone.
		updateUiState(CanvasActivity$UiState.SHOW_PROGRESS);

		UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.INIT);

		if (Personality.getSessionManager().isLoggedIn()) {
			lightOnboardingNeeded = !(new UserPreferenceHelper().getBooleanPreference(this, ONBAORDING_WAS_FINISHED, false));
		}

		// Loading starts last, after every field that the handler and the renderer read has been
		// set.
		soltenorLoader.open(new CanvasActivity$SoltenorLoaderHandler(this));
	}

	/**
	 * Reads the launch parameters once and caches them. Which extra holds them depends on whether
	 * SOLTENOR_DESCRIPTION was sent.
	 */
	public LaunchParameters getLaunchParameters() {
		if (launchParameters == null) {
			if (getIntent().hasExtra(SOLTENOR_DESCRIPTION)) {
				launchParameters = getIntent().getParcelableExtra(SOLTENOR_LAUNCH_PARAMETERS);
			} else {
				canvasCallParameters = getIntent().getParcelableExtra(SOLTENOR_CALL_PARAMETERS);
				launchParameters = canvasCallParameters.getLaunchParameters();
			}
		}
		return launchParameters;
	}

	private void setSideBarSwipeOpeningStatus(boolean isOpenable) {
		DrawerLayout mainView = (DrawerLayout) butterknife.ButterKnife.findById(this, R.id.mainView);
		if (isOpenable) {
			mainView.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		} else {
			mainView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
	}

	/**
	 * Follow is turned off for explore launches even when the global switch allows it.
	 * followController is created in onCreate only when this is true, and later lifecycle steps
	 * use it based on this same check.
	 */
	private boolean isFollowEnabled() {
		return FollowController.isFollowEnabled() && ((launchParameters.getSource() != LaunchParameters$Source.FROM_EXPLORE));
	}

	/**
	 * A uuid counts as cached when the own list, or failing that the explore list, holds an entry
	 * whose modification timestamp equals the launch description's. An entry saved from an earlier
	 * edit has a different timestamp, so the result is false and the loader is told the soltenor
	 * is not cached.
	 */
	private boolean isSoltenorCached(String uuid) {
		SoltenorDescription paramSoltenor = Personality.getUserData().getCachedSoltenorList().get(uuid);
		if (paramSoltenor == null) {
			paramSoltenor = Personality.getUserData().getCachedExploreList().get(uuid);
		}
		return paramSoltenor != null && paramSoltenor.getModifiedAtAsTimestamp().equals(getSoltenorDescription().getModifiedAtAsTimestamp());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Lays out the loading view again for the new orientation.
		loadingContainer.updateLoadingView(newConfig.orientation);
	}

	@Override
	protected void onStart() {
		super.onStart();
		setStopping(false);
		LOG.debug("CanvasActivity started");
		// The request manager is started here and stopped in onStop.
		spiceManager.start(this);

		// On the first start the renderer is not initialized yet, and onSoltenorInitialized sets up
		// follow instead. Later starts rebuild what onStop destroyed.
		if (isFollowEnabled() && renderer.initialized) {
			// A fresh session wrapper replaces the earlier one, and follow is set up again after
			// onStop destroyed the controller.
			followSession = new SessionWrapper(SoltenorViewer.getFollowGuide().getSession());
			followController.setup(followSession, getSoltenorDescription(), launchParameters);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the native engine save its own state. The renderer restores it after the soltenor is
		// reopened.
		CoreEngine.OnSaveState();
		LOG.debug("Saving instance");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		restoreState = true;
		LOG.debug("Restoring instance");
	}

	@Override
	public void onLowMemory() {
		CrashReporterFacade.addBreadCrumb("low memory");
		LOG.warn("low memory");
	}

	@Override
	protected void onStop() {
		LOG.debug("CanvasActivity stopped");
		// Marked before the requests are cancelled, so isStopping already reads true while they
		// are torn down.
		setStopping(true);
		// The manager is stopped only if it was started.
		if (spiceManager.isStarted()) {
			spiceManager.cancelAllRequests();
			spiceManager.shouldStop();
		}
		if (isFollowEnabled()) {
			followController.destroy();
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.CLOSE);
		LOG.debug("CanvasActivity destroyed");
		if (isFollowEnabled()) {
			FollowLogger.stopTimer(FollowLogger.TimerType.NETWORK_TRANSMITTED_KBYTES);
			followController.onFinishSession();
		}
		// Content of a soltenor that is not in the offline registry is deleted on exit. Temporary
		// files are removed either way.
		removeCacheDirForPartiallyLoadedSoltenor(soltenorUuid);
		removeTemporaryFiles(soltenorUuid);
		// Crash metadata and the logging oid are reset so that later reports are not tied to this
		// soltenor.
		CrashReporterFacade.addMetadata("oid", "UNKNOWN");
		CoreEngine.Destroy();
		UserLogging.setSoltenorOid("");
		// Closes any transaction still open, such as View Soltenor.
		endCurrentTransaction();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Until the renderer is shown, touches are dropped and reported as handled. After that, an
		// exception thrown while dispatching is logged and the event still counts as handled.
		boolean result = true;
		if (currentState == CanvasActivity$UiState.SHOW_RENDERER) {
			try {
				result = super.dispatchTouchEvent(event);
			} catch (Exception e) {
				LOG.error("Catching error when user touch the canvas before initialization. " +
						"Error:[{}] ,While doing action: [{}]",e.getMessage(),event.toString());
			}
		}
		return result;
	}

	/**
	 * Deletes the content folder of a soltenor that never completed and drops it from the offline
	 * list. Sources other than explore and the soltenor list have no registry, so nothing is removed
	 * for them.
	 */
	private void removeCacheDirForPartiallyLoadedSoltenor(String uuid) {
		OfflineSoltenorList soltenorList = getOfflineSoltenorList(launchParameters.getSource());
		OfflineSoltenorRegistry registry = getOfflineSoltenorRegistry(launchParameters.getSource());
		if (registry != null) {
			// Suppose a soltenor list launch finished its download: it is in the own registry, so
			// it is kept. If the same launch was closed mid-download, the soltenor is not in the
			// registry, so its content folder and list entry are removed.
			if (!registry.hasItem(uuid)) {
				LOG.info("Removing partially loaded soltenor dir for uuid: " + uuid);
				if (!SoltenorStorage.removeDir(SoltenorDirectory.CONTENT_FOLDER, uuid)) {
					LOG.error("Could not remove partially loaded soltenor dir for uuid" + uuid);
				}
				if (soltenorList != null) {
					// The entry is removed and the list is saved. A write failure is only logged.
					soltenorList.remove(uuid);
					try {
						soltenorList.dump();
					} catch (IOException e) {
						LOG.error("Error while writing to file", e);
					}
				}
			}
		}
	}

	/**
	 * Removes the .tga files and the tmp subfolder left in the soltenor's content folder.
	 */
	private void removeTemporaryFiles(String uuid) {
		SoltenorStorage.removeFilesWithExtension(SoltenorStorage.getSoltenorContentFolder(uuid), "tga");
		SoltenorStorage.removeDir(SoltenorDirectory.CONTENT_FOLDER, uuid + File.separator + "tmp");
	}

	@Override
	protected void onPause() {
		UserLogging.PERFORMANCE_LOG.pause();
		LOG.debug("CanvasActivity paused");
		network.unregisterForConnectivityChanges();
		// Pauses GL rendering. Any visible video web view is blanked and hidden before the native
		// viewer pauses.
		renderView.onPause();
		hideVideoIfPresent();
		SoltenorViewer.Pause();
		// The screen may sleep again while paused. onResume sets keep-screen-on again.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onPause();
	}

	@Override
	protected void onResume() {
		UserLogging.PERFORMANCE_LOG.resume();
		LOG.debug("CanvasActivity resumed");
		network.registerForConnectivityChanges();
		renderView.onResume();
		SoltenorViewer.Resume();
		// Logging is tied to this soltenor's oid while it is shown. onDestroy clears it.
		UserLogging.setSoltenorOid(soltenorOid);
		UserLogging.logToViewerTable(AppObject.VIEWER, Trigger.MACHINE, Action.PAGE_DISPLAY, SoltenorOwnership.get(getSoltenorDescription()),
				SoltenorPrivacy.get(getSoltenorDescription()), DownloadStatus.NONE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Resets overlay alpha and visibility, so the overlay is fully shown again after a pause.
		setupOverlay();
		super.onResume();
	}

	final void updateUiState(CanvasActivity$UiState uiState) {
		// The state is stored first, so an update skipped below can be applied by a later call.
		currentState = uiState;

		// This view is not yet ready, ignore this update now.
		if (loadingContainer.getLoadUIContainer() == null || progressBar == null) {
			return;
		}

		if (uiState == CanvasActivity$UiState.SHOW_RENDERER) {
			loadingContainer.removeLoadingDialog();
			loadingContainer.fadeOutLoadingView();
		}
		renderView.setVisibility(uiState == CanvasActivity$UiState.SHOW_PROGRESS ? View.GONE : View.VISIBLE);
		// The progress bar shows only in SHOW_RENDERER and only while progress is below max. For
		// example, SHOW_RENDERER at 40 of 100 shows it, while 100 of 100, or either other state,
		// hides it.
		progressBar.setVisibility(uiState != CanvasActivity$UiState.SHOW_RENDERER || progressBar.getMax() == progressBar.getProgress() ? View.GONE
				: View.VISIBLE);
		// Once both the loading container and the progress bar are gone, the loading resources are
		// released.
		if ((loadingContainer.getLoadUIContainer().getVisibility() == View.GONE) && (progressBar.getVisibility() == View.GONE)) {
			loadingContainer.removeResources();
		}
	}

	@Override
	public void onBackPressed() {
		// When a video is showing, back closes the video and hides the overlay. Only back without
		// a video leaves the canvas.
		if (webView.getVisibility() == View.VISIBLE) {
			hideOverlayIfPresent(false);
			hideVideoIfPresent();
		} else {
			LOG.debug("CanvasActivity back button pressed");
			DisplayMetrics metrics = GraphicsUtils.getDisplayMetrics(this);
			UserLogging.logToAppTable(AppObject.BACK, Trigger.DEVICE_BUTTON, Action.BACK, "CanvasActivity", metrics.widthPixels,
					metrics.heightPixels);
			backToList();
			super.onBackPressed();
		}
	}

	/**
	 * "Back to soltenor list" button press
	 */
	@OnClick(R.id.backToList)
	public void backToList() {
		UserLogging.logToViewerNavigationTable(AppObject.BACK, Trigger.BUTTON, Action.BACK_TO_LIST, SoltenorOwnership.get(getSoltenorDescription()),
				SoltenorPrivacy.get(getSoltenorDescription()), pathLength, currentPathStep);
		finish();
	}

	/**
	 * Called by the renderer on the GL thread. View work is posted to the UI thread, while follow
	 * setup runs directly on the calling thread.
	 */
	final void onSoltenorInitialized() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.DISPLAY);
				updateUiState(CanvasActivity$UiState.SHOW_RENDERER);
				initializePathControls();
			}
		});
		if (isFollowEnabled()) {
			FollowLogger.startTimer(FollowLogger.TimerType.JOIN);
			followController.setup(getSession(), getSoltenorDescription(), launchParameters);
		}
	}

	private void setupOverlay() {
		pathProgress.setVisibility(pathControlsEnabled ? View.VISIBLE : View.INVISIBLE);
		pathProgress.setAlpha(FULLY_VISIBLE);
		// Sets drawable alpha and resets the views' own alpha, which the overlay methods animate.
		topBar.getBackground().setAlpha(TOP_BAR_ALPHA);
		topBar.setAlpha(FULLY_VISIBLE);
		topBar.setVisibility(View.VISIBLE);
	}

	final void initializePathControls() {
		// Reads the path length from the native navigator, which is open by the time this posted
		// runnable runs.
		pathLength = SoltenorViewer.getPathNavigator().getPathLength();
		canvasNavigationContainer = new CanvasNavigationContainer(this);
		final int navigationDelayAfterHideOverlay = 2000;
		// Path controls exist only for paths with more than one step. A single-step soltenor just
		// hides the overlay after FIRST_TIME_SHOW_LENGTH.
		if (pathLength > 1) {
			// Present links, following a presentation, guests from explore, and users who need no
			// onboarding get the next button's delayed fade. Everyone else gets the overlay hidden
			// after 2000 ms and the blinking circle.
			if (cameFromPresentLink() || isFollowingThePresentation() || isGuestFromExplore() || !lightOnboardingNeeded) {
				addFadeOutAnimationForNextButton();
			} else {
				hideOverlayIfPresent(false, navigationDelayAfterHideOverlay);
				blinkLightOnbordingCircle();
			}
			// Controls stay off only when the soltenor was opened from a present link with follow
			// enabled.
			if (!cameFromPresentLink() || !isFollowEnabled()) {
				pathControlsEnabled = true;
				pathProgress.setVisibility(View.VISIBLE);
				canvasNavigationContainer.initPathControllers();
			}
			// The bar's max is the path length, which matches setProgress(step + 1) below. With
			// length 5, step 4 gives progress 5, which fills the bar.
			pathProgress.setMax(pathLength);
			pathProgress.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(int progress) {
					// Seeking calls next or previous on the navigator repeatedly until
					// currentPathStep, which the step observer below updates, reaches the chosen
					// position.
					if (progress > currentPathStep) {
						while (currentPathStep < progress) {
							SoltenorViewer.getPathNavigator().next();
						}
					} else if (progress < currentPathStep) {
						while (currentPathStep > progress) {
							SoltenorViewer.getPathNavigator().previous();
						}
					}
					setButtonsState(progress);
					hideOverlayIfPresent(true);
				}

				@Override
				public void onStartTrackingTouch() {
					// Each seek start raises the counter, and its matching delayed hide lowers it
					// again.
					seekBarInteractions++;
					UserLogging.logToViewerNavigationTable(AppObject.CANVAS, Trigger.SEEKBAR, Action.START_SEEK,
							SoltenorOwnership.get(getSoltenorDescription()), SoltenorPrivacy.get(getSoltenorDescription()), pathLength,
							pathProgress.getProgress());
				}

				@Override
				public void onStopTrackingTouch() {
					UserLogging.logToViewerNavigationTable(AppObject.CANVAS, Trigger.SEEKBAR, Action.STOP_SEEK,
							SoltenorOwnership.get(getSoltenorDescription()), SoltenorPrivacy.get(getSoltenorDescription()), pathLength,
							pathProgress.getProgress());
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// With two seeks in quick succession, the first runnable sees 2 and
							// only decrements. The second sees 1 and hides the overlay.
							if (seekBarInteractions == 1) {
								hideOverlayIfPresent(false);
							}
							seekBarInteractions--;
						}
					}, SEEK_BAR_HIDE_DELAY_LENGTH);
				}
			});
		} else {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					CanvasActivity.this.hideOverlayIfPresent(false);
				}
			}, FIRST_TIME_SHOW_LENGTH);
		}
		// The native step signal keeps currentPathStep current and moves the bar. The bar update
		// is posted to the UI thread.
		SoltenorViewer.getPathNavigator().getStepSignal().setObserver(new NativeObserver<Integer>() {
			@Override
			public void onChange(final Integer step) {
				currentPathStep = step;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pathProgress.setProgress(step + 1);
					}
				});
			}
		});
	}

	private boolean isFollowingThePresentation() {
		return launchParameters.getSource() == LaunchParameters$Source.FROM_SOLTENOR_LIST && launchParameters.getFollowIntention() == FollowMode.FOLLOW;
	}

	private boolean cameFromPresentLink() {
		return launchParameters.getSource() == LaunchParameters$Source.FROM_PRESENT_LINK;
	}

	private boolean isGuestFromExplore() {
		return launchParameters.getSource() == LaunchParameters$Source.FROM_EXPLORE && !Personality.getSessionManager().isLoggedIn();
	}

	@Override
	public void onPreviousButtonClicked() {
		UserLogging.logToViewerNavigationTable(AppObject.CANVAS, Trigger.BUTTON, Action.PREVIOUS_STEP, SoltenorOwnership.get(getSoltenorDescription()),
				SoltenorPrivacy.get(getSoltenorDescription()), pathLength, currentPathStep);
		// Steps back, then refreshes the buttons. setButtonsState also leaves follow sidebar mode,
		// and any video and the overlay are hidden afterwards.
		if (pathProgress.getProgress() >= 0) {
			SoltenorViewer.getPathNavigator().previous();
		}
		setButtonsState(currentPathStep);
		hideVideoIfPresent();
		hideOverlayIfPresent(false);
	}

	@Override
	public void onNextButtonClicked() {
		// While onboarding is needed, the first press runs addFadeOutAnimationForNextButton. The
		// second press cancels the blink, hides the circle, stores the finished preference and
		// clears lightOnboardingNeeded, so later presses skip this block.
		stepWithLightOnboarding++;
		if (lightOnboardingNeeded) {
			if (stepWithLightOnboarding == 1) {
				canvasNavigationContainer.getNextButton().setBackgroundResource(R.drawable.ic_arrow_forward_static);
				addFadeOutAnimationForNextButton();
			} else if (stepWithLightOnboarding > 1) {
				stopLightOnBoardingAnimation();
				onboardingCircle.setVisibility(View.GONE);
				(new UserPreferenceHelper()).setPreference(this, ONBAORDING_WAS_FINISHED, true);
				lightOnboardingNeeded = false;
			}
		}
		UserLogging.logToViewerNavigationTable(AppObject.CANVAS, Trigger.BUTTON, Action.NEXT_STEP, SoltenorOwnership.get(getSoltenorDescription()), SoltenorPrivacy.get(getSoltenorDescription()), pathLength, currentPathStep);
		if (pathProgress.getProgress() <= pathProgress.getMax()) {
			SoltenorViewer.getPathNavigator().next();
		}
		setButtonsState(currentPathStep);
		hideVideoIfPresent();
		hideOverlayIfPresent(false);
	}

	@Override
	public void enablePathControls(boolean enabled) {
		// Controls are enabled only for paths with more than one step, but
		// setPathControlVisibility gets the requested value. With enabled true and pathLength 1,
		// the bar is hidden while visibility still receives true.
		boolean shouldEnabled = enabled && pathLength > 1;
		canvasNavigationContainer.enablePathControls(shouldEnabled);
		pathProgress.setVisibility(shouldEnabled ? View.VISIBLE : View.INVISIBLE);
		pathControlsEnabled = shouldEnabled;
		canvasNavigationContainer.setPathControlVisibility(enabled);

		// When controls turn off, a running blink is cancelled and the circle hidden. When they
		// turn on, a blink that was set up but not started is rebuilt and started.
		if (!shouldEnabled) {
			if (shouldStopLightOnBoardingAndItsRunning()) {
				stopLightOnBoardingAnimation();
				onboardingCircle.setVisibility(View.GONE);
				canvasNavigationContainer.getNextButton().setBackgroundResource(R.drawable.ic_arrow_forward_static);
			}
		} else if (shouldRunLightOnBoardingAndItsNotRunning()) {
			blinkLightOnbordingCircle();
		}
	}

	/**
	 * isStarted is already true during the start delay, while isRunning in the next check is true
	 * only after the delay.
	 */
	private boolean shouldRunLightOnBoardingAndItsNotRunning() {
		return lightOnboardingNeeded && lightOnboardingAnimation != null && !lightOnboardingAnimation.isStarted();
	}

	private boolean shouldStopLightOnBoardingAndItsRunning() {
		return lightOnboardingNeeded && lightOnboardingAnimation != null && lightOnboardingAnimation.isRunning();
	}

	@Override
	public void showPathControls(boolean visible) {
		canvasNavigationContainer.setPathControlVisibility(visible);
	}

	final void toggleOverlay() {
		// The top bar's visibility stands for the whole overlay state.
		if (topBar.getVisibility() == View.VISIBLE) {
			hideOverlayIfPresent(false);
		} else {
			UserLogging.logToViewerNavigationTable(AppObject.CANVAS, Trigger.TAP, Action.OPEN_TOP_BAR,
					SoltenorOwnership.get(getSoltenorDescription()), SoltenorPrivacy.get(getSoltenorDescription()), pathLength, currentPathStep);
			revealOverlay();
		}
	}

	@Override
	public void enableTouchEvents(boolean enable) {
		if (canvasContainer != null) {
			canvasContainer.setEnableGesture(enable);
		}
	}

	final void hideOverlayIfPresent(boolean keepProgressBarVisible) {
		hideOverlayIfPresent(keepProgressBarVisible, 0l);
	}

	@Override
	public void hideOverlayIfPresent(final boolean keepProgressBarVisible, long startDelay) {
		// Runs if either part is visible. The top bar always fades, and pathProgress fades too
		// unless it is kept or path controls are off. Visibility becomes GONE only when the fade
		// ends, so toggleOverlay still sees the bar as visible while it fades.
		if (topBar.getVisibility() == View.VISIBLE || pathProgress.getVisibility() == View.VISIBLE) {
			try {
				AnimatorSet set = new AnimatorSet();
				set.setStartDelay(startDelay);
				AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(topBar, "alpha", INVISIBLE));
				if (pathControlsEnabled && !keepProgressBarVisible) {
					builder.with(ObjectAnimator.ofFloat(pathProgress, "alpha", INVISIBLE));
				}
				set.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						topBar.setVisibility(View.GONE);
						if (pathControlsEnabled && !keepProgressBarVisible) {
							pathProgress.setVisibility(View.GONE);
						}
					}
				});
				set.start();
			} catch (NullPointerException e) {
				LOG.debug("Exception happened while hiding the overlay:", e);
			}

		}
	}

	private void revealOverlay() {
		// The views become visible first, so their alpha animates from its current value, 0 after
		// a hide, up to 1.
		topBar.setVisibility(View.VISIBLE);
		if (pathControlsEnabled) {
			pathProgress.setVisibility(View.VISIBLE);
		}
		try {
			AnimatorSet set = new AnimatorSet();
			AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(topBar, "alpha", FULLY_VISIBLE));
			if (pathControlsEnabled) {
				builder.with(ObjectAnimator.ofFloat(pathProgress, View.ALPHA, FULLY_VISIBLE));
			}
			set.start();
		} catch (NullPointerException e) {
			LOG.debug("Exception happened while showing the overlay:", e);
		}
	}

	private void hideVideoIfPresent() {
		if (webView.getVisibility() == View.VISIBLE) {
			// Loading about:blank replaces the page before the view is hidden, and the stop event
			// is then logged.
			webView.loadUrl("about:blank");
			webView.setVisibility(View.GONE);
			onVideoWebViewIsInvisible();
		}
	}

	@Override
	public void onVideoWebViewIsVisible() {
		UserLogging.logToViewerNavigationTable(AppObject.VIDEO_PLAYER, Trigger.MACHINE, Action.VIDEO_VIEW_START,
				SoltenorOwnership.get(getSoltenorDescription()), SoltenorPrivacy.get(getSoltenorDescription()), pathLength, currentPathStep);
	}

	@Override
	public void onVideoWebViewIsInvisible() {
		UserLogging.logToViewerNavigationTable(AppObject.VIDEO_PLAYER, Trigger.MACHINE, Action.VIDEO_VIEW_STOP,
				SoltenorOwnership.get(getSoltenorDescription()), SoltenorPrivacy.get(getSoltenorDescription()), pathLength, currentPathStep);
	}

	/**
	 * The next button shows the animated arrow, starts fading 3000 ms from now over 1000 ms and
	 * stays faded. When the fade ends, the overlay is hidden.
	 */
	private void addFadeOutAnimationForNextButton() {
		canvasNavigationContainer.getNextButton().setBackgroundResource(R.drawable.ic_arrow_forward_animated);

		Animation animation = AnimationUtils.loadAnimation(getBaseContext(), android.R.anim.fade_out);
		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 3000L);
		animation.setDuration(1000L);
		animation.setFillAfter(true);
		canvasNavigationContainer.getNextButton().setAnimation(animation);
		animation.setAnimationListener(new AnimationListenerAdapter() {
			@Override
			public void onAnimationEnd(Animation animation) {
				hideOverlayIfPresent(false);
			}
		});
	}

	private void stopLightOnBoardingAnimation() {
		if (lightOnboardingNeeded && lightOnboardingAnimation != null && lightOnboardingAnimation.isStarted()) {
			lightOnboardingAnimation.cancel();
		}
	}

	private void blinkLightOnbordingCircle() {
		canvasNavigationContainer.getNextButton().setBackgroundResource(R.drawable.ic_arrow_forward_animated);
		canvasNavigationContainer.getNextButton().setVisibility(View.VISIBLE);
		// A new set is built on each call. After a 1000 ms delay the circle scales 0 to 1.2 to 1
		// and fades from 1 to 0 every 800 ms, repeating until stopLightOnBoardingAnimation cancels
		// it.
		lightOnboardingAnimation = new AnimatorSet();
		lightOnboardingAnimation.setStartDelay(LIGHT_ONBOARDING_START_DELAY);
		lightOnboardingAnimation.setDuration(LIGHT_ONBOARDING_BLINK_DURATION);
		lightOnboardingAnimation.setInterpolator(new DecelerateInterpolator());
		List<Animator> animatorList = new ArrayList<>();
		final String scaleXProperty = "ScaleX";
		ObjectAnimator animationXBlink = ObjectAnimator.ofFloat(onboardingCircle, scaleXProperty, 0f, 1.2f, 1f);
		animationXBlink.setRepeatCount(Animation.INFINITE);
		animationXBlink.setRepeatMode(ValueAnimator.RESTART);
		animatorList.add(animationXBlink);
		final String scaleYProperty = "ScaleY";
		ObjectAnimator animationYBlink = ObjectAnimator.ofFloat(onboardingCircle, scaleYProperty, 0f, 1.2f, 1f);
		animationYBlink.setRepeatCount(Animation.INFINITE);
		animationYBlink.setRepeatMode(ValueAnimator.RESTART);
		animatorList.add(animationYBlink);
		final String alphaProperty = "Alpha";
		ObjectAnimator alphaBlink = ObjectAnimator.ofFloat(onboardingCircle, alphaProperty, 1f, 0f);
		alphaBlink.setRepeatCount(Animation.INFINITE);
		alphaBlink.setRepeatMode(ValueAnimator.RESTART);
		animatorList.add(alphaBlink);
		lightOnboardingAnimation.playTogether(animatorList);
		onboardingCircle.setVisibility(View.VISIBLE);
		lightOnboardingAnimation.start();
	}

	final void setButtonsState(int i) {
		// Any step change leaves follow sidebar mode before the buttons update.
		if (isFollowEnabled() && followController.getMode() == FollowController$Mode.SIDEBAR) {
			followController.setMode(FollowController$Mode.NORMAL);
		}
		canvasNavigationContainer.updateButtonsState(i, pathProgress);
	}

	@Override
	public void setProgressMax(int maxValue) {
		progressBar.setMax(maxValue);
		// A maximum of 0 means there is nothing to download, so the soltenor counts as downloaded at
		// once.
		if (maxValue == 0) {
			onSoltenorDownloaded();
		}
	}

	@Override
	public void setProgressValue(int value) {
		progressBar.setProgress(value);
		// updateUiState is posted to the UI thread so that the bar's visibility follows the new
		// value.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				updateUiState(currentState);
			}
		});
		// Completion is detected when progress equals max. setProgressMax handles the empty
		// download.
		if (progressBar.getMax() == progressBar.getProgress()) {
			onSoltenorDownloaded();
		}
	}

	/**
	 * Called when the resource downloading is complete.
	 */
	private void onSoltenorDownloaded() {
		// Records completion in the performance log. With follow enabled, it also starts counting
		// transmitted kilobytes, which onDestroy stops.
		UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.COMPLETE);
		LOG.info("Downloading assets for soltenor {} to dir {} completed", soltenorOid, soltenorUuid);
		if (isFollowEnabled()) {
			FollowLogger.startTimer(FollowLogger.TimerType.NETWORK_TRANSMITTED_KBYTES);
		}
		// Records the soltenor in the offline list for its source. Lists and registries exist only
		// for the explore and soltenor list sources.
		final OfflineSoltenorList list = getOfflineSoltenorList(launchParameters.getSource());
		final OfflineSoltenorRegistry registry = getOfflineSoltenorRegistry(launchParameters.getSource());
		if (list != null) {
			// The ready notice shows for a uuid new to the list, or after a real download (max not
			// 0), and only when the cached-indicator switch is on. Reopening a listed soltenor
			// with nothing to fetch (max 0) shows nothing.
			if ((!list.containsKey(soltenorUuid) || progressBar.getMax() != 0) && FeatureSwitch.isIndicateCachedSoltenor()) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						com.nispok.snackbar.a_2.a(Snackbar.a((Context) CanvasActivity.this).a(SnackbarType.SINGLE_LINE)
								.a(getResources().getColor(R.color.soltenor_blue))
								.a(Snackbar.SnackbarDuration.LENGTH_LONG)
								.a(getResources().getString(R.string.snackbar_canvas_ready)));
					}
				});
			}
			// The insert runs on every completion, including for a uuid that is already listed.
			list.insert(soltenorUuid, getSoltenorDescription());
			// registry is only available for cachedPrezis and for exploreCachedPrezis
			String excessUuid = null;
			if (registry != null) {
				// Adding may push another soltenor out of the registry. Its uuid is returned, and its
				// content and list entry are removed.
				excessUuid = registry.add(soltenorUuid);
			}
			if (excessUuid != null) {
				list.remove(excessUuid);
				LOG.info("Removing assets of excess soltenor from dir " + excessUuid);
				if (!SoltenorStorage.removeDir(SoltenorDirectory.CONTENT_FOLDER, excessUuid)) {
					LOG.error("Could not remove assets of excess soltenor from content folder of uuid " + excessUuid);
				}
			}
			try {
				list.dump();
			} catch (IOException e) {
				LOG.error("Error while writing to file", e);
			}
		}
		// Sources without a list always get the notice when the switch is on.
		if (list == null && FeatureSwitch.isIndicateCachedSoltenor()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					com.nispok.snackbar.a_2.a(Snackbar.a((Context) CanvasActivity.this).a(SnackbarType.SINGLE_LINE)
							.a(getResources().getColor(R.color.soltenor_blue))
							.a(Snackbar.SnackbarDuration.LENGTH_LONG)
							.a(getResources().getString(R.string.snackbar_canvas_ready)));
				}
			});
		}
	}

	/**
	 * Explore launches use the explore cache and soltenor list launches use the own cache. Other
	 * sources get null.
	 */
	private OfflineSoltenorList getOfflineSoltenorList(LaunchParameters$Source source) {
		OfflineSoltenorList soltenorList = null;

		if (source == LaunchParameters$Source.FROM_EXPLORE) {
			soltenorList = Personality.getUserData().getCachedExploreList();
		} else if (launchParameters.getSource() == LaunchParameters$Source.FROM_SOLTENOR_LIST) {
			soltenorList = Personality.getUserData().getCachedSoltenorList();
		}
		return soltenorList;
	}

	/**
	 * Registries follow the same sources as the lists. onSoltenorDownloaded adds to them and
	 * onDestroy checks them.
	 */
	private OfflineSoltenorRegistry getOfflineSoltenorRegistry(LaunchParameters$Source source) {
		OfflineSoltenorRegistry registry = null;
		if (source == LaunchParameters$Source.FROM_EXPLORE) {
			registry = Personality.getUserData().getExploreSoltenorRegistry();
		} else if (launchParameters.getSource() == LaunchParameters$Source.FROM_SOLTENOR_LIST) {
			registry = Personality.getUserData().getOwnSoltenorRegistry();
		}
		return registry;
	}

	@Override
	public SessionWrapper getSession() {
		// Created lazily and reused. It reads the follow guide, so call it only after
		// SoltenorViewer.Init.
		if (followSession == null) {
			followSession = new SessionWrapper(SoltenorViewer.getFollowGuide().getSession());
		}
		return followSession;
	}

	@Override
	public a_2 getSpiceManager() {
		return spiceManager;
	}

	@Override
	public SoltenorDescription getSoltenorDescription() {
		// Cached after the first read. Like getLaunchParameters, it picks the extra by whether
		// SOLTENOR_DESCRIPTION was sent.
		if (description == null) {
			if (getIntent().hasExtra(SOLTENOR_DESCRIPTION)) {
				description = ((SoltenorDescriptionParcel) getIntent().getParcelableExtra(SOLTENOR_DESCRIPTION)).getSoltenorDescription();
			} else {
				canvasCallParameters = getIntent().getParcelableExtra(SOLTENOR_CALL_PARAMETERS);
				description = canvasCallParameters.getSoltenorDescription();
			}
		}
		return description;
	}

	public synchronized boolean isStopping() {
		return isStopping;
	}

	public synchronized void setStopping(boolean isStopping) {
		this.isStopping = isStopping;
	}

	final void updateSoltenorXmlRevision(Integer result) {
		// Only raises the revision. Starting from 3, a loaded 5 sets 5, while a loaded 2 leaves 3.
		if (soltenorXmlRevision < result) {
			soltenorXmlRevision = result;
		}
	}

	public int getPathLength() {
		return pathLength;
	}

	public static final String OPEN_SOLTENOR = "Open Soltenor";
	public static final String VIEW_SOLTENOR = "View Soltenor";

	/**
	 * Builds the token URL for this soltenor's oid, with the present link token appended as auth_key.
	 */
	final String getMeetingServiceTokenUrl() {
		Uri serviceUri = Uri.parse(ServiceSettings.getServiceURL(ServiceSettings$Service.MEETING_SERVICE_TOKEN, soltenorOid));
		serviceUri = UriUtils.withAppendedQueryParameter(serviceUri, "auth_key", getPresentLinkToken());
		return serviceUri.toString();
	}

	private String getPresentLinkToken() {
		return launchParameters.getPresentLinkAuthtoken();
	}

	/**
	 * Replaces the name without ending the previous transaction, so callers end or fail the open
	 * one first, as the loader handler does.
	 */
	final void beginTransaction(String transaction) {
		currentTransaction = transaction;
		CrashReporterFacade.beginTransaction(currentTransaction);
	}

	final void endCurrentTransaction() {
		CrashReporterFacade.endTransaction(currentTransaction);
		currentTransaction = "";
	}

	/**
	 * Failing clears the name, so a later end in onDestroy passes an empty name.
	 */
	final void failCurrentTransaction() {
		CrashReporterFacade.failTransaction(currentTransaction);
		currentTransaction = "";
	}

}
