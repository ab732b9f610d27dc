package com.soltenor.android.di.component;

import com.soltenor.analytics.android.glassbox.DevLogSender;
import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.ble.BleClickerActivity;
import com.soltenor.android.ble.BleClickerActivity_MembersInjector;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.di.BleClickerModule;
import com.soltenor.android.ble.di.BleCompatModule;
import com.soltenor.android.canvas.router.LinkRouterActivity;
import com.soltenor.android.canvas.router.LinkRouterActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionModule;
import com.soltenor.android.commons.login.UnifiedLoginProvider;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.data.di.DataModule;
import com.soltenor.android.di.module.AppModule;
import com.soltenor.android.di.module.ConfigModule;
import com.soltenor.android.di.module.EventbusModule;
import com.soltenor.android.di.module.NetModule;
import com.soltenor.android.di.module.NetworkInfoModule;
import com.soltenor.android.di.module.ServiceModule;
import com.soltenor.android.di.module.SessionModule;
import com.soltenor.android.di.module.ShareLinkRouterModule;
import com.soltenor.android.di.module.ShareLinkRouterModule_ProvidesShareLinkRouterPresenterFactory;
import com.soltenor.android.di.module.ShareLinkRouterModule_ProvidesViewerIdentificationPresenterFactory;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.notification.onboarding.di.OnBoardingNotificationModule;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.share.link.open.ShareLinkRouterActivity;
import com.soltenor.android.share.link.open.ShareLinkRouterActivity_MembersInjector;
import com.soltenor.android.share.link.open.ShareLinkRouterContract;
import com.soltenor.android.share.link.open.ViewerIdentificationContract;
import com.soltenor.android.share.link.open.ViewerIdentificationFragment;
import com.soltenor.android.share.link.open.ViewerIdentificationFragment_MembersInjector;
import com.soltenor.android.storage.StorageModel;
import com.soltenor.android.tap.TapAdapter;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment_MembersInjector;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.image.di.ImageLoaderModule;
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.list.SoltenorListActivity_MembersInjector;
import com.soltenor.android.viewer.list.di.SoltenorListComponent;
import com.soltenor.android.viewer.list.di.SoltenorListModule;
import com.soltenor.android.viewer.list.di.SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory;
import com.soltenor.android.viewer.list.di.SoltenorListModule_ProvidesYourListPresenterFactory;
import com.soltenor.android.viewer.list.view.SoltenorListView;
import com.soltenor.android.viewer.list.view.SoltenorListView_MembersInjector;
import com.soltenor.android.viewer.list.your.YourSoltenorListContract;
import com.soltenor.android.viewer.list.your.YourSoltenorListFragment;
import com.soltenor.android.viewer.list.your.YourSoltenorListFragment_MembersInjector;
import com.soltenor.android.viewer.login.LoginActivity;
import com.soltenor.android.viewer.login.LoginActivity_MembersInjector;
import com.soltenor.android.viewer.login.LoginContract;
import com.soltenor.android.viewer.login.di.LoginActivityComponent;
import com.soltenor.android.viewer.login.di.LoginActivityModule;
import com.soltenor.android.viewer.login.di.LoginActivityModule_ProvidesLoginPresenterFactory;
import com.soltenor.android.viewer.login.di.LoginActivityModule_ProvidesLoginProviderFactory;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import v3.NonNullChecks;
import v3.ProviderWrapper;

import static v3.NonNullChecks.checkNotNull;

// Wires the application's dependencies into its activities, fragments and views. Holds the
// sub-components for the link router, the Soltenor list and the login activity, plus the builder.
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final AppModule appModule;

  private final NetModule netModule;

  private final BleClickerModule bleClickerModule;

  /**
   * None of these provider fields is final. LoginActivityComponentImpl copies several of them when
   * it is built, so they must already be assigned before any login sub-component is created. The
   * link-router and list sub-components instead read them on every injection.
   */
  private Provider<UserDataPersister> provideLicensePersisterProvider;

  private Provider<DataBaseProvider> providesDataBaseProvider;

  private Provider<RemoteConfig> providesRemoteConfig$app_releaseProvider;

  private Provider<ThumbnailColorsStore> providesThumbnailColorsStoreProvider;

  private Provider<NetworkInformation> providesNetworkInfoProvider;

  private Provider<PresentationService> providePresentationServiceProvider;

  private Provider<SoltenorLinkService> providesSoltenorLinkerAPIProvider;

  private Provider<SoltenorStateStorage> providesSoltenorStorageModelProvider;

  private Provider<ThumbnailLoader> provideThumbnailLoaderProvider;

  private Provider<StorageModel> providesAppStorageModel$app_releaseProvider;

  private Provider<EventBus> providesEventBusProvider;

  private Provider<BluetoothCompat> providesBluetoothCompat$app_releaseProvider;

  private Provider<AppPreferenceHelper> providesAppPreferenceHelper$app_releaseProvider;

  private Provider<LogSender> providesGlassBoxLogger$app_releaseProvider;

  private Provider<ApplicationServices> providesApplicationServices$app_releaseProvider;

  private Provider<AppUsageTracker> providesAppUsageTracker$app_releaseProvider;

  private Provider<TutorialManager> providesTutorialManager$app_releaseProvider;

  private Provider<UserData> provideUserDataProvider;

  private Provider<LoginModel> provideLoginModelProvider;

  private Provider<DevLogSender> providesGlassBoxDevLogger$app_releaseProvider;

  private Provider<TapAdapter> providesTapAdapter$app_releaseProvider;

  private Provider<OnBoardingNotificationPresenter> providesOnboardingNotificationPresenter$app_releaseProvider;

  private Provider<SoltenorAnalyticsService> provideSoltenorAnalyticsServiceProvider;

  private Provider<SoltenorDownloadPresenter> providesSoltenorDownloadPresenterProvider;

  /**
   * Injects the link-router screens. It owns one ShareLinkRouterModule for its whole life, and
   * both presenters are built from that module.
   */
  private final class LinkRouterActivityComponentImpl
      implements LinkRouterActivityComponent {
    private final ShareLinkRouterModule shareLinkRouterModule;

    @Override
    public void inject(LinkRouterActivity activity) {
      injectLinkRouterActivity(activity);
    }

    @Override
    public void inject(ShareLinkRouterActivity activity) {
      injectShareLinkRouterActivity(activity);
    }

    @Override
    public void inject(ViewerIdentificationFragment fragment) {
      injectViewerIdentificationFragment(fragment);
    }

    /**
     * The LinkRouterActivity members are set first, then the ShareLinkRouterActivity ones. The
     * same instance goes through both member injectors.
     */
    private ShareLinkRouterActivity injectShareLinkRouterActivity(ShareLinkRouterActivity instance) {
      LinkRouterActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      LinkRouterActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      LinkRouterActivity_MembersInjector.injectPresentationService(instance, providePresentationServiceProvider.get());
      LinkRouterActivity_MembersInjector.injectStorage(instance, providesAppStorageModel$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectOnBoardingNotificationPresenter(instance, providesOnboardingNotificationPresenter$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectNetworkInformation(instance, providesNetworkInfoProvider.get());
      // A new call into the module is made on every injection; this class keeps no presenter
      // between calls.
      ShareLinkRouterActivity_MembersInjector.injectPresenter(instance, presenter());
      // userData is set through both injectors. Each call asks the provider again, so the two
      // fields get whatever it returns on that call.
      ShareLinkRouterActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      return instance;
    }

    private ViewerIdentificationFragment injectViewerIdentificationFragment(ViewerIdentificationFragment instance) {
      // The presenter comes from the same module as the router presenter, but it uses only the
      // analytics service.
      ViewerIdentificationFragment_MembersInjector.injectPresenter(instance, presenter2());
      return instance;
    }

    private LinkRouterActivityComponentImpl(ShareLinkRouterModule shareLinkRouterModule) {
      this.shareLinkRouterModule = shareLinkRouterModule;
    }

    /**
     * The linker API, login model and user data are fetched from the outer providers at call time,
     * not captured when the component is built.
     */
    private ShareLinkRouterContract.Presenter presenter() {
      return ShareLinkRouterModule_ProvidesShareLinkRouterPresenterFactory.providesShareLinkRouterPresenter(shareLinkRouterModule, providesSoltenorLinkerAPIProvider.get(), provideLoginModelProvider.get(), provideUserDataProvider.get());
    }

    private ViewerIdentificationContract.Presenter presenter2() {
      return ShareLinkRouterModule_ProvidesViewerIdentificationPresenterFactory.providesViewerIdentificationPresenter(shareLinkRouterModule, provideSoltenorAnalyticsServiceProvider.get());
    }
  }

  /**
   * build() always yields a usable component. A module passed in replaces the default, and a
   * missing one is created here.
   */
  private final class LinkRouterActivityComponentBuilder
      implements LinkRouterActivityComponent.Builder {
    private ShareLinkRouterModule shareLinkRouterModule;

    @Override
    public LinkRouterActivityComponentBuilder shareLinkRouterModule(ShareLinkRouterModule shareLinkRouterModule) {
      // A null argument is rejected here rather than turned into the default. Only an unset module
      // falls back in build().
      this.shareLinkRouterModule = checkNotNull(shareLinkRouterModule);
      return this;
    }

    @Override
    public LinkRouterActivityComponent build() {
      // No module was supplied, so a default one is made. A sub-component built this way never
      // shares its module with another.
      if (shareLinkRouterModule == null) {
        this.shareLinkRouterModule = new ShareLinkRouterModule();
      }
      return new LinkRouterActivityComponentImpl(shareLinkRouterModule);
    }
  }

  /**
   * Injects the Soltenor list screens, the options fragment, the list view and the BLE clicker
   * activity. It holds one SoltenorListModule for its whole life.
   */
  private final class SoltenorListComponentImpl implements SoltenorListComponent {
    private final SoltenorListModule soltenorListModule;

    @Override
    public void inject(CoreOptionsFragment fragment) {
      injectCoreOptionsFragment(fragment);
    }

    @Override
    public void inject(YourSoltenorListFragment fragment) {
      injectYourSoltenorListFragment(fragment);
    }

    @Override
    public void inject(BleClickerActivity activity) {
      injectBleClickerActivity(activity);
    }

    @Override
    public void inject(SoltenorListView view) {
      injectSoltenorListView(view);
    }

    @Override
    public void inject(SoltenorListActivity activity) {
      injectSoltenorListActivity(activity);
    }

    /**
     * All five members are read from the outer providers, so this fragment depends on nothing in
     * SoltenorListModule.
     */
    private CoreOptionsFragment injectCoreOptionsFragment(CoreOptionsFragment instance) {
      CoreOptionsFragment_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      CoreOptionsFragment_MembersInjector.injectNetwork(instance, providesNetworkInfoProvider.get());
      CoreOptionsFragment_MembersInjector.injectBluetoothCompat(instance, providesBluetoothCompat$app_releaseProvider.get());
      CoreOptionsFragment_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      CoreOptionsFragment_MembersInjector.injectSoltenorDownloadPresenter(instance, providesSoltenorDownloadPresenterProvider.get());
      return instance;
    }

    private YourSoltenorListFragment injectYourSoltenorListFragment(YourSoltenorListFragment instance) {
      YourSoltenorListFragment_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      // This is the YourSoltenorListContract presenter from this inner class, made anew for each
      // fragment injected.
      YourSoltenorListFragment_MembersInjector.injectPresenter(instance, presenter());
      return instance;
    }

    private BleClickerActivity injectBleClickerActivity(BleClickerActivity instance) {
      // The outer class is named explicitly. Java resolves an unqualified presenter() to this
      // inner class's own method, which returns a different presenter type.
      BleClickerActivity_MembersInjector.injectPresenter(instance, DaggerApplicationComponent.this.presenter());
      return instance;
    }

    /**
     * The view gets only outer providers: user data, thumbnail loader and thumbnail colours.
     */
    private SoltenorListView injectSoltenorListView(SoltenorListView instance) {
      SoltenorListView_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      SoltenorListView_MembersInjector.injectThumbnailLoader(instance, provideThumbnailLoaderProvider.get());
      SoltenorListView_MembersInjector.injectThumbnailColorsStore(instance, providesThumbnailColorsStoreProvider.get());
      return instance;
    }

    /**
     * A new repository factory is assembled on every presenter() call, from five providers read at
     * that moment.
     */
    private DescriptionListRepositoryFactory descriptionListRepositoryFactory() {
      return SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory.providesDescriptionListRepositoryFactory(soltenorListModule, providePresentationServiceProvider.get(), providesDataBaseProvider.get(), providesSoltenorStorageModelProvider.get(), provideLicensePersisterProvider.get(), providesNetworkInfoProvider.get());
    }

    /**
     * All eight members come from outer providers. The list module plays no part in injecting the
     * activity itself.
     */
    private SoltenorListActivity injectSoltenorListActivity(SoltenorListActivity instance) {
      SoltenorListActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      SoltenorListActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      SoltenorListActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      SoltenorListActivity_MembersInjector.injectTutorialManager(instance, providesTutorialManager$app_releaseProvider.get());
      SoltenorListActivity_MembersInjector.injectGlassBoxLogger(instance, providesGlassBoxLogger$app_releaseProvider.get());
      SoltenorListActivity_MembersInjector.injectRemoteConfig(instance, providesRemoteConfig$app_releaseProvider.get());
      SoltenorListActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      SoltenorListActivity_MembersInjector.injectNetworkInformation(instance, providesNetworkInfoProvider.get());
      return instance;
    }

    private SoltenorListComponentImpl(SoltenorListModule soltenorListModule) {
      this.soltenorListModule = soltenorListModule;
    }

    private YourSoltenorListContract.Presenter presenter() {
      // The argument order must match the module method: network info, download presenter,
      // repository factory, storage model, user data, shortcuts, then logger.
      return SoltenorListModule_ProvidesYourListPresenterFactory.providesYourListPresenter(soltenorListModule, providesNetworkInfoProvider.get(), providesSoltenorDownloadPresenterProvider.get(), descriptionListRepositoryFactory(), providesSoltenorStorageModelProvider.get(), provideUserDataProvider.get(), appShortcutsProvider(), providesGlassBoxLogger$app_releaseProvider.get());
    }
  }

  private final class SoltenorListComponentBuilder implements SoltenorListComponent.Builder {
    private SoltenorListModule soltenorListModule;

    @Override
    public SoltenorListComponentBuilder soltenorListModule(SoltenorListModule soltenorListModule) {
      this.soltenorListModule = checkNotNull(soltenorListModule);
      return this;
    }

    @Override
    public SoltenorListComponent build() {
      if (soltenorListModule == null) {
        this.soltenorListModule = new SoltenorListModule();
      }
      return new SoltenorListComponentImpl(soltenorListModule);
    }
  }

  /**
   * Injects LoginActivity. Unlike the other sub-components it does not keep its module; it keeps
   * providers built from it once, in initialize().
   */
  private final class LoginActivityComponentImpl implements LoginActivityComponent {
    private Provider<UnifiedLoginProvider> providesLoginProvider;

    private Provider<LoginContract.Presenter> providesLoginPresenterProvider;

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // The presenter is taken from the stored provider on each injection, not built inline.
      LoginActivity_MembersInjector.injectPresenter(instance, providesLoginPresenterProvider.get());
      LoginActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      LoginActivity_MembersInjector.injectOnBoardingNotificationPresenter(instance, providesOnboardingNotificationPresenter$app_releaseProvider.get());
      return instance;
    }

    private LoginActivityComponentImpl(LoginActivityModule loginActivityModule) {
      initialize(loginActivityModule);
    }

    private void initialize(final LoginActivityModule loginActivityModule) {
      // This must run before the next line, because the presenter provider is handed this login
      // provider.
      this.providesLoginProvider = LoginActivityModule_ProvidesLoginProviderFactory.create(loginActivityModule);
      // Only provider references are passed here, so none of the eight dependencies is fetched
      // until the presenter is requested.
      this.providesLoginPresenterProvider = ProviderWrapper.create(LoginActivityModule_ProvidesLoginPresenterFactory.create(loginActivityModule, providesLoginProvider, provideLoginModelProvider, providesNetworkInfoProvider, providesAppPreferenceHelper$app_releaseProvider, providesTapAdapter$app_releaseProvider, providePresentationServiceProvider, providesGlassBoxLogger$app_releaseProvider, providesGlassBoxDevLogger$app_releaseProvider));
    }
  }

  /**
   * There is no setter, so every login sub-component gets a fresh default LoginActivityModule.
   */
  private final class LoginActivityComponentBuilder implements LoginActivityComponent.Builder {
    @Override
    public LoginActivityComponent build() {
      return new LoginActivityComponentImpl(new LoginActivityModule());
    }
  }

  /**
   * Collects the modules for the application component. Only appModule and netModule have no
   * default.
   */
  public static final class Builder {
    private AppModule appModule;

    private ConfigModule configModule;

    private NetworkInfoModule networkInfoModule;

    private NetModule netModule;

    private ServiceModule serviceModule;

    private EventbusModule eventbusModule;

    private SessionModule sessionModule;

    private BleClickerModule bleClickerModule;

    private BleCompatModule bleCompatModule;

    private ImageLoaderModule imageLoaderModule;

    private DataModule dataModule;

    private LiveSessionModule liveSessionModule;

    private OnBoardingNotificationModule onBoardingNotificationModule;

    private Builder() {
    }

    /**
     * Defaults are filled in only for modules left unset. A module that was set is passed through
     * unchanged.
     */
    public ApplicationComponent build() {
      // This throws if appModule was never set. It is checked before netModule, so when both are
      // missing, appModule is the one reported.
      NonNullChecks.checkBuilderRequirement(appModule, AppModule.class);
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (networkInfoModule == null) {
        this.networkInfoModule = new NetworkInfoModule();
      }
      // This is required like appModule and throws when unset. Every module after it gets a
      // default instance.
      NonNullChecks.checkBuilderRequirement(netModule, NetModule.class);
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (eventbusModule == null) {
        this.eventbusModule = new EventbusModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (bleClickerModule == null) {
        this.bleClickerModule = new BleClickerModule();
      }
      if (bleCompatModule == null) {
        this.bleCompatModule = new BleCompatModule();
      }
      if (imageLoaderModule == null) {
        this.imageLoaderModule = new ImageLoaderModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (liveSessionModule == null) {
        this.liveSessionModule = new LiveSessionModule();
      }
      if (onBoardingNotificationModule == null) {
        this.onBoardingNotificationModule = new OnBoardingNotificationModule();
      }
      // The thirteen modules are passed in a fixed order that the constructor depends on.
      return new DaggerApplicationComponent(appModule, configModule, networkInfoModule, netModule, serviceModule,
          eventbusModule, sessionModule, bleClickerModule, bleCompatModule, imageLoaderModule, dataModule,
          liveSessionModule, onBoardingNotificationModule);
    }

    public Builder appModule(AppModule appModule) {
      // Every setter rejects null at once, and a second call replaces the earlier module. Leaving
      // a setter uncalled is the only way to get a default.
      this.appModule = checkNotNull(appModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = checkNotNull(configModule);
      return this;
    }

    public Builder networkInfoModule(NetworkInfoModule networkInfoModule) {
      this.networkInfoModule = checkNotNull(networkInfoModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = checkNotNull(netModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = checkNotNull(serviceModule);
      return this;
    }

    public Builder eventbusModule(EventbusModule eventbusModule) {
      this.eventbusModule = checkNotNull(eventbusModule);
      return this;
    }

    public Builder sessionModule(SessionModule sessionModule) {
      this.sessionModule = checkNotNull(sessionModule);
      return this;
    }

    public Builder bleClickerModule(BleClickerModule bleClickerModule) {
      this.bleClickerModule = checkNotNull(bleClickerModule);
      return this;
    }

    public Builder bleCompatModule(BleCompatModule bleCompatModule) {
      this.bleCompatModule = checkNotNull(bleCompatModule);
      return this;
    }

    public Builder imageLoaderModule(ImageLoaderModule imageLoaderModule) {
      this.imageLoaderModule = checkNotNull(imageLoaderModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = checkNotNull(dataModule);
      return this;
    }

    public Builder liveSessionModule(LiveSessionModule liveSessionModule) {
      this.liveSessionModule = checkNotNull(liveSessionModule);
      return this;
    }

    public Builder onBoardingNotificationModule(OnBoardingNotificationModule onBoardingNotificationModule) {
      this.onBoardingNotificationModule = checkNotNull(onBoardingNotificationModule);
      return this;
    }
  }
}
