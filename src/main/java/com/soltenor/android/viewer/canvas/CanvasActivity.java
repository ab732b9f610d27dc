/*
 * Runs one soltenor on the native engine inside a screen that also holds an info or comments
 * panel, a toolbar and a video web view. onCreate builds the presenters, controllers and the
 * JVMHost bridge, then starts two independent paths: the engine side reports through
 * onEngineReady, and the XML load reports through SoltenorLoadedListener. openSoltenor starts Open
 * only once both flags are set, and the engine's status reply in onOpenSoltenor leads to
 * onSoltenorInitialized. That method sets up path navigation, the action fragment and follow
 * sessions. Asset progress arrives through setProgressMax and setProgressValue, which mark the
 * download complete once and record it in the offline store. Lifecycle callbacks are forwarded to
 * one CanvasLifeCycleHelper shared with most collaborators, and casting borrows the surface and
 * web view through getExternalSurfaceView and getExternalWebView until drawingFinished returns
 * them.
 */
package com.soltenor.android.viewer.canvas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.e;
import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.storage.AppStorage;
import com.soltenor.android.base.storage.SoltenorViewerInfoProvider;
import com.soltenor.android.core.EngineActivity;
import com.soltenor.android.core.NativeEngine;
import com.soltenor.android.core.gestures.EngineGesturesManager;
import com.soltenor.android.di.component.CanvasActivityComponent;
import com.soltenor.android.follow.FollowController;
import com.soltenor.android.follow.SessionWrapper;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Orientation;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.logging.analytics.SoltenorAssetLoadLogger;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorOwnership;
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy;
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType;
import com.soltenor.android.service.net.INetworkInformation;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorOfflineStore;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.viewer.SoltenorLoader;
import com.soltenor.android.viewer.bindings.AsyncResourceHandler;
import com.soltenor.android.viewer.bindings.FollowGuide;
import com.soltenor.android.viewer.bindings.JVMHost;
import com.soltenor.android.viewer.bindings.PerformanceLog;
import com.soltenor.android.viewer.bindings.SoltenorNavigator;
import com.soltenor.android.viewer.bindings.SoltenorViewer;
import com.soltenor.android.viewer.bindings.VideoWebViewStatusHandler;
import com.soltenor.android.viewer.canvas.analytics.SoltenorAnalytics;
import com.soltenor.android.viewer.canvas.chromecast.ChromeCast;
import com.soltenor.android.viewer.canvas.chromecast.ChromeCastCallbackAdapter;
import com.soltenor.android.viewer.canvas.chromecast.ExternalDisplayRenderer;
import com.soltenor.android.viewer.canvas.chromecast.StoryboardController;
import com.soltenor.android.viewer.canvas.dialog.AppUpdateNeededDialog;
import com.soltenor.android.viewer.canvas.event.SoltenorInitialized;
import com.soltenor.android.viewer.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters;
import com.soltenor.android.viewer.canvas.navigation.ActionFragment;
import com.soltenor.android.viewer.canvas.navigation.ActionFragmentContract;
import com.soltenor.android.viewer.canvas.navigation.ActionPresenter;
import com.soltenor.android.viewer.canvas.navigation.ActionPresenterForLivePresentation;
import com.soltenor.android.viewer.canvas.navigation.Navigator;
import com.soltenor.android.viewer.canvas.onboarding.OnBoardingController;
import com.soltenor.android.viewer.canvas.views.CanvasInfoFragment;
import com.soltenor.android.viewer.canvas.views.CanvasLoadingController;
import com.soltenor.android.viewer.canvas.views.EndScreenPresenter;
import com.soltenor.android.viewer.comment.fragment.CommentsFragment;
import com.soltenor.android.viewer.comment.utils.CanvasInfoDragListener;
import com.soltenor.android.viewer.fragment.ParticipantsSidebarFragment;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.live.LiveModel;
import com.soltenor.android.viewer.live.LivePresenter;
import com.soltenor.android.viewer.resource.EngineResourceProvider;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbar;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.soltenor.android.viewer.utils.ExitActivity;
import com.soltenor.android.viewer.utils.FragmentHelper;
import com.soltenor.android.viewer.utils.GraphicsUtils;
import com.soltenor.android.viewer.utils.UriUtils;
import com.soltenor.android.viewer.utils.ViewHelper;

import de.greenrobot.event.c;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hosts the native engine surface for one soltenor. It loads the XML and waits for both the engine
 * and the download before opening. It then drives navigation, follow or live sessions, casting and
 * the info panel. It finishes in onCreate when the intent has no call parameters.
 */
public class CanvasActivity extends EngineActivity implements EngineActivity.EngineInterface, FollowController.CanvasOverlay,
        AsyncResourceHandler, SoltenorViewer.OnOpenSoltenorListener, VideoWebViewStatusHandler, CanvasActivityContract.View, ExternalDisplayRenderer,
        CanvasInfoDragListener.CanvasViewer, ParticipantsSidebarFragment.SidebarInfoProvider {

    /**
     * Used as the screen name when a device back press is logged to the app table.
     */
    private static final String TAG = "CanvasActivity";
    private static final Logger LOG = LoggerFactory.getLogger(CanvasActivity.class);

    /**
     * Y offset that updateCanvasInfoLayout resets the surface wrapper to before each layout pass.
     */
    private static final int CANVAS_INIT_POSITION = 0;
    /**
     * Pixel height of the info panel taken from its first measured layout. It stays 0 until then,
     * which stops an orientation change from applying a height that was never measured.
     */
    private int minCanvasInfoHeight;

    /**
     * Intent extra key under which the parcelable CanvasCallParameters are read, both by
     * loadCanvasCallParameters and by getSoltenorDescription.
     */
    public static final String SOLTENOR_CALL_PARAMETERS = "com.soltenor.android.viewer.SOLTENOR_CALL_PARAMETERS";
    /**
     * Key that getAppParams sets to "true" when either core follow or a live presentation is
     * active.
     */
    public static final String ENABLE_FOLLOW = "enable_follow";

    // InjectViews

    @Bind(R.id.canvas_container)
    CanvasContainerView canvasContainer;

    /**
     * Shows video above the surface. Its visibility decides what back does, and it is lent to the
     * external display while casting.
     */
    @Bind(R.id.web_view)
    WebView webView;

    @Bind(R.id.activity_container)
    ViewGroup activityContainer;

    @Bind(R.id.web_view_parent)
    FrameLayout webViewParent;

    @Bind(R.id.assets_progress_bar)
    ProgressBar progressBar;

    /**
     * Holds the info or comments fragment. It is hidden in landscape and in live presentations,
     * and its layout height is what the drag listener reads and sets.
     */
    @Bind(R.id.canvas_info_container)
    FrameLayout canvasInfoContainer;

    @Bind(R.id.topbar)
    RelativeLayout topbarLayout;

    /**
     * Made the support action bar in initToolBar. Its height is also the distance hideTopBar
     * slides the top bar upward.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    Navigator navigator;

    @Inject
    UserData userData;

    @Inject
    LoginModel loginModel;

    @Inject
    EngineResourceProvider resourceProvider;

    @Inject
    c eventBus;
    @Inject
    e gson;

    @Inject
    SoltenorAnalyticsService soltenorAnalyticsService;

    @Inject
    SoltenorLoader soltenorLoader;
    /**
     * Fetched lazily from the application by getComponent and reused afterwards.
     */
    private CanvasActivityComponent component;

    /**
     * These two flags are the gates checked by openSoltenor. They are volatile because the engine
     * callback and the loader callback can set them from threads other than the one that reads
     * them.
     */
    volatile boolean isEngineReady = false;
    volatile boolean isDownloadReady = false;
    /**
     * getAndSet lets only the first caller that finds both gates open start Open. If both
     * callbacks pass the flag checks at the same time, the second still sees true and skips.
     */
    private final AtomicBoolean isSoltenorOpenStarted = new AtomicBoolean(false);

    private String soltenorUuid;
    /**
     * Starts from the description's current version and is only ever raised, by
     * updateSoltenorXmlRevision, with the loader's revision. getEngineFollowParams copies it into
     * the follow parameters as a string.
     */
    private int soltenorXmlRevision;
    /**
     * Makes the completion work in onSoltenorDownloaded run once, even though both setProgressMax
     * and setProgressValue can report completion.
     */
    private AtomicBoolean isSoltenorDownloaded = new AtomicBoolean(false);
    private SoltenorOfflineStore offlineStore;
    private String soltenorOid;
    /**
     * Read and written only through the synchronized isStopping and setStopping, so callers on
     * other threads see the latest value.
     */
    private boolean isStopping;

    /**
     * Set to true on the UI thread once the engine has opened the soltenor. Until then
     * addActionFragment does nothing, and onStart and onResume skip their follow setup.
     */
    boolean isSoltenorInitialized = false;

    private INetworkInformation network;

    /**
     * onCreate creates at most one of followController and livePresenter, choosing core follow
     * first. The other one stays null.
     */
    private FollowController followController;
    private LivePresenter livePresenter;

    private SoltenorDescription description;

    private SessionWrapper followSession;
    private CanvasCallParameters canvasCallParameters;
    private EndScreenPresenter endScreenPresenter;
    private ActionFragmentContract.Presenter actionPresenter;
    private CanvasPresenter canvasPresenter;
    /**
     * Last state given to updateUiState. dispatchTouchEvent passes touches on only while this is
     * SHOW_RENDERER.
     */
    private UiState currentState;
    /**
     * Number of path steps, or -1 until initializePathNavigation runs. Navigation log entries made
     * before that carry -1.
     */
    private int pathLength = -1;

    private SoltenorAssetLoadLogger soltenorAssetLoadLogger;
    private CanvasLoadingController canvasLoadingController;

    private OnBoardingController onBoardingController;

    private StoryboardController storyboardController;

    /**
     * Mirrors the Y last applied to the surface wrapper, so getCanvasYPosition does not need to
     * read the view.
     */
    private int canvasYPosition;

    /**
     * Created with the activity rather than in onCreate, because presenters and controllers
     * receive it during onCreate and every lifecycle callback forwards to it.
     */
    private CanvasLifeCycleHelper lifeCycleHelper = new CanvasLifeCycleHelper();

    @Override
    public String getLibraryName() {
        return "soltenor-viewer-android-native";
    }

    @Override
    public String getAppName() {
        return "soltenor-viewer-android-native";
    }

    @Override
    public String getAppRootDirectory() {
        return SoltenorViewerInfoProvider.getAppRootDirectory();
    }

    @Override
    public String getAppDataDirectory() {
        return SoltenorViewerInfoProvider.getAppDataDirectory();
    }

    @Override
    public String getResourceDirectory() {
        return SoltenorViewerInfoProvider.getResourceDirectory();
    }

    @Override
    public String getDocumentDirectory() {
        return SoltenorViewerInfoProvider.getDocumentDirectory();
    }

    @Override
    public String getCacheDirectory() {
        return SoltenorViewerInfoProvider.getCacheDirectory();
    }

    @Override
    public String getTmpDirectory() {
        return SoltenorViewerInfoProvider.getTmpDirectory();
    }

    @Override
    public String getConfigFileName() {
        return SoltenorViewerInfoProvider.getSoltenorViewerConfigFileName();
    }

    @Override
    public String getConfigData() {
        return "";
    }

    @Override
    public NativeEngine.FoundationInit getFoundationInit() {
        return NativeEngine.FoundationInit.DO_NOT_INITIALIZE;
    }

    /**
     * Example: a live link gives {enable_follow=true}, and so does a core soltenor opened from the
     * list. A core soltenor opened from explore, with no live link, gives an empty map.
     */
    @Override
    public HashMap getAppParams() {
        HashMap params = new HashMap();
        if (isCoreFollowEnabled() || isLivePresentationEnabled()) {
            params.put(ENABLE_FOLLOW, "true");
        }
        return params;
    }

    @Override
    public NativeEngine.PlatformInterface getPlatformInterface() {
        // jvmHost is assigned only in onCreate's branch that has call parameters, just before
        // super.init(this). Before that assignment this returns null.
        return jvmHost;
    }

    @Override
    public EngineGesturesManager.GesturesInterface getGestureInterface() {
        // Each call creates a new adapter that forwards gesture types to canvasPresenter. The null
        // check covers gestures that arrive when onCreate finished early and no presenter was
        // created.
        return new EngineGesturesManager.GesturesInterface() {
            @Override
            public void onGestureEvent(int gestureType) {
                if (canvasPresenter != null) {
                    canvasPresenter.onCanvasGesture(gestureType);
                }
            }
        };
    }

    @Override
    public void onVideoWebViewIsVisible() {
        // While the video web view shows, the action overlay is hidden and surface gestures are
        // turned off. onVideoWebViewIsInvisible turns gestures back on, and both log the current
        // step together with pathLength.
        hideOverlayIfPresent();
        enableSurfaceGestures(false);
        UserLogging.logToViewerNavigationTable(AppObject.VIDEO_PLAYER, Trigger.MACHINE, Action.VIDEO_VIEW_START, pathLength, navigator.getCurrentStep());
    }

    @Override
    public void onVideoWebViewIsInvisible() {
        enableSurfaceGestures(true);
        UserLogging.logToViewerNavigationTable(AppObject.VIDEO_PLAYER, Trigger.MACHINE, Action.VIDEO_VIEW_STOP, pathLength, navigator.getCurrentStep());
    }

    public CanvasLifeCycleHelper getLifeCycleHelper() {
        return lifeCycleHelper;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    private JVMHost jvmHost;

    /**
     * The application's component is fetched once and cached, so later calls, including the inject
     * call in onCreate, reuse the same instance.
     */
    public CanvasActivityComponent getComponent() {
        if (component == null) {
            ViewerApplication app = (ViewerApplication) getApplication();
            component = app.getCanvasActivityComponent();
        }

        return component;
    }

    /**
     * Fills in and returns the parameter map for the current launch. A live link uses the live
     * presentation parameters. Every other source uses the core follow parameters, which also
     * receive the meeting token URL. Both parameter objects inside canvasCallParameters are
     * changed in place. Example: with revision 12, "12" is written into the chosen object before
     * asMap is called.
     */
    private HashMap<String, String> getEngineFollowParams() {
        if (canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_LIVE_LINK) {
            canvasCallParameters.getLivePresentationParameters().setXmlRevision(String.valueOf(soltenorXmlRevision));
            return canvasCallParameters.getLivePresentationParameters().asMap();
        } else {
            canvasCallParameters.getCoreFollowParameters().setXmlRevision(String.valueOf(soltenorXmlRevision));
            canvasCallParameters.getCoreFollowParameters().setServiceTokenUrl(getMeetingServiceTokenUrl());
            return canvasCallParameters.getCoreFollowParameters().asMap();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Injection comes first because the steps below use userData, gson, resourceProvider and
        // the other injected fields.
        getComponent().inject(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_canvas);
        // Binding needs the content view in place, so it follows setContentView, and every later
        // step can then use the bound views.
        ButterKnife.bind(this);

        // The engine surface from getSurface is placed in the container. Its bottom margin keeps
        // the portrait action bar height clear.
        canvasContainer.addSurfaceView(this, getSurface());
        canvasContainer.setSurfaceBottomMargin(getResources().getDimensionPixelOffset(R.dimen.action_bar_portrait_height));
        setSurfaceOnTouchListener();
        canvasContainer.setFocusable(true);
        canvasContainer.setFocusableInTouchMode(true);

        // getSoltenorDescription also fills canvasCallParameters from the intent extras as a side
        // effect.
        description = getSoltenorDescription();
        network = new NetworkInformation(this);
        UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.START);
        SoltenorAnalyticsFacade.logSoltenorOpen(SoltenorSchemaType.isPitchSoltenor(description));

        // The offline store must exist before isSoltenorCached and the UUID lookup below, both of
        // which read it.
        offlineStore = SoltenorOfflineStore.getInstance(gson, userData.getUserName());
        canvasCallParameters = loadCanvasCallParameters();
        // Without call parameters the activity finishes and every step below is skipped, leaving
        // presenters, controllers and jvmHost null.
        if (canvasCallParameters == null) {
            finish();
        } else {
            soltenorXmlRevision = description.getCurrentVersion();
            // The UUID is always looked up with the FROM_SOLTENOR_LIST source, whatever the actual
            // launch source was. It must be set before isSoltenorCached, which reads the content
            // folder from it.
            soltenorUuid = offlineStore.getUUID(description.getOid(), LaunchParameters.Source.FROM_SOLTENOR_LIST);
            boolean forceNetwork = canvasCallParameters.getLaunchParameters().isForceReloadSoltenor();
            // Example: a synced cached copy with no forced reload gives useCache true. A forced
            // reload gives false even when a synced copy exists.
            boolean useCache = isSoltenorCached() && !forceNetwork;

            // Created before showCanvasInfo and the info layout listener, both of which move its
            // loading view.
            canvasLoadingController = new CanvasLoadingController(this);
            canvasLoadingController.startLoading(useCache, forceNetwork);

            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setBackgroundColor(Color.BLACK);

            // A maximum no small progress value can reach keeps progress from equalling max before
            // setProgressMax gives the real total. That stops an early setProgressValue from
            // counting as complete and stops updateUiState from hiding the bar too soon.
            progressBar.setMax(Integer.MAX_VALUE);

            // The participants drawer can be swiped open only in core follow mode. Otherwise it is
            // locked closed.
            setSideBarSwipeOpeningStatus(isCoreFollowEnabled());

            SoltenorAnalytics soltenorAnalytics = new SoltenorAnalytics(
                    canvasCallParameters.getLaunchParameters().getRevocableLinkId(),
                    UserLogging.getDeviceId(),
                    soltenorAnalyticsService);

            canvasPresenter = new CanvasPresenter(
                    this,
                    getSoltenorDescription(),
                    eventBus,
                    network,
                    lifeCycleHelper,
                    soltenorAnalytics
            );

            if (isCoreFollowEnabled()) {
                followController = new FollowController(this, this, eventBus, userData);
            } else if (isLivePresentationEnabled()) {
                livePresenter = new LivePresenter(new LiveModel(eventBus),
                        canvasCallParameters.getLivePresentationParameters(),
                        eventBus, lifeCycleHelper);
                livePresenter.setSoltenorDescription(getSoltenorDescription());
                livePresenter.setNetworkInfo(network);
            }

            // The oid is read back through the UUID computed above, so soltenorUuid must be set
            // first.
            soltenorOid = offlineStore.getSoltenorOid(soltenorUuid);
            CrashReporterFacade.addMetadata("oid", soltenorOid);

            // Makes the resource provider receive the helper's stop events.
            lifeCycleHelper.registerOnStopListener(resourceProvider);

            soltenorAssetLoadLogger = new SoltenorAssetLoadLogger(SoltenorSchemaType.isPitchSoltenor(description));
            resourceProvider.setSoltenorAssetLoadLogger(soltenorAssetLoadLogger);
            resourceProvider.setResourceLoadingListener(createSoltenorResourceLoadingListener());

            // The host gets this activity in several callback roles plus the web view used for
            // video. It is built before super.init(this), so getPlatformInterface returns it from
            // then on.
            jvmHost = new JVMHost(this,
                    UserLogging.PERFORMANCE_LOG,
                    webView,
                    this,
                    resourceProvider,
                    this,
                    null);
            SoltenorViewer.registerTypes();
            super.init(this);

            // Starting in SHOW_PROGRESS means the asset bar is hidden and dispatchTouchEvent drops
            // every touch until the soltenor is open.
            updateUiState(UiState.SHOW_PROGRESS);
            // Runs after soltenorOid is known, because initUserLogging copies the oid into the
            // shared logging state.
            initLogs();

            LOG.info("Opening soltenor: {}", soltenorOid);
            String soltenorXmlPath = AppStorage.getSoltenorXmlPath(soltenorUuid);
            // The cache is used only when a synced copy exists and no forced reload was asked for.
            // The result arrives on SoltenorLoadedListener.
            soltenorLoader.loadSoltenor(soltenorXmlPath, useCache, cameFromPresentLink(),
                    getSoltenorDescription(), new SoltenorLoadedListener());

            // These two are only stored here. getActionFragmentPresenter hands them to the
            // ActionPresenter once the action fragment asks for it.
            endScreenPresenter = new EndScreenPresenter(this, lifeCycleHelper, loginModel);
            onBoardingController = new OnBoardingController(this, loginModel.isLoggedIn(), userData.getUserName());

            // Live presentations never get the info panel, and updateCanvasInfoLayout also hides
            // its container for them.
            if (!isLivePresentationEnabled()) {
                showCanvasInfo();
            }

            updateWebViewHeight();
            storyboardController = new StoryboardController(this);

            initToolBar();
            initChromeCast();
            AppIndexer.start(this, getSoltenorDescription(), lifeCycleHelper);
            // Passing false means no orientation change has happened yet, so in portrait the panel
            // is measured once instead of the surface size being fixed.
            updateCanvasInfoLayout(false);
        }
    }

    @NonNull
    private EngineResourceProvider.SoltenorResourceLoadingListener createSoltenorResourceLoadingListener() {
            // One listener serves all resources of this soltenor. hasDownloadFailed lets only the
            // first failed download show the indefinite error snackbar; for example, five failures
            // still give one snackbar.
            return new EngineResourceProvider.SoltenorResourceLoadingListener() {
                private boolean hasDownloadFailed;

            @Override
            public void onEngineDownloadRequestFailed(String resourceId, Throwable throwable, String soltenorUuid) {
                if (!hasDownloadFailed) {
                    hasDownloadFailed = true;
                    SoltenorSnackbarManager.showError(canvasContainer, R.string.error_message_no_assests, Snackbar.LENGTH_INDEFINITE);
                }
            }

            @Override
            public void onEngineRequestFailed(String error) {
                // Engine request errors are only logged and do not change the UI.
                LOG.error("Engine request onRequestError! " + error);
            }
        };
    }

    private void setSurfaceOnTouchListener() {
        // Surface touches are routed to the two-argument onTouchEvent of this activity, passing
        // along both the view and the event.
        canvasContainer.setSurfaceTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return CanvasActivity.this.onTouchEvent(view, event);
            }
        });
    }

    /**
     * Example: landscape or a live presentation hides the panel and removes the surface's bottom
     * margin. Portrait without live shows the panel and keeps the action bar margin. Either way
     * the surface Y is reset to 0 first.
     */
    private void updateCanvasInfoLayout(boolean androidOrientationChanged) {
        setCanvasYPosition(CANVAS_INIT_POSITION);
        if (isFullScreen() || isLivePresentationEnabled()) {
            setCanvasFullscreen();
        } else {
            initCanvasInfoLayout(androidOrientationChanged);
        }
    }

    /**
     * After a rotation, a previously measured minimum height is applied again and the surface size
     * is fixed after the next layout. On the first call the panel is measured through a one-shot
     * listener instead.
     */
    private void initCanvasInfoLayout(boolean androidOrientationChanged) {
        canvasInfoContainer.setVisibility(View.VISIBLE);
        if (androidOrientationChanged && minCanvasInfoHeight > 0) {
            setCanvasInfoHeight(minCanvasInfoHeight);
        }
        canvasContainer.setSurfaceBottomMargin(getResources().getDimensionPixelOffset(R.dimen.action_bar_portrait_height));
        if (androidOrientationChanged) {
            setSurfaceViewSizeFixedAfterLayout();
        } else {
            registerCanvasInfoLayoutListener();
        }
    }

    private void setCanvasFullscreen() {
        canvasInfoContainer.setVisibility(View.GONE);
        canvasContainer.setSurfaceBottomMargin(0);
    }

    private void registerCanvasInfoLayoutListener() {
        // Measures the panel after its first layout pass. The listener removes itself first, so
        // later layouts never replace the minimum height. Example: a panel measured at 600 px sets
        // the minimum to 600 and moves the loading view down by 300.
        canvasInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        removeLayoutListener();

                        setMinCanvasInfoHeight(canvasInfoContainer.getMeasuredHeight());
                        canvasLoadingController.setTranslationY(canvasInfoContainer.getMeasuredHeight() / 2);
                    }

                    @SuppressWarnings("deprecation")
                    private void removeLayoutListener() {
                        // removeOnGlobalLayoutListener exists from API level 16 (Jelly Bean).
                        // Older devices need the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            canvasInfoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            //noinspection deprecation
                            canvasInfoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
        );
    }

    /**
     * Records the container height before the rotation's layout and then waits for portrait
     * layouts. The listener stays registered until the container height has changed and is larger
     * than the activity height minus the largest panel height. Example: an activity 1920 px tall
     * with a 1256 px maximum panel leaves 664 px, so a container that grows from 1000 to 1864 px
     * triggers the fix. The wrapper is then pinned at its measured width and height, with the
     * action bar bottom margin.
     */
    public void setSurfaceViewSizeFixedAfterLayout() {
        final int oldHeight = canvasContainer.getMeasuredHeight();
        canvasContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (GraphicsUtils.getOrientation(CanvasActivity.this) == Orientation.PORTRAIT) {
                            int availableContentHeight = activityContainer.getMeasuredHeight() - getMaxCanvasInfoHeight();
                            if (oldHeight != canvasContainer.getMeasuredHeight()
                                    && availableContentHeight < canvasContainer.getMeasuredHeight()) {
                                removeLayoutListener();

                                //we fix the surface view at its currently measured size
                                View surfaceViewWrapper = canvasContainer.getSurfaceViewWrapper();
                                int newHeight = surfaceViewWrapper.getMeasuredHeight();
                                int newWidth = surfaceViewWrapper.getMeasuredWidth();
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(newWidth, newHeight);
                                params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.action_bar_portrait_height);
                                surfaceViewWrapper.setLayoutParams(params);

                            }
                        }
                    }

                    @SuppressWarnings("deprecation")
                    private void removeLayoutListener() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            canvasContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            //noinspection deprecation
                            canvasContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
        );
    }

    @Override
    public int getMaxCanvasInfoHeight() {
        // The activity height minus a surface 0.5625 times the container width, minus the action
        // bar height. Example: 1920 tall, 1080 wide, 56 px bar: 1080 × 0.5625 = 607.5, and
        // (int)(1920 − 607.5) = 1312, so the result is 1312 − 56 = 1256.
        return (int) (activityContainer.getMeasuredHeight() - activityContainer.getMeasuredWidth() * 0.5625F) - getResources().getDimensionPixelOffset(R.dimen.action_bar_portrait_height);
    }

    @Override
    public int getMinCanvasInfoHeight() {
        return minCanvasInfoHeight;
    }

    /**
     * Stores the minimum and grows the panel to it when the panel is measured smaller. It never
     * shrinks the panel: for example, measured 400 with minimum 500 sets 500, while measured 700
     * is left alone.
     */
    public void setMinCanvasInfoHeight(int minCanvasInfoHeight) {
        this.minCanvasInfoHeight = minCanvasInfoHeight;
        if (canvasInfoContainer.getMeasuredHeight() < minCanvasInfoHeight) {
            setCanvasInfoHeight(minCanvasInfoHeight);
        }
    }

    @Override
    public int getCanvasInfoHeight() {
        return canvasInfoContainer.getMeasuredHeight();
    }

    @Override
    public void setCanvasInfoHeight(int height) {
        // The new height is in pixels and applies from the next layout pass. getCanvasInfoHeight
        // keeps reporting the old measured height until that pass runs.
        ViewGroup.LayoutParams params = canvasInfoContainer.getLayoutParams();
        params.height = height;
        canvasInfoContainer.setLayoutParams(params);
        canvasInfoContainer.requestLayout();
    }

    @Override
    public int getCanvasYPosition() {
        return canvasYPosition;
    }

    @Override
    public void setCanvasYPosition(int position) {
        // Only the surface wrapper moves, not the container around it. The value is stored for
        // getCanvasYPosition.
        canvasContainer.getSurfaceViewWrapper().setY(position);
        canvasYPosition = position;
    }

    /**
     * Shows the up arrow with an empty title. A tap on the navigation icon goes through
     * backToList, so it is logged and ends any follow session before finishing.
     */
    public void initToolBar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToList();
            }
        });
    }

    @Override
    public void showTopBar() {
        // Both animations take 300 ms. Hiding slides the top bar up by the toolbar's height with
        // acceleration, and showing brings it back to 0 with deceleration.
        topbarLayout.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .setDuration(300)
                .start();
    }

    @Override
    public void hideTopBar() {
        topbarLayout.animate()
                .translationY(-toolbar.getHeight())
                .setInterpolator(new AccelerateInterpolator(2))
                .setDuration(300)
                .start();
    }

    @Override
    public void hideParticipantsNumber() {
        // The count view is looked up on each call inside the top bar and skipped when it is
        // missing.
        TextView participantsHeader = (TextView) topbarLayout.findViewById(R.id.participants_button_number);
        if (participantsHeader != null) {
            participantsHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showParticipantsNumber(int numberOfParticipants) {
        TextView participantsHeader = (TextView) topbarLayout.findViewById(R.id.participants_button_number);
        if (participantsHeader != null) {
            participantsHeader.setVisibility(View.VISIBLE);
            participantsHeader.setText(String.valueOf(numberOfParticipants));
        }
    }

    /**
     * castingStarted shows the storyboard, turns the end screen off, forces and locks the action
     * overlay visible and turns surface gestures off. castingFinished undoes these steps in
     * reverse order, and an init error takes the same path. onDestroy clears this callback on the
     * shared ChromeCast instance.
     */
    private void initChromeCast() {
        ChromeCast.getInstance().initChromeCast(getApplicationContext(), getSoltenorDescription(),
                this, lifeCycleHelper);
        ChromeCast.getInstance().setCallback(new ChromeCastCallbackAdapter() {

            @Override
            public void castingInitError() {
                castingFinished();
            }

            @Override
            public void castingStarted() {
                storyboardController.show(getSoltenorDescription().getOid());
                endScreenPresenter.enableEndScreen(false);
                lifeCycleHelper.setActionsVisibility(true);
                lifeCycleHelper.lockActionsVisibility(true);
                enableSurfaceGestures(false);
            }

            @Override
            public void castingFinished() {
                storyboardController.hide();
                endScreenPresenter.enableEndScreen(true);
                lifeCycleHelper.lockActionsVisibility(false);
                lifeCycleHelper.setActionsVisibility(false);
                enableSurfaceGestures(true);
            }
        });
    }

    private void initLogs() {
        initUserLogging();
        UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.INIT);
    }

    /**
     * UserLogging keeps this context in static fields. clearUserLogging resets the same four
     * values in onDestroy.
     */
    private void initUserLogging() {
        UserLogging.setSoltenorOid(soltenorOid);
        UserLogging.setSoltenorOwnership(getSoltenorDescription().getSoltenorOwnership(userData.getUserId()));
        UserLogging.setSoltenorPrivacy(SoltenorPrivacy.get(getSoltenorDescription()));
        UserLogging.setInterfaceOrientation(GraphicsUtils.getOrientation(this));
    }

    /**
     * The comments fragment is used only when the user is a team member, the soltenor allows
     * comments and the user is logged in. Otherwise the plain info fragment is used. Replacing by
     * container id swaps out any earlier panel fragment, and the loading view is slid up
     * afterwards.
     */
    public void showCanvasInfo() {
        final Fragment infoFragment;
        final String fragmentTag;

        if (userData.isTeamMember() && getSoltenorDescription().canComment() && loginModel.isLoggedIn()) {
            String commentZObjectId = canvasCallParameters.getCommentParameters().getCommentZObjectId();
            boolean openCommentThread = canvasCallParameters.getCommentParameters().isOpenCommentThread();
            infoFragment = CommentsFragment.newInstance(getSoltenorDescription(), openCommentThread, commentZObjectId);
            fragmentTag = "CommentsFragment";
        } else {
            infoFragment = CanvasInfoFragment.newInstance();
            fragmentTag = "CanvasInfoFragment";
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (AnimationUtils.isAnimationEnabled()) {
            transaction.setCustomAnimations(R.anim.slide_up_animation, R.anim.slide_down_animation);
        }
        transaction
                .replace(R.id.canvas_info_container, infoFragment, fragmentTag)
                .commit();
        canvasLoadingController.slideUpLoadingView();
    }

    /**
     * The follow session is ended before finish, so a core follow session is logged and closed
     * when the user leaves.
     */
    public void backToList() {
        UserLogging.logToViewerNavigationTable( AppObject.BACK, Trigger.BUTTON, Action.BACK_TO_LIST, pathLength, navigator.getCurrentStep());
        finishFollowSession();
        finish();
    }


    /**
     * The participants item is hidden unless core follow is on. Its custom action view gets its
     * own click listener, because a custom action view does not pass clicks to
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_canvas_action, menu);

        View participantsView = menu.findItem(R.id.action_participant).getActionView();

        if (!isCoreFollowEnabled()) {
            menu.findItem(R.id.action_participant).setVisible(false);
        } else {
            participantsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followController.participantsButtonClicked();
                }
            });
        }

        ChromeCast.getInstance().addToMenu(menu);

        return true;
    }

    @Override
    public void updateParticipantsCount(int numberOfParticipants) {
        // The participant count from the follow controller is only forwarded to canvasPresenter.
        canvasPresenter.onParticipantsNumberChanged(numberOfParticipants);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Taps on the participants item are consumed here. Its action view listener handles them
        // instead.
        if (item.getItemId() == R.id.action_participant)
            return true;
        return super.onOptionsItemSelected(item);
    }

    private boolean isFullScreen() {
        // Only landscape counts as fullscreen. Portrait and an undefined orientation both keep the
        // panel and the action bar margins.
        return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public CanvasCallParameters getCanvasCallParameters() {
        return canvasCallParameters;
    }

    /**
     * One of the two gates for openSoltenor. The other is set when the XML load succeeds.
     */
    @Override
    public void onEngineReady() {
        isEngineReady = true;
        openSoltenor();
    }

    /**
     * The extras get this class's loader so the app's Parcelable types can be rebuilt. The result
     * is null when the intent has no extras or no entry under SOLTENOR_CALL_PARAMETERS.
     */
    public CanvasCallParameters loadCanvasCallParameters() {
        CanvasCallParameters canvasCallParameters = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.setClassLoader(getClass().getClassLoader());
            canvasCallParameters = extras.getParcelable(SOLTENOR_CALL_PARAMETERS);
        }
        return canvasCallParameters;
    }

    /**
     * Unlocked lets the participants drawer be swiped open. Locked closed keeps it shut against
     * swipes.
     */
    private void setSideBarSwipeOpeningStatus(boolean enabled) {
        DrawerLayout drawerLayout = (DrawerLayout) ButterKnife.findById(this, R.id.activity_container);
        if (enabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * True only for a core-schema soltenor that was not opened from explore. With no call
     * parameters the explore check is false, so the result depends on the schema alone.
     */
    public boolean isCoreFollowEnabled() {
        return !isOpenedFromExplorer() && SoltenorSchemaType.isCoreSoltenor(getSoltenorDescription());
    }

    /**
     * Both this and isOpenedFromExplorer are false when the call parameters are null.
     */
    public boolean isLivePresentationEnabled() {
        return canvasCallParameters != null && canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_LIVE_LINK;
    }

    private boolean isOpenedFromExplorer() {
        return canvasCallParameters != null && canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_EXPLORE;
    }

    /**
     * Cached means there is a stored entry for the oid and the current description is in sync with
     * it for the content folder of soltenorUuid. No stored entry gives false.
     */
    private boolean isSoltenorCached() {
        SoltenorDescription matchingDescription = offlineStore.getCachedOrDownloadedSoltenorByOID(getSoltenorDescription().getOid(), isOpenedFromExplorer());
        return matchingDescription != null && getSoltenorDescription().isSynced(matchingDescription, AppStorage.getSoltenorContentFolder(soltenorUuid));
    }

    /**
     * Each turn to either landscape side also logs a fullscreen analytics event. The action
     * fragment is re-added as a new instance, and the panel layout is recomputed with the
     * orientation flag set, before the helper is told.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Orientation orientation = GraphicsUtils.getOrientation(this);
        UserLogging.setInterfaceOrientation(orientation);
        if ((orientation == Orientation.LANDSCAPE_LEFT) || (orientation == Orientation.LANDSCAPE_RIGHT)) {
            SoltenorAnalyticsFacade.logFullscreen(SoltenorSchemaType.isPitchSoltenor(getSoltenorDescription()));
        }
        UserLogging.logToViewerOrientationTable( AppObject.VIEWER, Trigger.USER, Action.ORIENTATION_CHANGED, orientation);
        updateWebViewHeight();
        addActionFragment();
        updateCanvasInfoLayout(true);
        lifeCycleHelper.onConfigurationChanged(this, newConfig);
    }

    /**
     * The video container covers the whole screen in landscape. In portrait it leaves the action
     * bar height free at the bottom.
     */
    private void updateWebViewHeight() {
        FrameLayout.LayoutParams webViewParams = (FrameLayout.LayoutParams) webViewParent.getLayoutParams();
        if (isFullScreen()) {
            webViewParams.setMargins(0, 0, 0, 0);
        } else {
            webViewParams.setMargins(0, 0, 0,
                    (int) getResources().getDimension(R.dimen.action_bar_portrait_height));
        }
        webViewParent.setLayoutParams(webViewParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifeCycleHelper.onStart();
        // The stopping flag is cleared before the follow session is re-created below.
        setStopping(false);
        // The first follow setup happens in onSoltenorInitialized. This only re-creates the session
        // after a stop, once the soltenor is initialized.
        if (isCoreFollowEnabled() && isSoltenorInitialized) {
            followSession = new SessionWrapper(SoltenorViewer.getFollowGuide().getSession());
            followController.setup(followSession, getSoltenorDescription(), canvasCallParameters, false);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().onLowMemory();
        CrashReporterFacade.addMetadata("event", "low memory");
        LOG.warn("low memory");
    }

    /**
     * The stopping flag is raised before the helper and the follow controller are told. The follow
     * controller is destroyed with the engine's initialized state, and onStart rebuilds it only
     * once the soltenor is initialized.
     */
    @Override
    protected void onStop() {
        setStopping(true);
        lifeCycleHelper.onStop();
        if (isCoreFollowEnabled()) {
            followController.destroy(super.isInitialized());
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cleared first, so an openSoltenor call that arrives late finds the engine gate closed
        // and skips Open.
        isEngineReady = false;
        UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.CLOSE);
        // Clean-up order: drop a stored entry that never completed, reset the crash metadata oid,
        // detach from ChromeCast, clear logging, then unregister the presenter and destroy the
        // navigator.
        removeCacheDirForPartiallyLoadedSoltenor();
        CrashReporterFacade.addMetadata("oid", "UNKNOWN");
        ChromeCast.getInstance().setCallback(null);
        clearUserLogging();
        navigator.unregisterPathStepChangedListener(canvasPresenter);
        navigator.destroy();
        super.onDestroy();
    }

    private void clearUserLogging() {
        UserLogging.setSoltenorOid("");
        UserLogging.setSoltenorOwnership(SoltenorOwnership.NONE);
        UserLogging.setSoltenorPrivacy(SoltenorPrivacy.NONE);
        UserLogging.setInterfaceOrientation(Orientation.UNKNOWN);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events of D-pad left and right are taken, and only once
        // getActionFragmentPresenter has created a presenter. Example: pressing right calls
        // nextStepClicked and is consumed, while its key-up and all other keys go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && actionPresenter != null) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    actionPresenter.previousStepClicked();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    actionPresenter.nextStepClicked();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        // Before SHOW_RENDERER every touch is swallowed by returning true. In that state, an
        // exception from normal dispatch is logged and the touch is still reported as handled.
        if (currentState == UiState.SHOW_RENDERER) {
            try {
                return super.dispatchTouchEvent(event);
            } catch (Exception e) {
                LOG.error("Catching error when user touch the canvas before initialization. Error:[{}]" +
                        " ,While doing action: [{}]", e.getMessage(), event.toString());
            }
        }
        return true;
    }

    /**
     * Partial here means the store holds neither a cached nor a downloaded entry for the oid. In
     * that case removeSoltenorFromCachedList is called with the same explore flag.
     */
    private void removeCacheDirForPartiallyLoadedSoltenor() {
        if (getSoltenorDescription() != null && isSoltenorPartiallyDownloaded(getSoltenorDescription().getOid(), offlineStore)) {
            offlineStore.removeSoltenorFromCachedList(getSoltenorDescription().getOid(), isOpenedFromExplorer());
        }
    }

    private boolean isSoltenorPartiallyDownloaded(String oid, SoltenorOfflineStore offlineStore) {
        return offlineStore.getCachedOrDownloadedSoltenorByOID(oid, isOpenedFromExplorer()) == null;
    }


    /**
     * Undoes what onResume sets up: the action fragment, the follow views and their transfer
     * timer, and the connectivity listener. It also stops any playing video and lets the screen
     * turn off again.
     */
    @Override
    protected void onPause() {
        UserLogging.PERFORMANCE_LOG.pause();
        removeActionFragment();

        if (isCoreFollowEnabled()) {
            CollaborationLogger.stopTimer(CollaborationLogger.TimerType.NETWORK_TRANSMITTED_KBYTES);
            followController.removeViews();
        }
        network.unregisterForConnectivityChanges();

        hideVideoIfPresent();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        lifeCycleHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        UserLogging.PERFORMANCE_LOG.resume();
        // Re-adds the fragment that onPause removed. Before the soltenor is initialized this does
        // nothing.
        addActionFragment();
        if (isCoreFollowEnabled() && isSoltenorInitialized) {
            CollaborationLogger.startTimer(CollaborationLogger.TimerType.NETWORK_TRANSMITTED_KBYTES);
            followController.setupViews();
        }
        network.registerForConnectivityChanges();
        // UserLogging holds static state, so the soltenor context is reapplied each time this screen
        // returns.
        initUserLogging();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        lifeCycleHelper.onResume();
        super.onResume();
    }

    /**
     * SHOW_PROGRESS is set in onCreate, SHOW_PROGRESS_AND_RENDERER after the XML loads and
     * SHOW_RENDERER after the engine opens the soltenor.
     */
    private enum UiState {SHOW_PROGRESS, SHOW_PROGRESS_AND_RENDERER, SHOW_RENDERER}

    /**
     * The asset bar shows only in SHOW_RENDERER while progress is below max. Example: max 200 and
     * progress 150 shows it, progress 200 hides it, and any other state hides it. Entering
     * SHOW_RENDERER also stops the loading animation.
     */
    private void updateUiState(UiState desiredState) {
        currentState = desiredState;
        if (progressBar != null) {
            boolean showRenderer = desiredState == UiState.SHOW_RENDERER;
            if (showRenderer) {
                //stopping loading animation
                canvasLoadingController.stopLoading();
            }
            boolean showProgress = showRenderer &&
                    (progressBar.getMax() != progressBar.getProgress());
            progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    public void onBackPressed() {
        // The helper gets the first chance and consumes the press when it returns true.
        if (lifeCycleHelper.onBackPressed()) return;

        // With video showing, back only closes the overlay and the video. Otherwise the press is
        // logged, link launches exit the app and end the follow session, and every other source
        // goes through backToList before the default handling.
        if (webView.getVisibility() == View.VISIBLE) {
            hideOverlayIfPresent();
            hideVideoIfPresent();
        } else {
            DisplayMetrics metrics = GraphicsUtils.getDisplayMetrics(this);
            UserLogging.logToAppTable(AppObject.BACK, Trigger.DEVICE_BUTTON, Action.BACK, TAG, metrics.widthPixels, metrics.heightPixels);
            soltenorAssetLoadLogger.soltenorAssetsLoaded();
            if (isOpenedFromLink()) {
                ExitActivity.exitApplication(this);
                finishFollowSession();
            } else {
                backToList();
            }
            super.onBackPressed();
        }
    }

    /**
     * Does nothing unless core follow is on. Otherwise the back action is logged and the
     * controller ends its session.
     */
    public void finishFollowSession() {
        if (isCoreFollowEnabled()) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.REMOTE_SESSION, Trigger.TAP, CollaborationLogger.Action.BACK, getSoltenorDescription()).log();
            followController.onFinishSession();
        }
    }

    /**
     * Covers deep, present and soltenor links only. A live link returns false, so back from a live
     * presentation goes through backToList.
     */
    public boolean isOpenedFromLink() {
        return canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_DEEP_LINK ||
                canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_PRESENT_LINK ||
                canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_SOLTENOR_LINK;
    }

    private void onSoltenorInitialized() {

        // The UI work is posted to the main thread. The event post and follow setup below run on
        // the calling thread and may finish before isSoltenorInitialized becomes true.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is set first so that addActionFragment a few lines below actually adds
                // the fragment.
                isSoltenorInitialized = true;
                UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.DISPLAY);
                // Navigation must be set up before the presenter is registered for step changes
                // and before the action fragment needs the step count.
                initializePathNavigation();
                navigator.registerPathStepChangedListener(canvasPresenter);
                updateUiState(UiState.SHOW_RENDERER);
                addActionFragment();
                UserLogging.logToViewerTable(AppObject.VIEWER, Trigger.MACHINE, Action.PAGE_DISPLAY, "");

                lifeCycleHelper.onSoltenorInitialized();
            }
        });

        SoltenorInitialized event = new SoltenorInitialized();
        event.setSoltenorDescription(getSoltenorDescription());
        eventBus.d(event);

        if (isCoreFollowEnabled()) {
            CollaborationLogger.startTimer(CollaborationLogger.TimerType.JOIN);
            followController.setupViews();
            // The last argument is true here and false when onStart re-creates the session after a
            // stop.
            followController.setup(getSession(), getSoltenorDescription(), canvasCallParameters, true);
        }
    }

    private void initializePathNavigation() {
        // The provider returns the engine's navigator at the time it is asked. pathLength then
        // takes its step count, replacing -1.
        navigator.initialize(new Navigator.NativeNavigatorProvider() {
            @Override
            public SoltenorNavigator getNavigator() {
                return SoltenorViewer.getNavigator();
            }
        });
        pathLength = navigator.getPathStepsCounts();
    }

    private void addActionFragment() {
        // Before initialization there is nothing to attach; onSoltenorInitialized adds the fragment
        // later.
        if (isSoltenorInitialized) {
            // Any existing fragment is removed by tag before the new one goes in. The replace
            // allows state loss, so a call made after the state is saved, for example during a
            // configuration change, does not throw.
            ActionFragment fragment = ActionFragment.newInstance();
            removeActionFragment();
            FragmentHelper.replaceFragmentAllowStateLoss(
                    getSupportFragmentManager(),
                    fragment,
                    R.id.canvas_action_container,
                    "ActionFragment");
        }
    }

    /**
     * Created on the first request and then kept, so re-created action fragments share one
     * presenter. Live launches get the live variant, which is built without the navigator or end
     * screen.
     */
    public ActionFragmentContract.Presenter getActionFragmentPresenter() {
        if (actionPresenter == null) {
            if (isLivePresentationEnabled()) {
                actionPresenter = new ActionPresenterForLivePresentation(lifeCycleHelper, canvasPresenter);
            } else {
                actionPresenter = new ActionPresenter(navigator, canvasPresenter,
                        endScreenPresenter, lifeCycleHelper, onBoardingController, eventBus);
            }
        }
        return actionPresenter;
    }

    private void removeActionFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ActionFragment");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private void openSoltenor() {
        // Runs from both onEngineReady and the loader's onSuccess. Whichever of the two comes last
        // opens the soltenor, so Open needs both a ready engine and a loaded XML.
        if (isDownloadReady && isEngineReady && !isSoltenorOpenStarted.getAndSet(true)) {
            // Follow parameters are built at this moment, so they carry the revision that
            // onSuccess has just raised. This activity is passed as the listener that receives the
            // open status.
            SoltenorViewer.Open(AppStorage.getSoltenorXmlPath(soltenorUuid),
                    soltenorOid,
                    getEngineFollowParams(),
                    this);
            UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.OPENING);
            UserLogging.PERFORMANCE_LOG.logDevice();
        }
    }

    public void setSoltenorPathStep(int number) {
        // Jumps to the given step with 0 as the second argument, then switches the participants
        // sidebar back to normal mode if it was open.
        navigator.goToStep(number, 0);
        closeParticipantsSideBar();
    }

    private boolean cameFromPresentLink() {
        return canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_PRESENT_LINK;
    }

    @Override
    public void hideOverlayIfPresent() {
        lifeCycleHelper.setActionsVisibility(false);
    }

    private void hideVideoIfPresent() {
        if (webView.getVisibility() == View.VISIBLE) {
            // Loading a blank page replaces the video page before hiding.
            // onVideoWebViewIsInvisible then turns gestures back on and logs the stop.
            webView.loadUrl("about:blank");
            webView.setVisibility(View.GONE);
            onVideoWebViewIsInvisible();
        }
    }

    @Override
    public void onOpenSoltenor(int status) {
        UserLogging.logEngineSoltenorOpenStatus(status);
        // Status 3 shows the update dialog and skips initialization. Every other status is logged
        // and goes on to onSoltenorInitialized.
        if (status == 3) {
            showAppUpdateNeededDialog();
        } else {
            onSoltenorInitialized();
        }
    }

    private void showAppUpdateNeededDialog() {
        AppUpdateNeededDialog dialog = new AppUpdateNeededDialog();
        dialog.show(getSupportFragmentManager(), "SOLTENOR_APP_UPDATE_NEEDED_DIALOG");
    }

    @Override
    public void setProgressMax(int max) {
        // Example: max 0 means nothing has to be downloaded, so completion is reported at once.
        // Any other max waits for setProgressValue to reach it.
        progressBar.setMax(max);
        // A max of zero means there is nothing to download, so the soltenor counts as downloaded
        // right away.
        if (max == 0) {
            onSoltenorDownloaded();
        }
    }

    @Override
    public void setProgressValue(int val) {
        // The bar value is set on the calling thread, while the UI state refresh is posted to the
        // main thread. Example: max 50 and a value of 50 reports completion, and later calls are
        // ignored by the atomic flag in onSoltenorDownloaded.
        progressBar.setProgress(val);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUiState(currentState);
            }
        });
        if (progressBar.getMax() == progressBar.getProgress()) {
            onSoltenorDownloaded();
        }
    }

    private void onSoltenorDownloaded() {
        // Runs once. A soltenor already in the downloaded list, and not opened from explore, is
        // added to the offline list again. Any other soltenor goes to the cached list with the
        // explore flag.
        if (!isSoltenorDownloaded.getAndSet(true)) {
            UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.COMPLETE);
            LOG.info("Downloading assets for soltenor {} to dir {} completed", soltenorOid, soltenorUuid);
            if (isCoreFollowEnabled()) {
                CollaborationLogger.startTimer(CollaborationLogger.TimerType.NETWORK_TRANSMITTED_KBYTES);
            }
            if(isSavedOffline(offlineStore) && !isOpenedFromExplorer()) {
                offlineStore.addSoltenorToOfflineList(getSoltenorDescription());
            } else {
                offlineStore.addSoltenorToCachedList(getSoltenorDescription(), isOpenedFromExplorer());
            }
        }
    }

    private boolean isSavedOffline(SoltenorOfflineStore offlineStore) {
        return offlineStore.getDownloadedSoltenorByOID(getSoltenorDescription().getOid()) != null;
    }

    @Override
    @Nullable
    public SessionWrapper getSession() {
        // Wraps the guide's session lazily and keeps the wrapper. It returns null while no guide
        // exists and no wrapper has been made, and onStart replaces the stored wrapper after each
        // stop.
        final FollowGuide guide = SoltenorViewer.getFollowGuide();
        if (followSession == null && guide != null) {
            followSession = new SessionWrapper(guide.getSession());
        }
        return followSession;
    }

    @Override
    public SoltenorDescription getSoltenorDescription() {
        // Extras are read only while no description is cached. Once one is set, later calls return
        // it and no longer touch canvasCallParameters.
        if (description == null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            extras.setClassLoader(getClass().getClassLoader());
            canvasCallParameters = extras.getParcelable(SOLTENOR_CALL_PARAMETERS);
            if (canvasCallParameters != null) {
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

    public static CanvasActivity of(Activity act) {
        // A plain cast, so passing any other activity type throws ClassCastException.
        return (CanvasActivity) act;
    }

    private boolean isOffline() {
        return !network.isAvailable();
    }

    private void updateSoltenorXmlRevision(Integer revision) {
        // Only raises the value. Example: stored 7 and loader 9 gives 9, while loader 5 leaves 7.
        if (soltenorXmlRevision < revision) {
            soltenorXmlRevision = revision;
        }
    }

    public int getPathLength() {
        return pathLength;
    }

    private String getMeetingServiceTokenUrl() {
        // Builds the token URL for this soltenor's oid and appends the present-link token as the
        // auth_key query parameter.
        return UriUtils
                .withAppendedQueryParameter(
                        Uri.parse(Service.MEETING_SERVICE_TOKEN.getUrl(soltenorOid)),
                        "auth_key",
                        getPresentLinkToken())
                .toString();
    }

    private String getPresentLinkToken() {
        return canvasCallParameters.getCoreFollowParameters().getPresentLinkAuthToken();
    }

    @Override
    public SurfaceView getExternalSurfaceView() {
        // The surface's layout parameters are saved before it is detached, so drawingFinished can
        // restore them. The caller then renders the detached surface elsewhere.
        final SurfaceView surfaceView = getSurface();
        canvasContainer.saveSurfaceLayoutParams();
        ViewHelper.removeFromParent(surfaceView);
        return surfaceView;
    }

    @Override
    public WebView getExternalWebView() {
        ViewHelper.removeFromParent(webView);
        return webView;
    }

    @Override
    public void drawingFinished() {
        // Takes back both views lent to the external display. The surface returns to the container
        // with its saved parameters, and the web view returns at index 0, beneath its parent's
        // other children.
        SurfaceView surfaceView = getSurface();
        ViewHelper.removeFromParent(surfaceView);
        canvasContainer.addSurfaceView(this, surfaceView);
        canvasContainer.restoreSurfaceLayoutParams();

        ViewHelper.removeFromParent(webView);
        webViewParent.addView(webView, 0);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public SoltenorSnackbar getErrorSnackBar() {
        // Both snackbar kinds are anchored on the canvas container.
        return SoltenorSnackbarManager.getErrorSnackBar(canvasContainer);
    }

    @Override
    public SoltenorSnackbar getInfoSnackBar() {
        return SoltenorSnackbarManager.getInfoSnackbar(canvasContainer);
    }

    @Override
    public void showNotification(SoltenorSnackbar soltenorSnackbar) {
        SoltenorSnackbarManager.show(soltenorSnackbar);
    }

    @Override
    public void dismissNotification(String tag) {
        // Dismisses only when the snackbar with this tag is the one showing, so other
        // notifications stay up.
        if (SoltenorSnackbarManager.isSnackbarVisible(tag)) {
            SoltenorSnackbarManager.dismiss();
        }
    }

    @Override
    public void toggleOverlay() {
        lifeCycleHelper.toggleActionsVisibility();
    }

    @Override
    public boolean closeParticipantsSideBar() {
        // Returns true only when it actually moved core follow from sidebar mode to normal mode.
        // Otherwise nothing changes and it returns false.
        if (isCoreFollowEnabled() && followController != null
                && followController.getMode() == FollowController.Mode.SIDEBAR) {
            followController.setMode(FollowController.Mode.NORMAL);
            return true;
        }
        return false;
    }

    @Override
    public void enableSurfaceGestures(boolean enable) {
        // Ignored while the container is not bound.
        if (canvasContainer != null) {
            canvasContainer.enableSurfaceGestures(enable);
        }
    }

    private final class SoltenorLoadedListener implements SoltenorLoader.SoltenorLoadedListener {
        @Override
        public void onFailure(Throwable exception) {
            LOG.error("Error when loading soltenor", exception);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Offline, the failure is shown as an outdated XML. With a network it is shown
                    // as a loading failure.
                    int errorMessage = isOffline() ? R.string.soltenor_xml_is_outdated : R.string.soltenor_xml_loading_failed;
                    canvasLoadingController.displayLoadingErrorNotification(getString(errorMessage));
                }
            });
        }

        @Override
        public void onSuccess(Integer xmlRevision) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the UI state change goes to the main thread. The revision update, the
                    // gate and openSoltenor below run on the loader's callback thread.
                    updateUiState(UiState.SHOW_PROGRESS_AND_RENDERER);
                }
            });
            // The revision must be updated before openSoltenor, which copies it into the follow
            // parameters.
            updateSoltenorXmlRevision(xmlRevision);
            isDownloadReady = true;
            openSoltenor();
        }
    }
}
