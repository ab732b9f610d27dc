package com.soltenor.android.di.component;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.di.BleClickerViewerModule;
import com.soltenor.android.ble.follower.BleFollower;
import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.CanvasFragment_MembersInjector;
import com.soltenor.android.canvas.comment.CommentsContract;
import com.soltenor.android.canvas.comment.CommentsFragment;
import com.soltenor.android.canvas.comment.CommentsFragment_MembersInjector;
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
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationFragment;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationFragment_MembersInjector;
import com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.next.NextSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.collaborators.CollaboratorLogger;
import com.soltenor.android.collaborators.CollaboratorsActivity;
import com.soltenor.android.collaborators.CollaboratorsView;
import com.soltenor.android.collaborators.di.CollaboratorsModule;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.details.SoltenorDetailsActivity;
import com.soltenor.android.details.SoltenorDetailsActivity_MembersInjector;
import com.soltenor.android.details.SoltenorDetailsContract;
import com.soltenor.android.details.action.SoltenorActionsView;
import com.soltenor.android.details.copy.SoltenorCopyDialogFragment;
import com.soltenor.android.details.delete.SoltenorDeleteDialogFragment;
import com.soltenor.android.details.di.SoltenorDetailsActivityComponent;
import com.soltenor.android.details.di.SoltenorDetailsActivityModule;
import com.soltenor.android.details.info.DetailsInfoView;
import com.soltenor.android.details.privacy.SoltenorPrivacyContract;
import com.soltenor.android.details.privacy.SoltenorPrivacyDialogFragment;
import com.soltenor.android.details.privacy.SoltenorPrivacyDialogFragment_MembersInjector;
import com.soltenor.android.details.rename.SoltenorRenameActivity;
import com.soltenor.android.details.rename.SoltenorRenameActivity_MembersInjector;
import com.soltenor.android.details.rename.SoltenorRenameContract;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.network.video.VimeoService;
import com.soltenor.android.presenternotes.PresenterNotesFragment;
import com.soltenor.android.presenternotes.PresenterNotesFragment_MembersInjector;
import com.soltenor.android.presenternotes.di.PresenterNotesModule;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.list.di.SoltenorListModule;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import v3.ProviderWrapper;

/**
 * Root component. Its provider fields are shared with the nested component classes below, which
 * reach them through DaggerApplicationComponent.this. Because they are inner classes rather than
 * static ones, each nested instance is bound to one root instance.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * These fields are read, not copied, when a nested component is initialized. They must therefore
   * be assigned before any nested component is built, or a null provider is passed into its
   * factories.
   */
  private Provider<EventBus> providesEventBusProvider;
  private Provider<SoltenorAnalyticsService> provideSoltenorAnalyticsServiceProvider;
  private Provider<ApplicationServices> providesApplicationServices$app_releaseProvider;
  private Provider<NetworkInformation> providesNetworkInfoProvider;
  private Provider<SoltenorStateStorage> providesSoltenorStorageModelProvider;
  private Provider<VimeoService> provideVideoServiceProvider;
  private Provider<UserData> provideUserDataProvider;
  private Provider<RemoteConfig> providesRemoteConfig$app_releaseProvider;
  private Provider<LoginModel> provideLoginModelProvider;
  private Provider<CommentsService> provideCommentsServiceProvider;
  private Provider<ThumbnailLoader> provideThumbnailLoaderProvider;
  private Provider<LogSender> providesGlassBoxLogger$app_releaseProvider;
  private Provider<ThumbnailColorsStore> providesThumbnailColorsStoreProvider;
  private Provider<AppUsageTracker> providesAppUsageTracker$app_releaseProvider;
  private Provider<TutorialManager> providesTutorialManager$app_releaseProvider;
  private Provider<BluetoothCompat> providesBluetoothCompat$app_releaseProvider;
  private Provider<BleFollower> providesBleFollower$app_releaseProvider;

  /**
   * Component for the soltenor details screens. Every instance built by the builder gets its own
   * providers, so two details screens built separately do not share presenter providers.
   */
  private final class SoltenorDetailsActivityComponentImpl implements SoltenorDetailsActivityComponent {
    private Provider<SoltenorDetailsContract.Presenter> providesSoltenorDetailsPresenterProvider;
    private Provider<SoltenorPrivacyContract.Presenter> providesSoltenorPrivacyPresenterProvider;
    private Provider<SoltenorRenameContract.Presenter> providesRenameSoltenorPresenterProvider;
    private final CollaboratorsModule collaboratorsModule;

    /**
     * Each dependency is fetched from its provider at injection time, not when the component is
     * built. The activity is returned so callers can chain, but inject discards it.
     */
    private SoltenorDetailsActivity injectSoltenorDetailsActivity(SoltenorDetailsActivity activity) {
      SoltenorDetailsActivity_MembersInjector.injectPresenter(activity, providesSoltenorDetailsPresenterProvider.get());
      SoltenorDetailsActivity_MembersInjector.injectApplicationServices(activity,
          DaggerApplicationComponent.this.providesApplicationServices$app_releaseProvider.get());
      SoltenorDetailsActivity_MembersInjector.injectThumbnailLoader(activity,
          DaggerApplicationComponent.this.provideThumbnailLoaderProvider.get());
      SoltenorDetailsActivity_MembersInjector.injectThumbnailColorsStore(activity,
          DaggerApplicationComponent.this.providesThumbnailColorsStoreProvider.get());
      // The collaborators model comes from a helper method called on every injection, not from a
      // provider field like the other dependencies.
      SoltenorDetailsActivity_MembersInjector.injectCollaboratorsModel(activity, collaboratorsModel());
      SoltenorDetailsActivity_MembersInjector.injectGlassBoxLogger(activity,
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider.get());
      SoltenorDetailsActivity_MembersInjector.injectUserData(activity,
          DaggerApplicationComponent.this.provideUserDataProvider.get());
      SoltenorDetailsActivity_MembersInjector.injectRemoteConfig(activity,
          DaggerApplicationComponent.this.providesRemoteConfig$app_releaseProvider.get());
      return activity;
    }

    private SoltenorPrivacyDialogFragment injectSoltenorPrivacyDialogFragment(SoltenorPrivacyDialogFragment fragment) {
      SoltenorPrivacyDialogFragment_MembersInjector.injectPresenter(fragment,
          providesSoltenorPrivacyPresenterProvider.get());
      SoltenorPrivacyDialogFragment_MembersInjector.injectGlassBoxLogger(fragment,
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider.get());
      return fragment;
    }

    private SoltenorRenameActivity injectSoltenorRenameActivity(SoltenorRenameActivity activity) {
      SoltenorRenameActivity_MembersInjector.injectPresenter(activity, providesRenameSoltenorPresenterProvider.get());
      return activity;
    }

    @Override
    public void inject(SoltenorDetailsActivity activity) {
      injectSoltenorDetailsActivity(activity);
    }

    /**
     * Only reachable through SoltenorDetailsActivityComponentBuilder, which always passes non-null
     * modules.
     */
    private SoltenorDetailsActivityComponentImpl(SoltenorDetailsActivityModule soltenorDetailsActivityModule,
        SoltenorListModule soltenorListModule, CommentsModule commentsModule, CollaboratorsModule collaboratorsModule) {
      // The field is set before initialize runs, so anything reading it during initialization sees
      // the module rather than null.
      this.collaboratorsModule = collaboratorsModule;
      initialize(soltenorDetailsActivityModule, soltenorListModule, commentsModule, collaboratorsModule);
    }

    @Override
    public void inject(CollaboratorsActivity activity) {
      injectCollaboratorsActivity(activity);
    }

    @Override
    public void inject(SoltenorActionsView view) {
      injectSoltenorActionsView(view);
    }

    @Override
    public void inject(DetailsInfoView view) {
      injectDetailsInfoView(view);
    }

    @Override
    public void inject(SoltenorPrivacyDialogFragment fragment) {
      injectSoltenorPrivacyDialogFragment(fragment);
    }

    @Override
    public void inject(SoltenorRenameActivity activity) {
      injectSoltenorRenameActivity(activity);
    }

    @Override
    public void inject(SoltenorDeleteDialogFragment fragment) {
      injectSoltenorDeleteDialogFragment(fragment);
    }

    @Override
    public void inject(SoltenorCopyDialogFragment fragment) {
      injectSoltenorCopyDialogFragment(fragment);
    }

    @Override
    public void inject(CollaboratorLogger logger) {}

    @Override
    public void inject(CollaboratorsView view) {}
  }

  /**
   * Builder for the details component. Setters return the same builder so calls can be chained.
   * Calling a setter twice keeps only the last module.
   */
  private final class SoltenorDetailsActivityComponentBuilder implements SoltenorDetailsActivityComponent.Builder {
    private CommentsModule commentsModule;
    private SoltenorDetailsActivityModule soltenorDetailsActivityModule;
    private SoltenorListModule soltenorListModule;

    @Override
    public SoltenorDetailsActivityComponent build() {
      // Modules that were not supplied fall back to default instances.
      if (soltenorDetailsActivityModule == null) {
        soltenorDetailsActivityModule = new SoltenorDetailsActivityModule();
      }
      if (soltenorListModule == null) {
        soltenorListModule = new SoltenorListModule();
      }
      if (commentsModule == null) {
        commentsModule = new CommentsModule();
      }
      // The collaborators module has no setter on this builder and is always a fresh default
      // instance.
      return new SoltenorDetailsActivityComponentImpl(soltenorDetailsActivityModule, soltenorListModule, commentsModule,
          new CollaboratorsModule());
    }

    @Override
    public SoltenorDetailsActivityComponentBuilder commentsModule(CommentsModule module) {
      commentsModule = v3.Checks.notNull(module);
      return this;
    }

    @Override
    public SoltenorDetailsActivityComponentBuilder soltenorListModule(SoltenorListModule module) {
      soltenorListModule = v3.Checks.notNull(module);
      return this;
    }

    /**
     * The setter is named soltenorOptionsActivityModule but fills the soltenorDetailsActivityModule
     * field, so both names refer to the same module.
     */
    @Override
    public SoltenorDetailsActivityComponentBuilder soltenorOptionsActivityModule(SoltenorDetailsActivityModule module) {
      soltenorDetailsActivityModule = v3.Checks.notNull(module);
      return this;
    }
  }

  /**
   * Component for the viewer screens. The navigator provider built here is the one handed to the
   * navigation presenter, navigation logger and comments presenter, and the one every viewer
   * screen reads. All of them draw from a single provider within a component instance.
   */
  private final class NextViewerComponentImpl implements NextViewerComponent {
    private Provider<CommentsModel> providesCommentsModelProvider;
    private Provider<CommentsContract.Presenter> providesCommentsPresenterProvider;
    private Provider<ViewerNavigationLogger> providesNavigationLoggerProvider;
    private Provider<NavigationContract.Presenter> providesNavigationPresenterProvider;
    private Provider<Navigator> providesNavigatorProvider;
    private Provider<SoltenorViewerLogger> providesViewerLoggerProvider;
    private final BleClickerViewerModule bleClickerViewerModule;
    private final PresenterNotesModule presenterNotesModule;

    // The navigator and comments model providers are created inline, as arguments of the presenters that use them.
    private void initialize(CommentsModule commentsModule, CommonViewerModule commonViewerModule,
        BleClickerViewerModule bleClickerViewerModule, PresenterNotesModule presenterNotesModule) {
      // Java evaluates arguments left to right, so providesNavigatorProvider is assigned here
      // before the navigation presenter factory is created. It must stay in this first statement
      // because the navigation logger and comments presenter below read the field. Moving it later
      // would pass them null.
      providesNavigationPresenterProvider = ProviderWrapper.wrap(CommonViewerModule_ProvidesNavigationPresenterFactory.create(commonViewerModule,
          providesNavigatorProvider = ProviderWrapper.wrap(CommonViewerModule_ProvidesNavigatorFactory.create(commonViewerModule)),
          DaggerApplicationComponent.this.providesEventBusProvider));
      // Must come after the navigator assignment above and before the viewer logger, which is
      // built from this provider.
      providesNavigationLoggerProvider = ProviderWrapper.wrap(CommonViewerModule_ProvidesNavigationLoggerFactory.create(commonViewerModule,
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider,
          providesNavigatorProvider));
      // The comments model provider is assigned inside this call and is used only by the comments
      // presenter. It draws on the root's comments service, user data and network information
      // providers, which must already be set.
      providesCommentsPresenterProvider = ProviderWrapper.wrap(CommentsModule_ProvidesCommentsPresenterFactory.create(commentsModule,
          providesCommentsModelProvider = ProviderWrapper.wrap(CommentsModule_ProvidesCommentsModelFactory.create(commentsModule,
              DaggerApplicationComponent.this.provideCommentsServiceProvider,
              DaggerApplicationComponent.this.provideUserDataProvider,
              DaggerApplicationComponent.this.providesNetworkInfoProvider)), providesNavigatorProvider,
          DaggerApplicationComponent.this.providesEventBusProvider,
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));
      // Must stay last: it takes providesNavigationLoggerProvider, which is only set by the
      // statement two steps earlier.
      providesViewerLoggerProvider = ProviderWrapper.wrap(CommonViewerModule_ProvidesViewerLoggerFactory.create(commonViewerModule,
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider,
          providesNavigationLoggerProvider));
    }

    /**
     * Base viewer injection. The same six BaseSoltenorViewerActivity steps are repeated verbatim in
     * the clicker follow, clicker and next viewer injectors. A dependency added to the base
     * activity must be added in all four places, or those subclasses are left without it.
     */
    private BaseSoltenorViewerActivity injectBaseSoltenorViewerActivity(BaseSoltenorViewerActivity activity) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(activity,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(activity, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(activity,
          providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(activity,
          DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(activity,
          DaggerApplicationComponent.this.appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(activity,
          DaggerApplicationComponent.this.providesAppUsageTracker$app_releaseProvider.get());
      return activity;
    }

    /**
     * The soltenor loader comes from a root helper method on each injection; the other dependencies
     * come from provider fields.
     */
    private CanvasFragment injectCanvasFragment(CanvasFragment fragment) {
      CanvasFragment_MembersInjector.injectEventBus(fragment,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      CanvasFragment_MembersInjector.injectSoltenorLoader(fragment, DaggerApplicationComponent.this.soltenorLoader());
      CanvasFragment_MembersInjector.injectSoltenorStateStorage(fragment,
          DaggerApplicationComponent.this.providesSoltenorStorageModelProvider.get());
      CanvasFragment_MembersInjector.injectNetwork(fragment,
          DaggerApplicationComponent.this.providesNetworkInfoProvider.get());
      CanvasFragment_MembersInjector.injectVimeoService(fragment,
          DaggerApplicationComponent.this.provideVideoServiceProvider.get());
      CanvasFragment_MembersInjector.injectNavigator(fragment, providesNavigatorProvider.get());
      CanvasFragment_MembersInjector.injectUserData(fragment,
          DaggerApplicationComponent.this.provideUserDataProvider.get());
      CanvasFragment_MembersInjector.injectRemoteConfig(fragment,
          DaggerApplicationComponent.this.providesRemoteConfig$app_releaseProvider.get());
      return fragment;
    }

    private CanvasLoadingFragment injectCanvasLoadingFragment(CanvasLoadingFragment fragment) {
      CanvasLoadingFragment_MembersInjector.injectThumbnailLoader(fragment,
          DaggerApplicationComponent.this.provideThumbnailLoaderProvider.get());
      return fragment;
    }

    /**
     * The base activity steps are run first, then the subclass's own members.
     */
    private ClickerFollowViewerActivity injectClickerFollowViewerActivity(ClickerFollowViewerActivity activity) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(activity,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(activity, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(activity,
          providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(activity,
          DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(activity,
          DaggerApplicationComponent.this.appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(activity,
          DaggerApplicationComponent.this.providesAppUsageTracker$app_releaseProvider.get());
      ClickerFollowViewerActivity_MembersInjector.injectBluetoothCompat(activity,
          DaggerApplicationComponent.this.providesBluetoothCompat$app_releaseProvider.get());
      ClickerFollowViewerActivity_MembersInjector.injectBleFollower(activity,
          DaggerApplicationComponent.this.providesBleFollower$app_releaseProvider.get());
      // The navigator is requested a second time for the subclass's own field, with a separate
      // get() call on the same provider used for the base field above.
      ClickerFollowViewerActivity_MembersInjector.injectNavigator(activity, providesNavigatorProvider.get());
      return activity;
    }

    /**
     * The presenter comes from presenter2() rather than from a provider field of this component.
     */
    private ClickerNavigationFragment injectClickerNavigationFragment(ClickerNavigationFragment fragment) {
      ClickerNavigationFragment_MembersInjector.injectPresenter(fragment, presenter2());
      return fragment;
    }

    private ClickerViewerActivity injectClickerViewerActivity(ClickerViewerActivity activity) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(activity,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(activity, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(activity,
          providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(activity,
          DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(activity,
          DaggerApplicationComponent.this.appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(activity,
          DaggerApplicationComponent.this.providesAppUsageTracker$app_releaseProvider.get());
      ClickerViewerActivity_MembersInjector.injectLoginModel(activity,
          DaggerApplicationComponent.this.provideLoginModelProvider.get());
      ClickerViewerActivity_MembersInjector.injectUserData(activity,
          DaggerApplicationComponent.this.provideUserDataProvider.get());
      // This presenter comes from presenter(), and the navigation fragment's presenter comes from
      // providesNavigationPresenterProvider. The two are obtained separately.
      ClickerViewerActivity_MembersInjector.injectPresenter(activity, presenter());
      return activity;
    }

    private CommentsFragment injectCommentsFragment(CommentsFragment fragment) {
      CommentsFragment_MembersInjector.injectPresenter(fragment, providesCommentsPresenterProvider.get());
      return fragment;
    }

    private NavigationFragment injectNavigationFragment(NavigationFragment fragment) {
      NavigationFragment_MembersInjector.injectEventBus(fragment,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      NavigationFragment_MembersInjector.injectNavigator(fragment, providesNavigatorProvider.get());
      NavigationFragment_MembersInjector.injectTutorialManager(fragment,
          DaggerApplicationComponent.this.providesTutorialManager$app_releaseProvider.get());
      // Injected last; the event bus, navigator and tutorial manager are set on the fragment
      // first.
      NavigationFragment_MembersInjector.injectPresenter(fragment, providesNavigationPresenterProvider.get());
      return fragment;
    }

    private NextSoltenorViewerActivity injectNextSoltenorViewerActivity(NextSoltenorViewerActivity activity) {
      BaseSoltenorViewerActivity_MembersInjector.injectEventBus(activity,
          DaggerApplicationComponent.this.providesEventBusProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigator(activity, providesNavigatorProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(activity,
          providesNavigationLoggerProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(activity,
          DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get());
      BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(activity,
          DaggerApplicationComponent.this.appShortcutsProvider());
      BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(activity,
          DaggerApplicationComponent.this.providesAppUsageTracker$app_releaseProvider.get());
      NextSoltenorViewerActivity_MembersInjector.injectLoginModel(activity,
          DaggerApplicationComponent.this.provideLoginModelProvider.get());
      return activity;
    }

    private PresenterNotesFragment injectPresenterNotesFragment(PresenterNotesFragment fragment) {
      // The presenter comes from presenter3(). No provider field of this component is involved.
      PresenterNotesFragment_MembersInjector.injectPresenter(fragment, presenter3());
      return fragment;
    }
  }
}
