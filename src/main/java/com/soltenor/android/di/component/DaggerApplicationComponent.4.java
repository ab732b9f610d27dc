package com.soltenor.android.di.component;

import android.content.Context;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.clicker.BleClicker;
import com.soltenor.android.ble.di.BleClickerViewerModule;
import com.soltenor.android.ble.di.BleClickerViewerModule_ProvidesBleNavigationPresenterFactory;
import com.soltenor.android.ble.di.BleClickerViewerModule_ProvidesClickerViewerPresenterFactory;
import com.soltenor.android.ble.follower.BleFollower;
import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.CanvasFragment_MembersInjector;
import com.soltenor.android.canvas.chromecast.StoryBoardFragment;
import com.soltenor.android.canvas.chromecast.StoryBoardFragment_MembersInjector;
import com.soltenor.android.canvas.chromecast.dialog.SoltenorMediaRouteControllerDialogFragment;
import com.soltenor.android.canvas.chromecast.dialog.SoltenorMediaRouteControllerDialogFragment_MembersInjector;
import com.soltenor.android.canvas.comment.CommentsContract;
import com.soltenor.android.canvas.comment.CommentsFragment;
import com.soltenor.android.canvas.comment.CommentsFragment_MembersInjector;
import com.soltenor.android.canvas.comment.di.CommentsModule;
import com.soltenor.android.canvas.di.CommonViewerModule;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment_MembersInjector;
import com.soltenor.android.canvas.nativewrapper.SoltenorViewerLogger;
import com.soltenor.android.canvas.navigation.NavigationContract;
import com.soltenor.android.canvas.navigation.NavigationFragment;
import com.soltenor.android.canvas.navigation.NavigationFragment_MembersInjector;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;
import com.soltenor.android.canvas.viewer.clicker.ClickerFollowViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.ClickerFollowViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerContract;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationContract;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationFragment;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationFragment_MembersInjector;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerContract;
import com.soltenor.android.canvas.viewer.live.di.LiveModule;
import com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.di.module.SoltenorLinkerModule;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvideShareLinkUserLoggerFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesListCacheFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesShareLinkModelFactory;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.network.video.VimeoService;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationLogger;
import com.soltenor.android.presenternotes.PresenterNotesContract;
import com.soltenor.android.presenternotes.PresenterNotesFragment;
import com.soltenor.android.presenternotes.PresenterNotesFragment_MembersInjector;
import com.soltenor.android.presenternotes.di.PresenterNotesModule;
import com.soltenor.android.presenternotes.di.PresenterNotesModule_ProvidesPresenterNotesLoggerFactory;
import com.soltenor.android.presenternotes.di.PresenterNotesModule_ProvidesPresenterNotesPresenterFactory;
import com.soltenor.android.presenternotes.logging.PresenterNotesLogger;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.share.link.manage.list.ShareLinkContract;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;
import com.squareup.moshi.Moshi;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Provider;

import v3.Checks;
import v3.ProviderWrapper;

/**
 * Root component that holds the app-wide providers. The subcomponents below are inner (non-static)
 * classes, so they read these provider fields directly instead of receiving them as arguments.
 * Every subcomponent built from one root shares the same provider objects.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> providesContext$app_releaseProvider;

  private Provider<RemoteConfig> providesRemoteConfig$app_releaseProvider;

  private Provider<LogSender> providesGlassBoxLogger$app_releaseProvider;

  private Provider<Moshi> providesMoshiProvider;

  private Provider<SoltenorLinkService> providesSoltenorLinkerAPIProvider;

  private Provider<NetworkInformation> providesNetworkInfoProvider;

  private Provider<EventBus> providesEventBusProvider;

  private Provider<SoltenorStateStorage> providesSoltenorStorageModelProvider;

  private Provider<LoginModel> provideLoginModelProvider;

  private Provider<UserData> provideUserDataProvider;

  private Provider<SoltenorAnalyticsService> provideSoltenorAnalyticsServiceProvider;

  private Provider<OnBoardingNotificationLogger> providesOnboardingNotificationLogger$app_releaseProvider;

  private Provider<VimeoService> provideVideoServiceProvider;

  private Provider<AppUsageTracker> providesAppUsageTracker$app_releaseProvider;

  private Provider<TutorialManager> providesTutorialManager$app_releaseProvider;

  private Provider<ThumbnailLoader> provideThumbnailLoaderProvider;

  private Provider<ImageLoader> providesImageLoaderProvider;

  private Provider<BluetoothCompat> providesBluetoothCompat$app_releaseProvider;

  private Provider<BleClicker> providesBleClicker$app_releaseProvider;

  private Provider<BleFollower> providesBleFollower$app_releaseProvider;

  /**
   * Builder for the live viewer subcomponent. The caller supplies only LiveModule. The other four
   * modules are created inside build().
   */
  private final class LiveActivityComponentBuilder
      implements LiveActivityComponent.Builder {
    private LiveModule liveModule;

    @Override
    public LiveActivityComponentBuilder liveModule(LiveModule liveModuleParam) {
      // Null is refused when the module is set, so a bad argument fails at this call and not later
      // inside build().
      this.liveModule = Checks.checkNotNull(liveModuleParam);
      return this;
    }

    @Override
    public LiveActivityComponent build() {
      // build() must not run before liveModule() has been called. This check enforces that order.
      Checks.checkBuilderRequirement(liveModule, LiveModule.class);
      // CommentsModule, CommonViewerModule, BleClickerViewerModule and PresenterNotesModule are
      // created fresh on every build. Two LiveActivityComponents therefore never share instances
      // of these modules, or any state they hold.
      return new LiveActivityComponentImpl(liveModule, new CommentsModule(), new CommonViewerModule(),
          new BleClickerViewerModule(), new PresenterNotesModule());
    }
  }

  /**
   * Subcomponent for the live, clicker and follow viewer screens and their fragments. Shared
   * services come from the enclosing root's providers. Viewer-specific ones come from the provider
   * fields below.
   */
  private final class LiveActivityComponentImpl implements LiveActivityComponent {
    /**
     * This module and presenterNotesModule are kept as fields because the factory methods below
     * call into them on every request. The other modules are handed to initialize and not stored.
     */
    private final BleClickerViewerModule bleClickerViewerModule;

    private final PresenterNotesModule presenterNotesModule;

    private Provider<Navigator> providesNavigatorProvider;

    private Provider<ViewerNavigationLogger> providesNavigationLoggerProvider;

    private Provider<SoltenorViewerLogger> providesViewerLoggerProvider;

    private Provider<NavigationContract.Presenter> providesNavigationPresenterProvider;

    private Provider<CommentsContract.Presenter> providesCommentsPresenterProvider;

    private Provider<LiveSoltenorViewerContract.Presenter> providesLiveSoltenorViewerPresenterProvider;

    /**
     * Both module fields are assigned before initialize runs. Doing so keeps them set for anything
     * that runs during or after initialization.
     */
    private LiveActivityComponentImpl(LiveModule liveModule, CommentsModule commentsModule,
        CommonViewerModule commonViewerModule, BleClickerViewerModule bleClickerViewerModule,
        PresenterNotesModule presenterNotesModule) {
      this.bleClickerViewerModule = bleClickerViewerModule;
      this.presenterNotesModule = presenterNotesModule;
      initialize(liveModule, commentsModule, commonViewerModule, bleClickerViewerModule, presenterNotesModule);
    }

    /**
     * A new PresenterNotesLogger is built on every call from the current glass box LogSender. It
     * is not cached in a field.
     */
    private PresenterNotesLogger presenterNotesLogger() {
      return PresenterNotesModule_ProvidesPresenterNotesLoggerFactory.providesPresenterNotesLogger(
          presenterNotesModule, providesGlassBoxLogger$app_releaseProvider.get());
    }

    /**
     * Builds a new presenter on each call, so every injected ClickerViewerActivity gets its own.
     * The presenter also receives its own PresenterNotesLogger, because presenterNotesLogger() is
     * called again each time.
     */
    private ClickerViewerContract.Presenter presenter() {
      return BleClickerViewerModule_ProvidesClickerViewerPresenterFactory.providesClickerViewerPresenter(
          bleClickerViewerModule, providesEventBusProvider.get(), providesNavigatorProvider.get(), presenterNotesLogger());
    }

    /**
     * Clicker navigation presenter for the BLE clicker flow. It is built per call from the root's
     * BleClicker, EventBus and LogSender plus this component's Navigator.
     */
    private ClickerNavigationContract.Presenter presenter2() {
      return BleClickerViewerModule_ProvidesBleNavigationPresenterFactory.providesBleNavigationPresenter(
          bleClickerViewerModule, providesBleClicker$app_releaseProvider.get(), providesNavigatorProvider.get(), providesEventBusProvider.get(), providesGlassBoxLogger$app_releaseProvider.get());
    }

    /**
     * Builds a new presenter notes presenter per injected PresenterNotesFragment. It takes only
     * the Navigator.
     */
    private PresenterNotesContract.Presenter presenter3() {
      return PresenterNotesModule_ProvidesPresenterNotesPresenterFactory.providesPresenterNotesPresenter(
          presenterNotesModule, providesNavigatorProvider.get());
    }

    @Override
    public void inject(StoryBoardFragment storyBoardFragment) {
      injectStoryBoardFragment(storyBoardFragment);
    }

    @Override
    public void inject(
        SoltenorMediaRouteControllerDialogFragment soltenorMediaRouteControllerDialogFragment) {
      injectSoltenorMediaRouteControllerDialogFragment(soltenorMediaRouteControllerDialogFragment);
    }

    /**
     * Same Navigator provider that the activities and fragments injected by this component use.
     */
    @Override
    public Navigator navigator() {
      return providesNavigatorProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
      return providesImageLoaderProvider.get();
    }

    @Override
    public OnBoardingNotificationLogger onBoardingNotificationLogger() {
      return providesOnboardingNotificationLogger$app_releaseProvider.get();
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
    public SoltenorViewerLogger soltenorViewerLogger() {
      return providesViewerLoggerProvider.get();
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
    public void inject(CanvasFragment canvasFragment) {
      injectCanvasFragment(canvasFragment);
    }

    @Override
    public void inject(NavigationFragment navigationFragment) {
      injectNavigationFragment(navigationFragment);
    }

    @Override
    public void inject(CanvasLoadingFragment canvasLoadingFragment) {
      injectCanvasLoadingFragment(canvasLoadingFragment);
    }

    @Override
    public void inject(LiveSoltenorViewerActivity liveSoltenorViewerActivity) {
      injectLiveSoltenorViewerActivity(liveSoltenorViewerActivity);
    }

    /**
     * The inject helpers return the instance they fill, but the public inject methods ignore that
     * value.
     */
    private StoryBoardFragment injectStoryBoardFragment(StoryBoardFragment instance) {
      StoryBoardFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      StoryBoardFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    private SoltenorMediaRouteControllerDialogFragment injectSoltenorMediaRouteControllerDialogFragment(SoltenorMediaRouteControllerDialogFragment instance) {
      SoltenorMediaRouteControllerDialogFragment_MembersInjector.injectImageLoader(instance, providesImageLoaderProvider.get());
      return instance;
    }

    /**
     * Base class fields are filled first, then NextSoltenorViewerActivity's own field. Every viewer
     * activity below follows this same base-then-subclass order.
     */
    private NextSoltenorViewerActivity injectNextSoltenorViewerActivity(NextSoltenorViewerActivity instance) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance, providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(instance, provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance, appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      NextSoltenorViewerActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      return instance;
    }

    /**
     * Besides the base fields, this activity gets LoginModel, UserData and a fresh
     * ClickerViewerContract.Presenter from presenter().
     */
    private ClickerViewerActivity injectClickerViewerActivity(ClickerViewerActivity instance) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance, providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(instance, provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance, appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      ClickerViewerActivity_MembersInjector.injectLoginModel(instance, provideLoginModelProvider.get());
      ClickerViewerActivity_MembersInjector.injectUserData(instance, provideUserDataProvider.get());
      ClickerViewerActivity_MembersInjector.injectPresenter(instance, presenter());
      return instance;
    }

    private ClickerFollowViewerActivity injectClickerFollowViewerActivity(
        ClickerFollowViewerActivity instance) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance, providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(instance, provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance, appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      // BluetoothCompat and BleFollower come from the root component, so the follower shares them
      // with anything else using the same providers.
      ClickerFollowViewerActivity_MembersInjector.injectBluetoothCompat(instance, providesBluetoothCompat$app_releaseProvider.get());
      ClickerFollowViewerActivity_MembersInjector.injectBleFollower(instance, providesBleFollower$app_releaseProvider.get());
      // ClickerFollowViewerActivity has its own navigator injection besides the base one. Both are
      // filled from providesNavigatorProvider.
      ClickerFollowViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      return instance;
    }

    private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
      // The comments presenter comes from a provider field and is not built per call like the
      // clicker presenters.
      CommentsFragment_MembersInjector.injectPresenter(instance, providesCommentsPresenterProvider.get());
      return instance;
    }

    private ClickerNavigationFragment injectClickerNavigationFragment(
        ClickerNavigationFragment instance) {
      // A new ClickerNavigationContract.Presenter is built for each fragment injected.
      ClickerNavigationFragment_MembersInjector.injectPresenter(instance, presenter2());
      return instance;
    }

    private PresenterNotesFragment injectPresenterNotesFragment(PresenterNotesFragment instance) {
      PresenterNotesFragment_MembersInjector.injectPresenter(instance, presenter3());
      return instance;
    }

    /**
     * CanvasFragment pulls most of its collaborators from root-level providers. Only Navigator and
     * the result of soltenorLoader() come through this component.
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

    private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
      NavigationFragment_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      NavigationFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      NavigationFragment_MembersInjector.injectTutorialManager(instance, providesTutorialManager$app_releaseProvider.get());
      // The navigation presenter comes from this component's provider, while EventBus and
      // TutorialManager come from the root.
      NavigationFragment_MembersInjector.injectPresenter(instance, providesNavigationPresenterProvider.get());
      return instance;
    }

    private CanvasLoadingFragment injectCanvasLoadingFragment(CanvasLoadingFragment instance) {
      // The loading fragment needs only the thumbnail loader from the root.
      CanvasLoadingFragment_MembersInjector.injectThumbnailLoader(instance, provideThumbnailLoaderProvider.get());
      return instance;
    }

    private LiveSoltenorViewerActivity injectLiveSoltenorViewerActivity(LiveSoltenorViewerActivity instance) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance, providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(instance, provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance, appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, providesAppUsageTracker$app_releaseProvider.get());
      // The live viewer presenter is the one dependency here that is specific to this component.
      // All the others match the other viewer activities.
      LiveSoltenorViewerActivity_MembersInjector.injectPresenter(instance, providesLiveSoltenorViewerPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for the share link management screen. Its three providers depend on each other
   * and are wired in initialize.
   */
  private final class ShareLinkActivityComponentImpl implements ShareLinkActivityComponent {
    private Provider<ShareLinkUserLogger> provideShareLinkUserLoggerProvider;

    private Provider<DualCache<List<RevocableShareLinkInfo>>> providesListCacheProvider;

    private Provider<ShareLinkContract.Model> providesShareLinkModelProvider;

    private final SoltenorLinkerModule soltenorLinkerModule;

    /**
     * Order matters in this method. The model factory receives providesListCacheProvider and
     * provideShareLinkUserLoggerProvider as arguments, so both must be assigned before it. Moving
     * the model line up would hand it null providers.
     */
    private void initialize(final SoltenorLinkerModule module) {

      // The list cache of RevocableShareLinkInfo lists is built from the root's Context and Moshi
      // providers.
      this.providesListCacheProvider = ProviderWrapper.wrap(
          SoltenorLinkerModule_ProvidesListCacheFactory.create(
              module, providesContext$app_releaseProvider, providesMoshiProvider));
      // The share link user logger is built from the same glass box LogSender provider that the
      // viewer loggers use.
      this.provideShareLinkUserLoggerProvider = ProviderWrapper.wrap(
          SoltenorLinkerModule_ProvideShareLinkUserLoggerFactory.create(
              module, providesGlassBoxLogger$app_releaseProvider));
      // The model ties together the link service, the list cache, the user data and the share link
      // logger. Each is passed as a provider, so it is resolved when the model is created and not
      // here.
      this.providesShareLinkModelProvider = ProviderWrapper.wrap(
          SoltenorLinkerModule_ProvidesShareLinkModelFactory.create(
              module, providesSoltenorLinkerAPIProvider, providesListCacheProvider,
              provideUserDataProvider, provideShareLinkUserLoggerProvider));
    }
  }
}
