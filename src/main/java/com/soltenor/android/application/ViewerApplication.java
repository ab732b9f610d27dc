/*
 * Application subclass that builds the dependency graph and starts app-wide services. onCreate
 * runs pre-creation hooks and sets the storage base directory. Then setupComponents creates the
 * ComponentFactory, injects the @Inject fields and calls the init steps in a fixed order. After
 * that, activity lifecycle listeners and the commons log observer are registered. The public
 * getters hand screens their components from the shared factory. Most init steps read injected
 * fields, so they must run after getComponent().inject(this); the protected methods let a subclass
 * replace single steps.
 */
package com.soltenor.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.evernote.android.job.JobManager;
import com.soltenor.analytics.android.glassbox.AnalyticsManager;
import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.canvas.nativewrapper.SoltenorViewerLibWrapper;
import com.soltenor.android.canvas.nativewrapper.ViewerConfig;
import com.soltenor.android.collaborators.di.CollaboratorsComponent;
import com.soltenor.android.commons.CommonsLib;
import com.soltenor.android.commons.login.LoginConfiguration;
import com.soltenor.android.commons.login.LoginConfigurationProvider;
import com.soltenor.android.core.Foundation;
import com.soltenor.android.details.di.SoltenorDetailsActivityComponent;
import com.soltenor.android.di.component.ApplicationComponent;
import com.soltenor.android.di.component.ComponentFactory;
import com.soltenor.android.di.component.CoreViewerComponent;
import com.soltenor.android.di.component.LinkRouterActivityComponent;
import com.soltenor.android.di.component.LiveActivityComponent;
import com.soltenor.android.di.component.NextViewerComponent;
import com.soltenor.android.di.component.ShareLinkActivityComponent;
import com.soltenor.android.di.component.SingleFragmentActivityComponent;
import com.soltenor.android.folders.di.SoltenorFoldersComponent;
import com.soltenor.android.logging.CommonsLogger;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.profile.di.ProfileComponent;
import com.soltenor.android.search.di.SearchComponent;
import com.soltenor.android.service.offlinesave.OfflineServiceLifecycleListener;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.splash.di.SplashActivityComponent;
import com.soltenor.android.storage.AppStorage;
import com.soltenor.android.storage.SoltenorViewerInfoProvider;
import com.soltenor.android.usage.AppActivityTracker;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.ActivitiesLifecycleAdapter;
import com.soltenor.android.viewer.PreApplicationCreation;
import com.soltenor.android.viewer.list.di.SoltenorListComponent;
import com.soltenor.android.viewer.login.di.LoginActivityComponent;
import com.soltenor.android.viewer.resource.EngineHttpService;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import javax.inject.Inject;

public class ViewerApplication extends Application implements LoginConfigurationProvider {

    /**
     * Null until setupComponents runs; every component getter below dereferences it, so calling
     * one earlier throws NullPointerException.
     */
    protected ComponentFactory componentFactory;

    @Inject
    AnalyticsManager glassBox;

    @Inject
    LogSender logger;

    @Inject
    UserData userData;

    @Inject
    RemoteConfig remoteConfig;

    @Inject
    SoltenorDownloadPresenter soltenorDownloadPresenter;

    @Inject
    AppUsageTracker appUsageTracker;

    @Inject
    protected EngineHttpService engineHttpService;

    @Inject
    AppActivityTracker activityTracker;

    @Inject
    OnBoardingNotificationPresenter onBoardingNotificationPresenter;

    @Inject
    LoginConfiguration loginConfiguration;

    @Inject
    CommonsLogger commonsLogger;

    /**
     * Sets user properties before fetching, then passes a callback that checks and schedules the
     * onboarding notification and returns null as its result.
     */
    private void fetchRemoteConfig() {
        remoteConfig.initUserProperties(this);
        remoteConfig.fetch(() -> {
            onBoardingNotificationPresenter.checkAndScheduleNotification();
            return null;
        });
    }

    /**
     * Adds a listener that fetches remote config again on every activity resume. When a download
     * presenter was injected, it also adds an offline-service listener built with a 5000L
     * argument.
     */
    private void registerActivitiesLifecycleListener() {
        registerActivityLifecycleCallbacks(new ActivitiesLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The null checks skip the fetch or the listener when injection left the field
                // null.
                if (remoteConfig != null) {
                    remoteConfig.fetch();
                }
            }
        });

        if (soltenorDownloadPresenter != null) {
          registerActivityLifecycleCallbacks(new OfflineServiceLifecycleListener(soltenorDownloadPresenter, 5000L));
        }
    }

    /**
     * Calling MultiDex.install here, before onCreate, lets classes outside the primary dex file
     * load on platforms without native multidex support.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Each component getter delegates to componentFactory; getters taking a context, id or
     * activity pass it on unchanged.
     */
    public CollaboratorsComponent getCollaboratorsComponent() {
        return componentFactory.getCollaboratorsComponent();
    }

    public ApplicationComponent getComponent() {
        return componentFactory.getComponent();
    }

    /**
     * Returns the injected configuration, so it is only set once setupComponents has run.
     */
    @Override
    @NonNull
    public LoginConfiguration getConfiguration() {
        return loginConfiguration;
    }

    public CoreViewerComponent getCoreViewerComponent() {
        return componentFactory.getCoreViewerComponent();
    }

    public LinkRouterActivityComponent getLinkRouterActivityComponent() {
        return componentFactory.getLinkRouterActivityComponent();
    }

    public LiveActivityComponent getLiveActivityComponent(String hostId) {
        return componentFactory.getLiveActivityComponent(hostId);
    }

    public LoginActivityComponent getLoginActivityComponent() {
        return componentFactory.getLoginActivityComponent();
    }

    public com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityComponent getLegacyLoginActivityComponent(androidx.fragment.app.FragmentActivity activity) {
        return componentFactory.getLegacyLoginActivityComponent(activity);
    }

    public NextViewerComponent getNextViewerComponent() {
        return componentFactory.getNextViewerComponent();
    }

    public SoltenorFoldersComponent getSoltenorFoldersComponent(Context activityContext) {
        return componentFactory.getSoltenorFoldersComponent(activityContext);
    }

    public SoltenorListComponent getSoltenorListComponent(Context activityContext) {
        return componentFactory.getSoltenorListComponent(activityContext);
    }

    public SoltenorDetailsActivityComponent getSoltenorOptionsComponent(Context activityContext) {
        return componentFactory.getSoltenorOptionsComponent(activityContext);
    }

    public ProfileComponent getProfileComponent() {
        return componentFactory.getProfileComponent();
    }

    public SearchComponent getSearchComponent(Context activityContext) {
        return componentFactory.getSearchComponent(activityContext);
    }

    public ShareLinkActivityComponent getShareLinkActivityComponent(String shareLinkId) {
        return componentFactory.getShareLinkActivityComponent(shareLinkId);
    }

    public SingleFragmentActivityComponent getSingleFragmentActivityComponent(Context activityContext) {
        return componentFactory.getSingleFragmentActivityComponent(activityContext);
    }

    public SplashActivityComponent getSplashActivityComponent() {
        return componentFactory.getSplashActivityComponent();
    }

    /**
     * Needs logger injected, because the device ID for crash reports comes from its device info.
     */
    protected void initFirebaseLogging() {
        SoltenorAnalyticsFacade.INSTANCE.init(this);

        CrashReporterFacade.setDeviceId(logger.getDeviceInfo().getDeviceId());
    }

    /**
     * Registers the onboarding presenter with the job manager as a creator of jobs.
     */
    protected void initJobScheduler() {
        JobManager.create(this).addJobCreator(onBoardingNotificationPresenter);
    }

    /**
     * Passes six directory paths from SoltenorViewerInfoProvider, the injected engineHttpService
     * and a config file name to the viewer library wrapper. It runs last in setupComponents, after
     * injection has set engineHttpService.
     */
    protected void initSoltenorViewerLibrary() {
        Foundation.FileSystemInitArguments arguments = new Foundation.FileSystemInitArguments();
        arguments.appRootDirectory = SoltenorViewerInfoProvider.getAppRootDirectory();
        arguments.appDataDirectory = SoltenorViewerInfoProvider.getAppDataDirectory();
        arguments.resourceDirectory = SoltenorViewerInfoProvider.getResourceDirectory();
        arguments.documentDirectory = SoltenorViewerInfoProvider.getDocumentDirectory();
        arguments.cacheDirectory = SoltenorViewerInfoProvider.getCacheDirectory();
        arguments.tmpDirectory = SoltenorViewerInfoProvider.getTmpDirectory();

        ViewerConfig viewerConfig = new ViewerConfig();

        viewerConfig.setMemoryLimit(256L);

        SoltenorViewerLibWrapper.INSTANCE.initialize(
            getApplicationContext(),
            arguments,
            engineHttpService,
            SoltenorViewerInfoProvider.getSoltenorViewerConfigFileName(),
            viewerConfig
        );
    }

    protected void initUserData() {
        userData.initialize();
    }

    /**
     * AppStorage.initBaseDir runs before setupComponents, so the base directory is set before any
     * injected object is created or any init step runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        PreApplicationCreation.execute();

        AppStorage.initBaseDir(this);

        setupComponents();

        // This must follow setupComponents: the listeners read remoteConfig and
        // soltenorDownloadPresenter, which injection fills.
        registerActivitiesLifecycleListener();

        CommonsLib.INSTANCE.setLogObserver(commonsLogger);
    }

    /**
     * Frees the Picasso memory cache through the component and records a low-memory marker in
     * crash-report metadata; needs componentFactory, which onCreate sets first.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        getComponent().picassoTools().clearMemoryCache();
        CrashReporterFacade.addMetadata("event", "low memory");
    }

    /**
     * Records the app open and initialises the activity tracker before registering it as activity
     * callbacks. It then hands the tracked version info to the onboarding presenter.
     */
    protected void setupAppUsageTracking() {
        appUsageTracker.trackAppOpen();
        activityTracker.initialize();
        registerActivityLifecycleCallbacks(activityTracker);
        onBoardingNotificationPresenter.initialize(appUsageTracker.getVersionInfo());
    }

    /**
     * The factory must be initialised before getComponent is called, and inject must come before
     * every following step, because each of them reads injected fields.
     */
    protected void setupComponents() {
        componentFactory = new ComponentFactory();
        componentFactory.initialize(this);
        getComponent().inject(this);

        // Observes the process lifecycle, so the generated adapter calls onMoveToForeground on
        // each process ON_START.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new OpenAppLifecycleListener(logger));
        initJobScheduler();
        setupAppUsageTracking();
        fetchRemoteConfig();
        initUserData();
        setupGlassBoxLogger();
        initFirebaseLogging();
        initSoltenorViewerLibrary();
    }

    /**
     * Log uploads are scheduled for every user, but tracking is switched on only for staff; for
     * other users this method leaves tracking unchanged.
     */
    protected void setupGlassBoxLogger() {
        AnalyticsManager.scheduleLogUploads(this);
        if (userData != null && userData.isStaff()) {
            glassBox.setTrackingEnabled(true);
        }
    }

    /**
     * Always false here; subclasses can override it because it is public and non-final.
     */
    public boolean isAutomatedTest() {
        return false;
    }
}
