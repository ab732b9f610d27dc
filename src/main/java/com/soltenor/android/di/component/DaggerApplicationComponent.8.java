package com.soltenor.android.di.component;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.clicker.BleClicker;
import com.soltenor.android.ble.di.BleClickerViewerModule;
import com.soltenor.android.ble.di.BleClickerViewerModule_ProvidesBleNavigationPresenterFactory;
import com.soltenor.android.ble.di.BleClickerViewerModule_ProvidesClickerViewerPresenterFactory;
import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.CanvasFragment_MembersInjector;
import com.soltenor.android.canvas.chromecast.StoryBoardFragment;
import com.soltenor.android.canvas.chromecast.StoryBoardFragment_MembersInjector;
import com.soltenor.android.canvas.chromecast.dialog.SoltenorMediaRouteControllerDialogFragment;
import com.soltenor.android.canvas.chromecast.dialog.SoltenorMediaRouteControllerDialogFragment_MembersInjector;
import com.soltenor.android.canvas.comment.CommentsFragment;
import com.soltenor.android.canvas.comment.di.CommentsModule;
import com.soltenor.android.canvas.di.CommonViewerModule;
import com.soltenor.android.canvas.di.CommonViewerModule_ProvidesNavigationLoggerFactory;
import com.soltenor.android.canvas.di.CommonViewerModule_ProvidesNavigationPresenterFactory;
import com.soltenor.android.canvas.di.CommonViewerModule_ProvidesNavigatorFactory;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment_MembersInjector;
import com.soltenor.android.canvas.nativewrapper.SoltenorViewerLogger;
import com.soltenor.android.canvas.navigation.NavigationContract;
import com.soltenor.android.canvas.navigation.NavigationFragment;
import com.soltenor.android.canvas.navigation.NavigationFragment_MembersInjector;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.router.LinkRouterActivity;
import com.soltenor.android.canvas.router.LinkRouterActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;
import com.soltenor.android.canvas.viewer.clicker.ClickerFollowViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerContract;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationContract;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationFragment;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity;
import com.soltenor.android.di.module.ShareLinkRouterModule;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.video.VimeoService;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationLogger;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.presenternotes.PresenterNotesContract;
import com.soltenor.android.presenternotes.PresenterNotesFragment;
import com.soltenor.android.presenternotes.di.PresenterNotesModule;
import com.soltenor.android.presenternotes.di.PresenterNotesModule_ProvidesPresenterNotesLoggerFactory;
import com.soltenor.android.presenternotes.di.PresenterNotesModule_ProvidesPresenterNotesPresenterFactory;
import com.soltenor.android.presenternotes.logging.PresenterNotesLogger;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.share.link.ErrorScreenFragment;
import com.soltenor.android.storage.StorageModel;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.SingleFragmentActivity_MembersInjector;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment_MembersInjector;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.list.di.SoltenorListModule;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import v3.NonNullChecks;
import v3.ProviderWrapper;

/**
 * Holds the application-wide providers. The nested components read these fields instead of keeping
 * copies, so every subcomponent draws the same user data, event bus, loggers and services from one
 * place.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<LoginModel> provideLoginModelProvider;
  private Provider<PresentationService> providePresentationServiceProvider;
  private Provider<ThumbnailLoader> provideThumbnailLoaderProvider;
  private Provider<UserData> provideUserDataProvider;
  private Provider<VimeoService> provideVideoServiceProvider;
  private Provider<StorageModel> providesAppStorageModel$app_releaseProvider;
  private Provider<AppUsageTracker> providesAppUsageTracker$app_releaseProvider;
  private Provider<ApplicationServices> providesApplicationServices$app_releaseProvider;
  private Provider<BleClicker> providesBleClicker$app_releaseProvider;
  private Provider<BluetoothCompat> providesBluetoothCompat$app_releaseProvider;
  private Provider<EventBus> providesEventBusProvider;
  private Provider<LogSender> providesGlassBoxLogger$app_releaseProvider;
  private Provider<ImageLoader> providesImageLoaderProvider;
  private Provider<NetworkInformation> providesNetworkInfoProvider;
  private Provider<OnBoardingNotificationLogger> providesOnboardingNotificationLogger$app_releaseProvider;
  private Provider<OnBoardingNotificationPresenter> providesOnboardingNotificationPresenter$app_releaseProvider;
  private Provider<SoltenorDownloadPresenter> providesSoltenorDownloadPresenterProvider;
  private Provider<SoltenorStateStorage> providesSoltenorStorageModelProvider;
  private Provider<RemoteConfig> providesRemoteConfig$app_releaseProvider;
  private Provider<TutorialManager> providesTutorialManager$app_releaseProvider;

  /**
   * Has no providers of its own. Every dependency comes from the enclosing component's fields,
   * which are read each time an inject method runs.
   */
  private final class SingleFragmentActivityComponentImpl implements SingleFragmentActivityComponent {
    /**
     * Fills the fragment's fields one by one from the shared providers and returns the same
     * instance it was given.
     */
    private CoreOptionsFragment injectCoreOptionsFragment(CoreOptionsFragment instance) {
      CoreOptionsFragment_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      CoreOptionsFragment_MembersInjector.injectNetwork(instance, providesNetworkInfoProvider.get());
      CoreOptionsFragment_MembersInjector.injectBluetoothCompat(instance, providesBluetoothCompat$app_releaseProvider.get());
      CoreOptionsFragment_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      CoreOptionsFragment_MembersInjector.injectSoltenorDownloadPresenter(instance, providesSoltenorDownloadPresenterProvider.get());
      return instance;
    }
  
    private SingleFragmentActivity injectSingleFragmentActivity(SingleFragmentActivity instance) {
      SingleFragmentActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      SingleFragmentActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      return instance;
    }
  
    // ErrorScreenFragment has no injected members.
    @Override
    public void inject(ErrorScreenFragment errorScreenFragment) {
    }
  
    @Override
    public void inject(CoreOptionsFragment coreOptionsFragment) {
      injectCoreOptionsFragment(coreOptionsFragment);
    }
  
    @Override
    public void inject(SingleFragmentActivity singleFragmentActivity) {
      injectSingleFragmentActivity(singleFragmentActivity);
    }
  }

  /**
   * Keeps no state, so each build() gives a new component that still shares every provider with
   * the enclosing component.
   */
  private final class SingleFragmentActivityComponentBuilder implements SingleFragmentActivityComponent.Builder {
    @Override
    @Deprecated
    public SingleFragmentActivityComponentBuilder soltenorListModule(SoltenorListModule module) {
      NonNullChecks.checkNotNull(module);
      return this;
    }
  
    @Override
    public SingleFragmentActivityComponent build() {
      return new SingleFragmentActivityComponentImpl();
    }
  }

  private final class LinkRouterActivityComponentImpl implements LinkRouterActivityComponent {
    private final ShareLinkRouterModule shareLinkRouterModule;

    private LinkRouterActivity injectLinkRouterActivity(LinkRouterActivity instance) {
      LinkRouterActivity_MembersInjector.injectApplicationServices(instance, providesApplicationServices$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      LinkRouterActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      LinkRouterActivity_MembersInjector.injectPresentationService(instance, providePresentationServiceProvider.get());
      LinkRouterActivity_MembersInjector.injectStorage(instance, providesAppStorageModel$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectOnBoardingNotificationPresenter(instance, providesOnboardingNotificationPresenter$app_releaseProvider.get());
      LinkRouterActivity_MembersInjector.injectNetworkInformation(instance, providesNetworkInfoProvider.get());
      return instance;
    }
  }

  /**
   * The CommonViewerModule is optional. If none is supplied, build() creates a default one.
   */
  private final class CoreViewerComponentBuilder implements CoreViewerComponent.Builder {
    private CommonViewerModule commonViewerModule;
  
    @Override
    public CoreViewerComponent build() {
      // The default is written back into the field. A second build() on the same builder therefore
      // reuses that module instead of making a fresh one.
      if(commonViewerModule == null) {
        commonViewerModule = new CommonViewerModule();
      }
      return new CoreViewerComponentImpl(commonViewerModule);
    }
  
    @Override
    public CoreViewerComponentBuilder commonViewerModule(CommonViewerModule commonViewerModule) {
      // Calling this setter again replaces the earlier module. Only the last one set reaches
      // build().
      this.commonViewerModule = NonNullChecks.checkNotNull(commonViewerModule);
      return CoreViewerComponentBuilder.this;
    }
  }

  /**
   * A per-viewer scope. The navigator, navigation presenter and navigation logger are made here
   * from this component's CommonViewerModule. Everything else comes from the enclosing component.
   */
  private final class CoreViewerComponentImpl implements CoreViewerComponent {
    private Provider<Navigator> providesNavigatorProvider;
    private Provider<NavigationContract.Presenter> providesNavigationPresenterProvider;
    private Provider<ViewerNavigationLogger> providesNavigationLoggerProvider;

    private CoreViewerComponentImpl(CommonViewerModule commonViewerModule) {
      initialize(commonViewerModule);
    }

    /**
     * Order matters. The navigator provider must be assigned first, because the presenter and
     * logger factories take it as an argument. If the steps were swapped, those factories would
     * receive null in its place. The event bus and log sender providers are taken from the
     * enclosing component at this moment, so those fields must already be set before build() runs.
     */
    private void initialize(final CommonViewerModule commonViewerModule) {
      this.providesNavigatorProvider = ProviderWrapper.wrap(CommonViewerModule_ProvidesNavigatorFactory.create(commonViewerModule));
      this.providesNavigationPresenterProvider = ProviderWrapper.wrap(CommonViewerModule_ProvidesNavigationPresenterFactory.create(commonViewerModule, providesNavigatorProvider, providesEventBusProvider));
      this.providesNavigationLoggerProvider = ProviderWrapper.wrap(CommonViewerModule_ProvidesNavigationLoggerFactory.create(commonViewerModule, providesGlassBoxLogger$app_releaseProvider, providesNavigatorProvider));
    }

    /**
     * The navigator and the presenter both come from this component's providers. The presenter's
     * factory was given the same navigator provider, so the fragment and its presenter draw on one
     * navigator source.
     */
    private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
      NavigationFragment_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      NavigationFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      NavigationFragment_MembersInjector.injectTutorialManager(instance, providesTutorialManager$app_releaseProvider.get());
      NavigationFragment_MembersInjector.injectPresenter(instance, providesNavigationPresenterProvider.get());
      return instance;
    }

    /**
     * Mixes this component's navigator with application-wide services. The loader comes from
     * soltenorLoader() rather than from a provider field.
     */
    private CanvasFragment injectCanvasFragment(CanvasFragment instance) {
      CanvasFragment_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      CanvasFragment_MembersInjector.injectSoltenorLoader(instance, soltenorLoader());
      CanvasFragment_MembersInjector.injectSoltenorStateStorage(instance, providesSoltenorStorageModelProvider.get());
      CanvasFragment_MembersInjector.injectNetwork(instance, providesNetworkInfoProvider.get());
      CanvasFragment_MembersInjector.injectVimeoService(instance, provideVideoServiceProvider.get());
      CanvasFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      CanvasFragment_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      CanvasFragment_MembersInjector.injectRemoteConfig(instance, providesRemoteConfig$app_releaseProvider.get());
      return instance;
    }

    private CanvasLoadingFragment injectCanvasLoadingFragment(
        CanvasLoadingFragment instance) {
      CanvasLoadingFragment_MembersInjector.injectThumbnailLoader(instance, provideThumbnailLoaderProvider.get());
      return instance;
    }

    private SoltenorMediaRouteControllerDialogFragment injectSoltenorMediaRouteControllerDialogFragment(
        SoltenorMediaRouteControllerDialogFragment instance) {
      SoltenorMediaRouteControllerDialogFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private StoryBoardFragment injectStoryBoardFragment(StoryBoardFragment instance) {
      StoryBoardFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      StoryBoardFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    /**
     * The navigation logger is this component's own provider. The remaining members come from
     * application-wide providers or from appShortcutsProvider().
     */
    private CoreSoltenorViewerActivity injectCoreSoltenorViewerActivity(
        CoreSoltenorViewerActivity instance) {
      CoreSoltenorViewerActivity_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      CoreSoltenorViewerActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      CoreSoltenorViewerActivity_MembersInjector.injectNetworkInformation(instance, providesNetworkInfoProvider.get());
      CoreSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance, appShortcutsProvider());
      CoreSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      CoreSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance, providesNavigationLoggerProvider.get());
      return instance;
    }

    @Override
    public void inject(NavigationFragment navigationFragment) {
      injectNavigationFragment(navigationFragment);
    }

    @Override
    public void inject(CanvasFragment canvasFragment) {
      injectCanvasFragment(canvasFragment);
    }

    @Override
    public void inject(CanvasLoadingFragment canvasLoadingFragment) {
      injectCanvasLoadingFragment(canvasLoadingFragment);
    }

    @Override
    public void inject(
        SoltenorMediaRouteControllerDialogFragment soltenorMediaRouteControllerDialogFragment) {
      injectSoltenorMediaRouteControllerDialogFragment(soltenorMediaRouteControllerDialogFragment);
    }

    @Override
    public void inject(StoryBoardFragment storyBoardFragment) {
      injectStoryBoardFragment(storyBoardFragment);
    }

    @Override
    public void inject(CoreSoltenorViewerActivity coreSoltenorViewerActivity) {
      injectCoreSoltenorViewerActivity(coreSoltenorViewerActivity);
    }

    /**
     * Uses the same provider as the fragments injected here, so callers outside the component
     * reach the same navigator source.
     */
    @Override
    public Navigator navigator() {
      return providesNavigatorProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
      return providesImageLoaderProvider.get();
    }
  }

  /**
   * Only CommonViewerModule can be supplied. The comments, clicker and presenter-notes modules are
   * always created fresh in build(), with no way to replace them.
   */
  private final class NextViewerComponentBuilder implements NextViewerComponent.Builder {
    private CommonViewerModule commonViewerModule;
  
    @Override
    public NextViewerComponent build() {
      // Same rule as the core viewer builder: a default module is created when none is set and is
      // kept for later builds.
      if(commonViewerModule == null) {
        commonViewerModule = new CommonViewerModule();
      }
      return new NextViewerComponentImpl(new CommentsModule(), commonViewerModule, new BleClickerViewerModule(), new PresenterNotesModule());
    }
  
    @Override
    public NextViewerComponentBuilder commonViewerModule(CommonViewerModule commonViewerModule) {
      this.commonViewerModule = NonNullChecks.checkNotNull(commonViewerModule);
      return NextViewerComponentBuilder.this;
    }
  }

  /**
   * A viewer scope that adds clicker, comments and presenter-notes support. The clicker and
   * presenter-notes modules are kept as fields because the presenter methods below need them after
   * construction.
   */
  private final class NextViewerComponentImpl implements NextViewerComponent {
    private final BleClickerViewerModule bleClickerViewerModule;
    private final PresenterNotesModule presenterNotesModule;
    private Provider<Navigator> providesNavigatorProvider;
    private Provider<SoltenorViewerLogger> providesViewerLoggerProvider;

    private NextViewerComponentImpl(CommentsModule commentsModule, CommonViewerModule commonViewerModule,
        BleClickerViewerModule bleClickerViewerModule, PresenterNotesModule presenterNotesModule) {
      // These two fields are assigned before initialize runs, so anything initialize sets up can
      // already rely on them.
      this.bleClickerViewerModule = bleClickerViewerModule;
      this.presenterNotesModule = presenterNotesModule;
      initialize(commentsModule, commonViewerModule, bleClickerViewerModule, presenterNotesModule);
    }

    /**
     * Same as the core viewer's version, except that the navigator comes from this component's own
     * provider field.
     */
    private StoryBoardFragment injectStoryBoardFragment(StoryBoardFragment instance) {
      StoryBoardFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      StoryBoardFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private SoltenorMediaRouteControllerDialogFragment injectSoltenorMediaRouteControllerDialogFragment(
        SoltenorMediaRouteControllerDialogFragment instance) {
      SoltenorMediaRouteControllerDialogFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    /**
     * Not cached in a provider field, so every call goes through the factory again, with the
     * current event bus, navigator and a presenter-notes logger made for that call.
     */
    private ClickerViewerContract.Presenter presenter() {
      return BleClickerViewerModule_ProvidesClickerViewerPresenterFactory.providesClickerViewerPresenter(bleClickerViewerModule,
          providesEventBusProvider.get(), providesNavigatorProvider.get(), presenterNotesLogger());
    }

    /**
     * Built on each call from the application-wide clicker, event bus and log sender plus this
     * component's navigator. None of these are held between calls.
     */
    private ClickerNavigationContract.Presenter navigationPresenter() {
      return BleClickerViewerModule_ProvidesBleNavigationPresenterFactory.providesBleNavigationPresenter(bleClickerViewerModule,
          providesBleClicker$app_releaseProvider.get(), providesNavigatorProvider.get(),
          providesEventBusProvider.get(), providesGlassBoxLogger$app_releaseProvider.get());
    }

    /**
     * Each call goes through the factory again with the current navigator. Nothing here keeps the
     * result.
     */
    private PresenterNotesContract.Presenter presenterNotesPresenter() {
      return PresenterNotesModule_ProvidesPresenterNotesPresenterFactory.providesPresenterNotesPresenter(presenterNotesModule,
          providesNavigatorProvider.get());
    }

    /**
     * Each call makes a new request to the factory. presenter() goes through this method, so the
     * clicker presenter and a direct caller each trigger their own factory call.
     */
    private PresenterNotesLogger presenterNotesLogger() {
      return PresenterNotesModule_ProvidesPresenterNotesLoggerFactory.providesPresenterNotesLogger(presenterNotesModule,
          providesGlassBoxLogger$app_releaseProvider.get());
    }

    @Override
    public void inject(NavigationFragment navigationFragment) {
      injectNavigationFragment(navigationFragment);
    }

    @Override
    public void inject(CanvasFragment canvasFragment) {
      injectCanvasFragment(canvasFragment);
    }

    @Override
    public void inject(CanvasLoadingFragment canvasLoadingFragment) {
      injectCanvasLoadingFragment(canvasLoadingFragment);
    }

    @Override
    public void inject(
        SoltenorMediaRouteControllerDialogFragment soltenorMediaRouteControllerDialogFragment) {
      injectSoltenorMediaRouteControllerDialogFragment(soltenorMediaRouteControllerDialogFragment);
    }

    @Override
    public void inject(StoryBoardFragment storyBoardFragment) {
      injectStoryBoardFragment(storyBoardFragment);
    }

    @Override
    public void inject(BaseSoltenorViewerActivity baseSoltenorViewerActivity) {
      injectBaseSoltenorViewerActivity(baseSoltenorViewerActivity);
    }

    @Override
    public void inject(NextSoltenorViewerActivity nextSoltenorViewerActivity) {
      injectNextSoltenorViewerActivity(nextSoltenorViewerActivity);
    }

    @Override
    public void inject(ClickerViewerActivity clickerViewerActivity) {
      injectClickerViewerActivity(clickerViewerActivity);
    }

    @Override
    public void inject(ClickerFollowViewerActivity clickerFollowViewerActivity) {
      injectClickerFollowViewerActivity(clickerFollowViewerActivity);
    }

    @Override
    public void inject(CommentsFragment commentsFragment) {
      injectCommentsFragment(commentsFragment);
    }

    @Override
    public void inject(ClickerNavigationFragment clickerNavigationFragment) {
      injectClickerNavigationFragment(clickerNavigationFragment);
    }

    @Override
    public void inject(PresenterNotesFragment presenterNotesFragment) {
      injectPresenterNotesFragment(presenterNotesFragment);
    }

    @Override
    public Navigator navigator() {
      return providesNavigatorProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
      return providesImageLoaderProvider.get();
    }

    /**
     * Reads this component's viewer-logger provider, which is set in initialize. Calling this
     * before construction has finished would find the field still null.
     */
    @Override
    public SoltenorViewerLogger soltenorViewerLogger() {
      return providesViewerLoggerProvider.get();
    }

    /**
     * The onboarding logger is application-wide. It comes from the enclosing component, not from a
     * viewer-scoped provider.
     */
    @Override
    public OnBoardingNotificationLogger onBoardingNotificationLogger() {
      return providesOnboardingNotificationLogger$app_releaseProvider.get();
    }
  }
}
