package com.soltenor.android.di.component;
import android.os.Handler;

import com.soltenor.analytics.android.glassbox.AnalyticsManager;
import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.application.ViewerApplication_MembersInjector;
import com.soltenor.android.ble.BleClickerActivity;
import com.soltenor.android.ble.BleClickerActivity_MembersInjector;
import com.soltenor.android.ble.BleClickerContract;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.clicker.BleClicker;
import com.soltenor.android.ble.di.BleClickerModule;
import com.soltenor.android.ble.di.BleClickerModule_ProvidesBleClickerPresenter$app_releaseFactory;
import com.soltenor.android.ble.di.BleClickerViewerModule;
import com.soltenor.android.ble.di.BleCompatModule;
import com.soltenor.android.canvas.comment.CommentsContract;
import com.soltenor.android.canvas.comment.CommentsModel;
import com.soltenor.android.canvas.comment.di.CommentsModule;
import com.soltenor.android.canvas.comment.di.CommentsModule_ProvidesCommentsModelFactory;
import com.soltenor.android.canvas.comment.di.CommentsModule_ProvidesCommentsPresenterFactory;
import com.soltenor.android.canvas.di.CommonViewerModule;
import com.soltenor.android.canvas.di.CommonViewerModule_ProvidesNavigationLoggerFactory;
import com.soltenor.android.canvas.di.CommonViewerModule_ProvidesNavigationPresenterFactory;
import com.soltenor.android.canvas.di.CommonViewerModule_ProvidesNavigatorFactory;
import com.soltenor.android.canvas.di.CommonViewerModule_ProvidesViewerLoggerFactory;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment_MembersInjector;
import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentParser;
import com.soltenor.android.canvas.nativewrapper.SoltenorViewerLogger;
import com.soltenor.android.canvas.navigation.NavigationContract;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerContract;
import com.soltenor.android.canvas.viewer.live.di.LiveModule;
import com.soltenor.android.canvas.viewer.live.di.LiveModule_ProvidesLiveSoltenorViewerPresenterFactory;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionFactory;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionModule;
import com.soltenor.android.collaborators.di.CollaboratorsComponent;
import com.soltenor.android.collaborators.view.AvatarView;
import com.soltenor.android.collaborators.view.AvatarView_MembersInjector;
import com.soltenor.android.collaborators.view.CollaboratorAvatarsLayout;
import com.soltenor.android.collaborators.view.CollaboratorAvatarsLayout_MembersInjector;
import com.soltenor.android.commons.login.LoginConfiguration;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.data.di.DataModule;
import com.soltenor.android.details.di.SoltenorDetailsActivityComponent;
import com.soltenor.android.developer.DeveloperOptionsFragment;
import com.soltenor.android.developer.DeveloperOptionsFragment_MembersInjector;
import com.soltenor.android.di.module.AppModule;
import com.soltenor.android.di.module.ConfigModule;
import com.soltenor.android.di.module.EventbusModule;
import com.soltenor.android.di.module.NetModule;
import com.soltenor.android.di.module.NetModule_ProvideSoltenorLoaderFactory;
import com.soltenor.android.di.module.NetworkInfoModule;
import com.soltenor.android.di.module.ServiceModule;
import com.soltenor.android.di.module.SessionModule;
import com.soltenor.android.folders.di.SoltenorFoldersComponent;
import com.soltenor.android.logging.CommonsLogger;
import com.soltenor.android.lumberjack.LumberjackService;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.preziopen.xml.RosettaService;
import com.soltenor.android.network.resource.ResourceService;
import com.soltenor.android.notification.DownloadNotificationHandler;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.notification.onboarding.di.OnBoardingNotificationModule;
import com.soltenor.android.presenternotes.di.PresenterNotesModule;
import com.soltenor.android.profile.ProfileActivity;
import com.soltenor.android.profile.ProfileActivity_MembersInjector;
import com.soltenor.android.profile.ProfileContract;
import com.soltenor.android.profile.ProfileModel;
import com.soltenor.android.profile.di.ProfileComponent;
import com.soltenor.android.profile.di.ProfileModule;
import com.soltenor.android.profile.di.ProfileModule_ProvideProfileModelFactory;
import com.soltenor.android.profile.di.ProfileModule_ProvideProfilePresenterFactory;
import com.soltenor.android.search.di.SearchComponent;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.OfflineSaveService;
import com.soltenor.android.service.offlinesave.OfflineSaveService_MembersInjector;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.usage.AppActivityTracker;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.SoltenorLoader;
import com.soltenor.android.viewer.TransparentActivity;
import com.soltenor.android.viewer.TransparentActivity_MembersInjector;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.image.PicassoTools;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.image.di.ImageLoaderModule;
import com.soltenor.android.viewer.list.di.SoltenorListComponent;
import com.soltenor.android.viewer.login.di.LoginActivityComponent;
import com.soltenor.android.viewer.resource.EngineHttpService;
import com.soltenor.android.viewer.resource.ResourceProvider;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;
import okhttp3.Call;

import v3.ProviderWrapper;

/**
 * Application-wide component. It holds one Provider per application-level binding and hands out
 * builders for the screen-level subcomponents. Their inner implementations read these same
 * Provider fields directly.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept as a field because soltenorLoader() calls into this module each time it is used, not through
   * a Provider.
   */
  private final NetModule netModule;

  /**
   * Kept because presenter() passes it to the presenter factory every time a BleClickerActivity is
   * injected.
   */
  private final BleClickerModule bleClickerModule;

  private final AppModule appModule;

  /**
   * These Provider fields are not final. They are assigned while the constructor runs, and every
   * accessor below calls get() on them without a null check, so none may be read before
   * construction finishes.
   */
  private Provider<EventBus> providesEventBusProvider;

  private Provider<RemoteConfig> providesRemoteConfig$app_releaseProvider;

  private Provider<BluetoothCompat> providesBluetoothCompat$app_releaseProvider;

  private Provider<DownloadNotificationHandler> providesDownloadNotificationHandler$app_releaseProvider;

  private Provider<NetworkInformation> providesNetworkInfoProvider;

  private Provider<EngineHttpService> providesEngineHttpServiceProvider;

  private Provider<SoltenorDownloadPresenter> providesSoltenorDownloadPresenterProvider;

  private Provider<BleClicker> providesBleClicker$app_releaseProvider;

  private Provider<PresentationService> providePresentationServiceProvider;

  private Provider<ResourceService> provideSoltenorResourceServiceProvider;

  private Provider<DataBaseProvider> providesDataBaseProvider;

  private Provider<Handler> providesMainHandler$app_releaseProvider;

  private Provider<ImageLoader> providesImageLoaderProvider;

  private Provider<UserData> provideUserDataProvider;

  private Provider<AppActivityTracker> providesAppActivityTrackerProvider;

  private Provider<SoltenorStateStorage> providesSoltenorStorageModelProvider;

  private Provider<SoltenorDocumentParser> providesSoltenorDocumentParser$app_releaseProvider;

  private Provider<PicassoTools> providePicassoToolsProvider;

  private Provider<LoginConfiguration> provideLoginConfigurationProvider;

  private Provider<CommonsLogger> provideCommonsLogger$app_releaseProvider;

  private Provider<SoltenorAnalyticsService> provideSoltenorAnalyticsServiceProvider;

  private Provider<ResourceProvider> provideResourceProvider;

  private Provider<ThumbnailLoader> provideThumbnailLoaderProvider;

  private Provider<ThumbnailColorsStore> providesThumbnailColorsStoreProvider;

  private Provider<RosettaService> provideRosettaServiceProvider;

  private Provider<TutorialManager> providesTutorialManager$app_releaseProvider;

  private Provider<Call.Factory> provideHttpClientProvider;

  private Provider<LogSender> providesGlassBoxLogger$app_releaseProvider;

  private Provider<OnBoardingNotificationPresenter> providesOnboardingNotificationPresenter$app_releaseProvider;

  private Provider<AppUsageTracker> providesAppUsageTracker$app_releaseProvider;

  private Provider<AnalyticsManager> providesGlassBox$app_releaseProvider;

  private Provider<LiveSessionFactory> providesLiveSessionFactoryProvider;

  private Provider<CommentsService> provideCommentsServiceProvider;

  private Provider<AppShortcutsProvider> provideAppShortcutsProvider;

  /**
   * Private: every module arrives through this constructor. The three modules needed after
   * construction are stored before initialize runs.
   */
  private DaggerApplicationComponent(
      AppModule appModuleParam,
      ConfigModule configModuleParam,
      NetworkInfoModule networkInfoModuleParam,
      NetModule netModuleParam,
      ServiceModule serviceModuleParam,
      EventbusModule eventbusModuleParam,
      SessionModule sessionModuleParam,
      BleClickerModule bleClickerModuleParam,
      BleCompatModule bleCompatModuleParam,
      ImageLoaderModule imageLoaderModuleParam,
      DataModule dataModuleParam,
      LiveSessionModule liveSessionModuleParam,
      OnBoardingNotificationModule onBoardingNotificationModuleParam) {
    this.netModule = netModuleParam;
    this.bleClickerModule = bleClickerModuleParam;
    this.appModule = appModuleParam;
    // Runs last, so every Provider field is in place before the component can be used.
    initialize(
        appModuleParam,
        configModuleParam,
        networkInfoModuleParam,
        netModuleParam,
        serviceModuleParam,
        eventbusModuleParam,
        sessionModuleParam,
        bleClickerModuleParam,
        bleCompatModuleParam,
        imageLoaderModuleParam,
        dataModuleParam,
        liveSessionModuleParam,
        onBoardingNotificationModuleParam);
  }

  /**
   * Each call returns a new builder. Subcomponents built from separate builders share this
   * component's providers but not each other's.
   */
  @Override
  public LoginActivityComponent.Builder loginActivityComponentBuilder() {
    return new LoginActivityComponentBuilder();
  }

  @Override
  public SoltenorFoldersComponent.Builder soltenorFoldersComponentBuilder() {
    return new SoltenorFoldersComponentBuilder();
  }

  @Override
  public ShareLinkActivityComponent.Builder shareLinkActivityComponentBuilder() {
    return new ShareLinkActivityComponentBuilder();
  }

  @Override
  public SingleFragmentActivityComponent.Builder singleFragmentActivityComponentBuilder() {
    return new SingleFragmentActivityComponentBuilder();
  }

  @Override
  public SoltenorDetailsActivityComponent.Builder soltenorOptionsActivityComponentBuilder() {
    return new SoltenorDetailsActivityComponentBuilder();
  }

  @Override
  public SoltenorListComponent.Builder soltenorListComponentBuilder() {
    return new SoltenorListComponentBuilder();
  }

  @Override
  public NextViewerComponent.Builder nextViewerComponentBuilder() {
    return new NextViewerComponentBuilder();
  }

  @Override
  public LinkRouterActivityComponent.Builder linkRouterComponentBuilder() {
    return new LinkRouterActivityComponentBuilder();
  }

  /**
   * Not cached: every call invokes the module method again, passing the Presentation and Rosetta
   * services current at that moment. The BLE presenter and OfflineSaveService each make their own
   * call.
   */
  private SoltenorLoader soltenorLoader() {
    return NetModule_ProvideSoltenorLoaderFactory.provideSoltenorLoader(
        netModule, providePresentationServiceProvider.get(), provideRosettaServiceProvider.get());
  }

  @Override
  public CoreViewerComponent.Builder coreViewerComponentBuilder() {
    return new CoreViewerComponentBuilder();
  }

  @Override
  public CollaboratorsComponent.Builder collaboratorsComponentBuilder() {
    return new CollaboratorsComponentBuilder();
  }

  @Override
  public SearchComponent.Builder searchActivityComponentBuilder() {
    return new SearchComponentBuilder();
  }

  @Override
  public LiveActivityComponent.Builder liveActivityComponentBuilder() {
    return new LiveActivityComponentBuilder();
  }

  @Override
  public ProfileComponent.Builder profileComponentBuilder() {
    return new ProfileComponentBuilder();
  }

  /**
   * Builds a presenter on every call and resolves all nine dependencies at that moment. Two
   * BleClickerActivity injections therefore get presenters from separate factory calls, each with
   * its own soltenorLoader() call.
   */
  private BleClickerContract.Presenter presenter() {
    return BleClickerModule_ProvidesBleClickerPresenter$app_releaseFactory
        .providesBleClickerPresenter$app_release(
            bleClickerModule,
            providesBleClicker$app_releaseProvider.get(),
            providesBluetoothCompat$app_releaseProvider.get(),
            providesNetworkInfoProvider.get(),
            providePresentationServiceProvider.get(),
            soltenorLoader(),
            providesSoltenorStorageModelProvider.get(),
            providesDataBaseProvider.get(),
            providesMainHandler$app_releaseProvider.get(),
            providesGlassBoxLogger$app_releaseProvider.get());
  }

  /**
   * Overloads are chosen by the argument's static type. A subclass passed here only gets the
   * fields set for its declared type, and anything the subclass itself declares stays unset.
   */
  @Override
  public void inject(ViewerApplication target) {
    injectViewerApplication(target);
  }

  @Override
  public void inject(BleClickerActivity target) {
    injectBleClickerActivity(target);
  }

  @Override
  public void inject(TransparentActivity activity) {
    injectTransparentActivity(activity);
  }

  @Override
  public void inject(CollaboratorAvatarsLayout target) {
    injectCollaboratorAvatarsLayout(target);
  }

  @Override
  public void inject(AvatarView target) {
    injectAvatarView(target);
  }

  @Override
  public void inject(OfflineSaveService provide) {
    injectOfflineSaveService(provide);
  }

  @Override
  public void inject(LumberjackService provide) {
  }

  @Override
  public void inject(DeveloperOptionsFragment provide) {
    injectDeveloperOptionsFragment(provide);
  }

  /**
   * Only the presenter is set. It is built fresh for this instance rather than taken from a shared
   * Provider.
   */
  private BleClickerActivity injectBleClickerActivity(BleClickerActivity instance) {
    BleClickerActivity_MembersInjector.injectPresenter(instance, presenter());
    return instance;
  }

  /**
   * The HTTP client and thumbnail loader come from application-level providers, so they are
   * fetched through the same Provider objects as for every other injection target.
   */
  private TransparentActivity injectTransparentActivity(TransparentActivity instance) {
    TransparentActivity_MembersInjector.injectHttpClient(
        instance, provideHttpClientProvider.get());
    TransparentActivity_MembersInjector.injectThumbnailLoader(
        instance, provideThumbnailLoaderProvider.get());
    return instance;
  }

  /**
   * Eleven fields are set, each from a Provider get() made at this moment. The GlassBox logger is
   * the same provider the viewer subcomponents use for their loggers.
   */
  private ViewerApplication injectViewerApplication(ViewerApplication instance) {
    ViewerApplication_MembersInjector.injectAppUsageTracker(
        instance, providesAppUsageTracker$app_releaseProvider.get());
    ViewerApplication_MembersInjector.injectGlassBox(
        instance, providesGlassBox$app_releaseProvider.get());
    ViewerApplication_MembersInjector.injectLogger(
        instance, providesGlassBoxLogger$app_releaseProvider.get());
    ViewerApplication_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
    ViewerApplication_MembersInjector.injectRemoteConfig(
        instance, providesRemoteConfig$app_releaseProvider.get());
    ViewerApplication_MembersInjector.injectSoltenorDownloadPresenter(
        instance, providesSoltenorDownloadPresenterProvider.get());
    ViewerApplication_MembersInjector.injectEngineHttpService(
        instance, providesEngineHttpServiceProvider.get());
    ViewerApplication_MembersInjector.injectActivityTracker(
        instance, providesAppActivityTrackerProvider.get());
    ViewerApplication_MembersInjector.injectOnBoardingNotificationPresenter(
        instance, providesOnboardingNotificationPresenter$app_releaseProvider.get());
    ViewerApplication_MembersInjector.injectLoginConfiguration(
        instance, provideLoginConfigurationProvider.get());
    ViewerApplication_MembersInjector.injectCommonsLogger(
        instance, provideCommonsLogger$app_releaseProvider.get());
    return instance;
  }

  private CollaboratorAvatarsLayout injectCollaboratorAvatarsLayout(
      CollaboratorAvatarsLayout instance) {
    CollaboratorAvatarsLayout_MembersInjector.injectTutorialManager(
        instance, providesTutorialManager$app_releaseProvider.get());
    return instance;
  }

  /**
   * Image loader and user data are read from the same providers that OfflineSaveService and the
   * comments model use.
   */
  private AvatarView injectAvatarView(AvatarView instance) {
    AvatarView_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
    AvatarView_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
    return instance;
  }

  /**
   * The SoltenorLoader here comes from its own soltenorLoader() call, separate from the one used for the
   * BLE presenter.
   */
  private OfflineSaveService injectOfflineSaveService(OfflineSaveService instance) {
    OfflineSaveService_MembersInjector.injectResourceProvider(
        instance, provideResourceProvider.get());
    OfflineSaveService_MembersInjector.injectSoltenorLoader(instance, soltenorLoader());
    OfflineSaveService_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
    OfflineSaveService_MembersInjector.injectThumbnailColorsStore(
        instance, providesThumbnailColorsStoreProvider.get());
    OfflineSaveService_MembersInjector.injectNotificationHandler(
        instance, providesDownloadNotificationHandler$app_releaseProvider.get());
    OfflineSaveService_MembersInjector.injectSoltenorStateStorage(
        instance, providesSoltenorStorageModelProvider.get());
    OfflineSaveService_MembersInjector.injectDocumentParser(
        instance, providesSoltenorDocumentParser$app_releaseProvider.get());
    return instance;
  }

  private DeveloperOptionsFragment injectDeveloperOptionsFragment(DeveloperOptionsFragment instance) {
    DeveloperOptionsFragment_MembersInjector.injectActivityTracker(
        instance, providesAppActivityTrackerProvider.get());
    return instance;
  }

  /**
   * Gives callers that hold the component, rather than receiving injection, access to the
   * application-level PicassoTools provider.
   */
  @Override
  public PicassoTools picassoTools() {
    return providePicassoToolsProvider.get();
  }

  @Override
  public void inject(CanvasLoadingFragment fragment) {
    injectCanvasLoadingFragment(fragment);
  }

  private CanvasLoadingFragment injectCanvasLoadingFragment(CanvasLoadingFragment instance) {
    CanvasLoadingFragment_MembersInjector.injectThumbnailLoader(
        instance, provideThumbnailLoaderProvider.get());
    return instance;
  }

  /**
   * build() takes no input: every ProfileComponent gets a new ProfileModule.
   */
  private final class ProfileComponentBuilder implements ProfileComponent.Builder {
    @Override
    public ProfileComponent build() {
      return new ProfileComponentImpl(new ProfileModule());
    }
  }

  /**
   * Inner, non-static class, so it reads the enclosing component's Provider fields directly. Its
   * own two providers exist per ProfileComponent instance.
   */
  private final class ProfileComponentImpl implements ProfileComponent {
    private Provider<ProfileModel> provideProfileModelProvider;

    private Provider<ProfileContract.Presenter> provideProfilePresenterProvider;

    private ProfileComponentImpl(ProfileModule profileModule) {
      initialize(profileModule);
    }

    /**
     * The model provider must be assigned before the presenter factory is created. create receives
     * whatever provider reference the field holds at that moment, so swapping the two statements
     * would hand it null.
     */
    private void initialize(final ProfileModule profileModule) {
      this.provideProfileModelProvider =
          ProfileModule_ProvideProfileModelFactory.create(
              profileModule, DaggerApplicationComponent.this.provideUserDataProvider);
      // The presenter combines the profile model from this subcomponent with the shortcuts and
      // onboarding-notification providers of the application component.
      this.provideProfilePresenterProvider =
          ProviderWrapper.provider(
              ProfileModule_ProvideProfilePresenterFactory.create(
                  profileModule,
                  provideProfileModelProvider,
                  DaggerApplicationComponent.this.provideAppShortcutsProvider,
                  DaggerApplicationComponent.this.providesOnboardingNotificationPresenter$app_releaseProvider));
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      ProfileActivity_MembersInjector.injectPresenter(instance, provideProfilePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Per-viewer subcomponent. Unqualified names such as providesEventBusProvider and
   * provideUserDataProvider resolve to the enclosing component's fields, since this class declares
   * none by those names.
   */
  private final class LiveActivityComponentImpl implements LiveActivityComponent {
    private final BleClickerViewerModule bleClickerViewerModule;

    private final PresenterNotesModule presenterNotesModule;

    private Provider<ViewerNavigationLogger> providesNavigationLoggerProvider;

    private Provider<Navigator> providesNavigatorProvider;

    private Provider<NavigationContract.Presenter> providesNavigationPresenterProvider;

    private Provider<CommentsModel> providesCommentsModelProvider;

    private Provider<CommentsContract.Presenter> providesCommentsPresenterProvider;

    private Provider<SoltenorViewerLogger> providesViewerLoggerProvider;

    private Provider<LiveSoltenorViewerContract.Presenter> providesLiveSoltenorViewerPresenterProvider;

    /**
     * Only the bleClickerViewerModule and presenterNotesModule parameters are kept in fields; the
     * other modules are used only inside initialize.
     */
    private LiveActivityComponentImpl(
        LiveModule liveModuleParam,
        CommentsModule commentsModuleParam,
        CommonViewerModule commonViewerModuleParam,
        BleClickerViewerModule bleClickerViewerModuleParam,
        PresenterNotesModule presenterNotesModuleParam) {
      this.bleClickerViewerModule = bleClickerViewerModuleParam;
      this.presenterNotesModule = presenterNotesModuleParam;
      initialize(
          liveModuleParam,
          commentsModuleParam,
          commonViewerModuleParam,
          bleClickerViewerModuleParam,
          presenterNotesModuleParam);
    }

    /**
     * Order matters: each create call receives the Provider currently stored in a field. The
     * navigator must be set before the navigation presenter, navigation logger, comments presenter
     * and live presenter. The comments model must come before the comments presenter, and the
     * navigation logger before the viewer logger. Moving any of these later would pass null.
     */
    private void initialize(
        final LiveModule liveModuleParam,
        final CommentsModule commentsModuleParam,
        final CommonViewerModule commonViewerModuleParam,
        final BleClickerViewerModule bleClickerViewerModuleParam,
        final PresenterNotesModule presenterNotesModuleParam) {
      // Assigned first because four of the factories below take this provider.
      this.providesNavigatorProvider =
          ProviderWrapper.provider(
              CommonViewerModule_ProvidesNavigatorFactory.create(commonViewerModuleParam));
      this.providesNavigationPresenterProvider =
          ProviderWrapper.provider(
              CommonViewerModule_ProvidesNavigationPresenterFactory.create(
                  commonViewerModuleParam,
                  providesNavigatorProvider,
                  providesEventBusProvider));
      // Needs both the navigator provider above and the application GlassBox logger provider.
      this.providesNavigationLoggerProvider =
          ProviderWrapper.provider(
              CommonViewerModule_ProvidesNavigationLoggerFactory.create(
                  commonViewerModuleParam,
                  providesGlassBoxLogger$app_releaseProvider,
                  providesNavigatorProvider));
      // Must precede the comments presenter, which takes this provider. It uses the
      // application-level comments service, user data and network info.
      this.providesCommentsModelProvider =
          ProviderWrapper.provider(
              CommentsModule_ProvidesCommentsModelFactory.create(
                  commentsModuleParam,
                  provideCommentsServiceProvider,
                  provideUserDataProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider));
      this.providesCommentsPresenterProvider =
          ProviderWrapper.provider(
              CommentsModule_ProvidesCommentsPresenterFactory.create(
                  commentsModuleParam,
                  providesCommentsModelProvider,
                  providesNavigatorProvider,
                  providesEventBusProvider,
                  providesGlassBoxLogger$app_releaseProvider));
      // Reads providesNavigationLoggerProvider, so it has to follow that assignment.
      this.providesViewerLoggerProvider =
          ProviderWrapper.provider(
              CommonViewerModule_ProvidesViewerLoggerFactory.create(
                  commonViewerModuleParam,
                  DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider,
                  providesNavigationLoggerProvider));
      // All inputs except the navigator and event bus come from the application component, so live
      // viewers built from different subcomponents share those providers.
      this.providesLiveSoltenorViewerPresenterProvider =
          ProviderWrapper.provider(
              LiveModule_ProvidesLiveSoltenorViewerPresenterFactory.create(
                  liveModuleParam,
                  DaggerApplicationComponent.this.providePresentationServiceProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider,
                  providesEventBusProvider,
                  DaggerApplicationComponent.this.provideSoltenorResourceServiceProvider,
                  providesNavigatorProvider,
                  DaggerApplicationComponent.this.providesLiveSessionFactoryProvider,
                  DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));
    }

    /**
     * Takes the base type. Per the overload rule above, fields declared only in a subclass are not
     * set here.
     */
    @Override
    public void inject(BaseSoltenorViewerActivity activity) {
      injectBaseSoltenorViewerActivity(activity);
    }

    /**
     * The navigator and navigation logger come from this subcomponent's providers, so activities
     * injected by the same LiveActivityComponent draw from the same Provider objects. The event
     * bus, analytics service and usage tracker come from the application component.
     */
    private BaseSoltenorViewerActivity injectBaseSoltenorViewerActivity(BaseSoltenorViewerActivity instance) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(
          instance, DaggerApplicationComponent.this.providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(
          instance, providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(
          instance, DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get());
      // Goes through the enclosing component's appShortcutsProvider() method, not a Provider
      // field.
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(
          instance, DaggerApplicationComponent.this.appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(
          instance, DaggerApplicationComponent.this.providesAppUsageTracker$app_releaseProvider.get());
      return instance;
    }
  }
}
