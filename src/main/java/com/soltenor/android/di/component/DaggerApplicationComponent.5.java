package com.soltenor.android.di.component;

import android.content.Context;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.di.module.SoltenorLinkerModule;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesShareLinkDeactivatePresenterFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesShareLinkDeactivateViewFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesShareLinkDetailPresenter$app_releaseFactory;
import com.soltenor.android.di.module.SoltenorLinkerModule_ProvidesShareLinkPresenter$app_releaseFactory;
import com.soltenor.android.folders.create.SoltenorFoldersCreateActivity;
import com.soltenor.android.folders.create.SoltenorFoldersCreateActivity_MembersInjector;
import com.soltenor.android.folders.create.SoltenorFoldersCreateContract;
import com.soltenor.android.folders.di.SoltenorFoldersComponent;
import com.soltenor.android.folders.di.SoltenorFoldersModule;
import com.soltenor.android.folders.di.SoltenorFoldersModule_ProvidesSoltenorFolderListPresenterFactory;
import com.soltenor.android.folders.di.SoltenorFoldersModule_ProvidesSoltenorFolderModelFactory;
import com.soltenor.android.folders.di.SoltenorFoldersModule_ProvidesSoltenorFolderPresenterFactory;
import com.soltenor.android.folders.di.SoltenorFoldersModule_ProvidesSoltenorFoldersCreatePresenterFactory;
import com.soltenor.android.folders.di.SoltenorFoldersModule_ProvidesSoltenorMoveToFoldersPresenterFactory;
import com.soltenor.android.folders.folder.SoltenorFolderActivity;
import com.soltenor.android.folders.folder.SoltenorFolderActivity_MembersInjector;
import com.soltenor.android.folders.folder.SoltenorFolderContract;
import com.soltenor.android.folders.folder.SoltenorFolderModel;
import com.soltenor.android.folders.list.SoltenorFolderListActivity;
import com.soltenor.android.folders.list.SoltenorFolderListActivity_MembersInjector;
import com.soltenor.android.folders.list.SoltenorFolderListContract;
import com.soltenor.android.folders.model.SoltenorFoldersModel;
import com.soltenor.android.folders.move.SoltenorMoveToFoldersActivity;
import com.soltenor.android.folders.move.SoltenorMoveToFoldersActivity_MembersInjector;
import com.soltenor.android.folders.move.SoltenorMoveToFoldersContract;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.search.SearchActivity;
import com.soltenor.android.search.SearchActivity_MembersInjector;
import com.soltenor.android.search.SearchContract;
import com.soltenor.android.search.di.SearchComponent;
import com.soltenor.android.search.di.SearchModule;
import com.soltenor.android.search.di.SearchModule_ProvidesRecentSearchCacheFactory;
import com.soltenor.android.search.di.SearchModule_ProvidesRecentSearchModel$app_releaseFactory;
import com.soltenor.android.search.di.SearchModule_ProvidesSearchPresenterFactory;
import com.soltenor.android.search.recent.RecentSearchItem;
import com.soltenor.android.search.recent.RecentSearchModel;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.share.link.manage.ShareLinkActivity;
import com.soltenor.android.share.link.manage.ShareLinkActivity_MembersInjector;
import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivateContract;
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailContract;
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailFragment;
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailFragment_MembersInjector;
import com.soltenor.android.share.link.manage.list.ShareLinkContract;
import com.soltenor.android.share.link.manage.list.ShareLinkListFragment;
import com.soltenor.android.share.link.manage.list.ShareLinkListFragment_MembersInjector;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment_MembersInjector;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.list.DescriptionListRepository;
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory;
import com.soltenor.android.viewer.list.di.SoltenorListModule;
import com.soltenor.android.viewer.list.di.SoltenorListModule_ProvidesDescriptionListRepositoryFactory;
import com.soltenor.android.viewer.list.di.SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;
import com.squareup.moshi.Moshi;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Provider;

import v3.NonNullChecks;
import v3.ProviderWrapper;

/**
 * Root of the object graph for the application. The nested builders and components reach the
 * shared providers through DaggerApplicationComponent.this, so each nested component is tied to
 * the outer instance that created it and reads the same provider fields.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<SoltenorFoldersModel> provideFoldersModelProvider;

  private Provider<UserDataPersister> provideLicensePersisterProvider;

  private Provider<PresentationService> providePresentationServiceProvider;

  private Provider<SoltenorAnalyticsService> provideSoltenorAnalyticsServiceProvider;

  private Provider<ThumbnailLoader> provideThumbnailLoaderProvider;

  private Provider<UserData> provideUserDataProvider;

  private Provider<BluetoothCompat> providesBluetoothCompat$app_releaseProvider;

  private Provider<Context> providesContext$app_releaseProvider;

  private Provider<DataBaseProvider> providesDataBaseProvider;

  private Provider<EventBus> providesEventBusProvider;

  private Provider<LogSender> providesGlassBoxLogger$app_releaseProvider;

  private Provider<Moshi> providesMoshiProvider;

  private Provider<NetworkInformation> providesNetworkInfoProvider;

  private Provider<SoltenorDownloadPresenter> providesSoltenorDownloadPresenterProvider;

  private Provider<SoltenorLinkService> providesSoltenorLinkerAPIProvider;

  private Provider<SoltenorStateStorage> providesSoltenorStorageModelProvider;

  private Provider<ThumbnailColorsStore> providesThumbnailColorsStoreProvider;

  private Provider<TutorialManager> providesTutorialManager$app_releaseProvider;

  /**
   * Builder for the share-link screens. The SoltenorLinkerModule has no default here, unlike the
   * search and folders builders, so callers must supply one before build().
   */
  private final class ShareLinkActivityComponentBuilder implements ShareLinkActivityComponent.Builder {
    private SoltenorLinkerModule soltenorLinkerModule;

    @Override
    public ShareLinkActivityComponentBuilder soltenorLinkerModule(SoltenorLinkerModule module) {
      this.soltenorLinkerModule = NonNullChecks.checkNotNull(module);
      return this;
    }

    @Override
    public ShareLinkActivityComponent build() {
      // Runs before construction so the component is never created around an unset module field.
      NonNullChecks.checkModuleSet(soltenorLinkerModule, SoltenorLinkerModule.class);
      return new ShareLinkActivityComponentImpl(soltenorLinkerModule);
    }
  }

  /**
   * Serves one share-link screen set. Every presenter and view is built on demand inside the
   * inject methods rather than held in a field, so each injection resolves its dependencies at
   * that moment.
   */
  private final class ShareLinkActivityComponentImpl implements ShareLinkActivityComponent {
    private Provider<ShareLinkUserLogger> provideShareLinkUserLoggerProvider;

    private Provider<ShareLinkContract.Model> providesShareLinkModelProvider;

    private final SoltenorLinkerModule soltenorLinkerModule;

    /**
     * The module is stored before initialize runs, so anything set up there can already see it.
     */
    private ShareLinkActivityComponentImpl(SoltenorLinkerModule soltenorLinkerModule) {
      this.soltenorLinkerModule = soltenorLinkerModule;
      initialize(soltenorLinkerModule);
    }

    @Override
    public void inject(ShareLinkActivity soltenorLinkerActivity) {
      injectShareLinkActivity(soltenorLinkerActivity);
    }

    @Override
    public void inject(ShareLinkListFragment linkerListFragment) {
      injectShareLinkListFragment(linkerListFragment);
    }

    @Override
    public void inject(ShareLinkDetailFragment soltenorLinkerDetailFragment) {
      injectShareLinkDetailFragment(soltenorLinkerDetailFragment);
    }

    /**
     * Called once per list-fragment injection, and nothing here caches the result. Two fragments
     * injected through this component therefore each receive their own presenter call.
     */
    private ShareLinkContract.Presenter presenter() {
      return SoltenorLinkerModule_ProvidesShareLinkPresenter$app_releaseFactory.providesShareLinkPresenter$app_release(
          soltenorLinkerModule,
          providesShareLinkModelProvider.get(),
          DaggerApplicationComponent.this.provideSoltenorAnalyticsServiceProvider.get(),
          DaggerApplicationComponent.this.provideUserDataProvider.get(),
          DaggerApplicationComponent.this.providesNetworkInfoProvider.get(),
          provideShareLinkUserLoggerProvider.get());
    }

    /**
     * Only reached through view(), so every deactivate view is paired with a freshly requested
     * deactivate presenter.
     */
    private ShareLinkDeactivateContract.Presenter presenter2() {
      return SoltenorLinkerModule_ProvidesShareLinkDeactivatePresenterFactory.providesShareLinkDeactivatePresenter(
          soltenorLinkerModule,
          providesShareLinkModelProvider.get(),
          DaggerApplicationComponent.this.provideUserDataProvider.get(),
          provideShareLinkUserLoggerProvider.get());
    }

    /**
     * Takes the network info as well as the model, user data and logger, while presenter2() takes
     * only the model, user data and logger.
     */
    private ShareLinkDetailContract.Presenter presenter3() {
      return SoltenorLinkerModule_ProvidesShareLinkDetailPresenter$app_releaseFactory.providesShareLinkDetailPresenter$app_release(
          soltenorLinkerModule,
          providesShareLinkModelProvider.get(),
          DaggerApplicationComponent.this.provideUserDataProvider.get(),
          DaggerApplicationComponent.this.providesNetworkInfoProvider.get(),
          provideShareLinkUserLoggerProvider.get());
    }

    /**
     * The view is requested together with its own presenter. The list and detail fragments each
     * call this, so they never share one view object.
     */
    private ShareLinkDeactivateContract.View view() {
      return SoltenorLinkerModule_ProvidesShareLinkDeactivateViewFactory.providesShareLinkDeactivateView(
          soltenorLinkerModule, presenter2());
    }

    /**
     * Only the logger is set on the activity. The presenters go to the fragments through their own
     * inject paths.
     */
    private ShareLinkActivity injectShareLinkActivity(ShareLinkActivity instance) {
      ShareLinkActivity_MembersInjector.injectLogger(
          instance, provideShareLinkUserLoggerProvider.get());
      return instance;
    }

    private ShareLinkListFragment injectShareLinkListFragment(ShareLinkListFragment instance) {
      ShareLinkListFragment_MembersInjector.injectPresenter(instance, presenter());
      // Built after the list presenter, but it comes from a separate presenter2() call and is not
      // linked to the presenter set just above.
      ShareLinkListFragment_MembersInjector.injectShareLinkDeactivateView(instance, view());
      ShareLinkListFragment_MembersInjector.injectTutorialManager(
          instance, DaggerApplicationComponent.this.providesTutorialManager$app_releaseProvider.get());
      return instance;
    }

    /**
     * The detail fragment receives a presenter, the link service, a deactivate view and the
     * logger, each fetched from its provider at this moment.
     */
    private ShareLinkDetailFragment injectShareLinkDetailFragment(
        ShareLinkDetailFragment instance) {
      ShareLinkDetailFragment_MembersInjector.injectPresenter(instance, presenter3());
      ShareLinkDetailFragment_MembersInjector.injectSoltenorLinkService(
          instance, DaggerApplicationComponent.this.providesSoltenorLinkerAPIProvider.get());
      ShareLinkDetailFragment_MembersInjector.injectShareLinkDeactivateView(instance, view());
      ShareLinkDetailFragment_MembersInjector.injectLogger(
          instance, provideShareLinkUserLoggerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for search. Either module may be left unset, and build() then fills in a new default
   * for it.
   */
  private final class SearchComponentBuilder implements SearchComponent.Builder {
    private SoltenorListModule soltenorListModule;

    private SearchModule searchModule;

    @Override
    public SearchComponentBuilder searchModule(SearchModule module) {
      this.searchModule = NonNullChecks.checkNotNull(module);
      return this;
    }

    @Override
    public SearchComponentBuilder soltenorListModule(SoltenorListModule module) {
      this.soltenorListModule = NonNullChecks.checkNotNull(module);
      return this;
    }

    @Override
    public SearchComponent build() {
      // The defaults are created only when the setter was never called. A module passed to a
      // setter is always kept as given.
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (soltenorListModule == null) {
        this.soltenorListModule = new SoltenorListModule();
      }
      return new SearchComponentImpl(searchModule, soltenorListModule);
    }
  }

  /**
   * Holds two long-lived providers for the recent-search cache and model. The presenter and the
   * repository factory are rebuilt on every call.
   */
  private final class SearchComponentImpl implements SearchComponent {
    private Provider<DualCache<List<RecentSearchItem>>> providesRecentSearchCacheProvider;

    private Provider<RecentSearchModel> providesRecentSearchModel$app_releaseProvider;

    private final SearchModule searchModule;

    private final SoltenorListModule soltenorListModule;

    /**
     * Both modules are assigned before initialize, so presenter() and
     * descriptionListRepositoryFactory() can read the fields afterwards.
     */
    private SearchComponentImpl(SearchModule searchModule, SoltenorListModule soltenorListModule) {
      this.searchModule = searchModule;
      this.soltenorListModule = soltenorListModule;
      initialize(searchModule, soltenorListModule);
    }

    /**
     * The cache provider must be assigned first, because the model factory below receives that
     * field's current value. Swapping the two statements would hand it null.
     */
    private void initialize(SearchModule module, SoltenorListModule listModule) {
      this.providesRecentSearchCacheProvider =
          ProviderWrapper.wrap(
              SearchModule_ProvidesRecentSearchCacheFactory.create(
                  module,
                  DaggerApplicationComponent.this.providesContext$app_releaseProvider,
                  DaggerApplicationComponent.this.providesMoshiProvider));
      // The recent-search model depends on the cache provider above and on the outer user-data
      // provider.
      this.providesRecentSearchModel$app_releaseProvider =
          ProviderWrapper.wrap(
              SearchModule_ProvidesRecentSearchModel$app_releaseFactory.create(
                  module, this.providesRecentSearchCacheProvider, DaggerApplicationComponent.this.provideUserDataProvider));
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void inject(CoreOptionsFragment coreOptionsFragment) {
      injectCoreOptionsFragment(coreOptionsFragment);
    }

    /**
     * Resolves all five outer providers at call time and passes their current values, not the
     * providers themselves. Contrast this with SoltenorFoldersComponentImpl, which passes the
     * providers.
     */
    private DescriptionListRepositoryFactory descriptionListRepositoryFactory() {
      return SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory.providesDescriptionListRepositoryFactory(
          soltenorListModule,
          DaggerApplicationComponent.this.providePresentationServiceProvider.get(),
          DaggerApplicationComponent.this.providesDataBaseProvider.get(),
          DaggerApplicationComponent.this.providesSoltenorStorageModelProvider.get(),
          DaggerApplicationComponent.this.provideLicensePersisterProvider.get(),
          DaggerApplicationComponent.this.providesNetworkInfoProvider.get());
    }

    /**
     * Assembles a new search presenter for each call, including a new repository factory from
     * descriptionListRepositoryFactory().
     */
    private SearchContract.Presenter presenter() {
      return SearchModule_ProvidesSearchPresenterFactory.providesSearchPresenter(
          searchModule,
          DaggerApplicationComponent.this.providesContext$app_releaseProvider.get(),
          DaggerApplicationComponent.this.providesNetworkInfoProvider.get(),
          descriptionListRepositoryFactory(),
          DaggerApplicationComponent.this.provideUserDataProvider.get(),
          DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider.get(),
          DaggerApplicationComponent.this.providePresentationServiceProvider.get(),
          providesRecentSearchModel$app_releaseProvider.get());
    }

    /**
     * The presenter is built first. The remaining members are taken from the outer providers in
     * the order shown.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectPresenter(instance, presenter());
      SearchActivity_MembersInjector.injectSoltenorDownloadPresenter(
          instance, DaggerApplicationComponent.this.providesSoltenorDownloadPresenterProvider.get());
      SearchActivity_MembersInjector.injectSoltenorStateStorage(
          instance, DaggerApplicationComponent.this.providesSoltenorStorageModelProvider.get());
      SearchActivity_MembersInjector.injectUserData(
          instance, DaggerApplicationComponent.this.provideUserDataProvider.get());
      SearchActivity_MembersInjector.injectThumbnailLoader(
          instance, DaggerApplicationComponent.this.provideThumbnailLoaderProvider.get());
      SearchActivity_MembersInjector.injectThumbnailColorsStore(
          instance, DaggerApplicationComponent.this.providesThumbnailColorsStoreProvider.get());
      return instance;
    }

    /**
     * Uses only outer providers, so this fragment's members do not depend on the search module at
     * all.
     */
    private CoreOptionsFragment injectCoreOptionsFragment(CoreOptionsFragment instance) {
      CoreOptionsFragment_MembersInjector.injectUserData(
          instance, DaggerApplicationComponent.this.provideUserDataProvider.get());
      CoreOptionsFragment_MembersInjector.injectNetwork(
          instance, DaggerApplicationComponent.this.providesNetworkInfoProvider.get());
      CoreOptionsFragment_MembersInjector.injectBluetoothCompat(
          instance, DaggerApplicationComponent.this.providesBluetoothCompat$app_releaseProvider.get());
      CoreOptionsFragment_MembersInjector.injectEventBus(
          instance, DaggerApplicationComponent.this.providesEventBusProvider.get());
      CoreOptionsFragment_MembersInjector.injectSoltenorDownloadPresenter(
          instance, DaggerApplicationComponent.this.providesSoltenorDownloadPresenterProvider.get());
      return instance;
    }
  }

  /**
   * This builder has no setters, and its fields are assigned only in build(). Every component
   * built here therefore gets freshly created modules.
   */
  private final class SoltenorFoldersComponentBuilder implements SoltenorFoldersComponent.Builder {
    private SoltenorFoldersModule soltenorFoldersModule;

    private SoltenorListModule soltenorListModule;

    @Override
    public SoltenorFoldersComponent build() {
      if (soltenorListModule == null) {
        this.soltenorListModule = new SoltenorListModule();
      }
      if (soltenorFoldersModule == null) {
        this.soltenorFoldersModule = new SoltenorFoldersModule();
      }
      return new SoltenorFoldersComponentImpl(soltenorListModule, soltenorFoldersModule);
    }
  }

  /**
   * Provider fields are assigned in initialize in dependency order. The later fields are declared
   * below the inject methods but are still null until initialize runs.
   */
  private final class SoltenorFoldersComponentImpl implements SoltenorFoldersComponent {
    private Provider<DescriptionListRepositoryFactory>
        providesDescriptionListRepositoryFactoryProvider;

    private Provider<DescriptionListRepository> providesDescriptionListRepositoryProvider;

    /**
     * The modules are not kept as fields. They are used only while initialize wires up the
     * providers.
     */
    private SoltenorFoldersComponentImpl(SoltenorListModule module, SoltenorFoldersModule foldersModule) {
      initialize(module, foldersModule);
    }

    /**
     * The repository-factory provider must exist before the repository provider that is created
     * from it.
     */
    private void initialize(SoltenorListModule module, SoltenorFoldersModule foldersModule) {
      this.providesDescriptionListRepositoryFactoryProvider =
          SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory.create(
              module,
              DaggerApplicationComponent.this.providePresentationServiceProvider,
              DaggerApplicationComponent.this.providesDataBaseProvider,
              DaggerApplicationComponent.this.providesSoltenorStorageModelProvider,
              DaggerApplicationComponent.this.provideLicensePersisterProvider,
              DaggerApplicationComponent.this.providesNetworkInfoProvider);
      // Passed into both the folder-list presenter and the folder model below, so it must be
      // assigned before either of them.
      this.providesDescriptionListRepositoryProvider =
          SoltenorListModule_ProvidesDescriptionListRepositoryFactory.create(
              module, this.providesDescriptionListRepositoryFactoryProvider);
      // The list presenter reads the outer folders model, not the per-folder model created next.
      this.providesSoltenorFolderListPresenterProvider =
          ProviderWrapper.wrap(
              SoltenorFoldersModule_ProvidesSoltenorFolderListPresenterFactory.create(
                  foldersModule,
                  DaggerApplicationComponent.this.provideFoldersModelProvider,
                  providesDescriptionListRepositoryProvider,
                  DaggerApplicationComponent.this.provideUserDataProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider,
                  DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));
      // The folder model must be set before the folder presenter, which receives this field's
      // value.
      this.providesSoltenorFolderModelProvider =
          ProviderWrapper.wrap(
              SoltenorFoldersModule_ProvidesSoltenorFolderModelFactory.create(
                  foldersModule,
                  DaggerApplicationComponent.this.providePresentationServiceProvider,
                  DaggerApplicationComponent.this.providesSoltenorStorageModelProvider,
                  providesDescriptionListRepositoryProvider,
                  DaggerApplicationComponent.this.providesSoltenorDownloadPresenterProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider));
      // Depends on the folder model provider assigned just above.
      this.providesSoltenorFolderPresenterProvider =
          ProviderWrapper.wrap(
              SoltenorFoldersModule_ProvidesSoltenorFolderPresenterFactory.create(
                  foldersModule,
                  providesSoltenorFolderModelProvider,
                  DaggerApplicationComponent.this.provideUserDataProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider));
      // Needs only the outer folders model and the logger, so its position after the folder
      // presenter carries no dependency.
      this.providesSoltenorFoldersCreatePresenterProvider =
          ProviderWrapper.wrap(
              SoltenorFoldersModule_ProvidesSoltenorFoldersCreatePresenterFactory.create(
                  foldersModule,
                  DaggerApplicationComponent.this.provideFoldersModelProvider,
                  DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));
      this.providesSoltenorMoveToFoldersPresenterProvider =
          ProviderWrapper.wrap(
              SoltenorFoldersModule_ProvidesSoltenorMoveToFoldersPresenterFactory.create(
                  foldersModule,
                  DaggerApplicationComponent.this.provideFoldersModelProvider,
                  DaggerApplicationComponent.this.providesNetworkInfoProvider,
                  DaggerApplicationComponent.this.providesGlassBoxLogger$app_releaseProvider));
    }

    @Override
    public void inject(SoltenorFolderListActivity activity) {
      injectSoltenorFolderListActivity(activity);
    }

    @Override
    public void inject(SoltenorFolderActivity activity) {
      injectSoltenorFolderActivity(activity);
    }

    @Override
    public void inject(SoltenorFoldersCreateActivity activity) {
      injectSoltenorFoldersCreateActivity(activity);
    }

    @Override
    public void inject(SoltenorMoveToFoldersActivity activity) {
      injectSoltenorMoveToFoldersActivity(activity);
    }

    /**
     * Declared after its use in initialize. Java permits this, and the field holds null until
     * initialize assigns it.
     */
    private Provider<SoltenorFolderListContract.Presenter> providesSoltenorFolderListPresenterProvider;

    private Provider<SoltenorFolderModel> providesSoltenorFolderModelProvider;

    private Provider<SoltenorFolderContract.Presenter> providesSoltenorFolderPresenterProvider;

    private Provider<SoltenorFoldersCreateContract.Presenter>
        providesSoltenorFoldersCreatePresenterProvider;

    private Provider<SoltenorMoveToFoldersContract.Presenter>
        providesSoltenorMoveToFoldersPresenterProvider;

    /**
     * Resolves the presenter through the provider at injection time rather than when the component
     * is built.
     */
    private SoltenorFolderListActivity injectSoltenorFolderListActivity(SoltenorFolderListActivity instance) {
      SoltenorFolderListActivity_MembersInjector.injectPresenter(
          instance, providesSoltenorFolderListPresenterProvider.get());
      return instance;
    }

    /**
     * The presenter is fetched first, and then the thumbnail and user members come from the outer
     * graph.
     */
    private SoltenorFolderActivity injectSoltenorFolderActivity(SoltenorFolderActivity instance) {
      SoltenorFolderActivity_MembersInjector.injectPresenter(
          instance, providesSoltenorFolderPresenterProvider.get());
      SoltenorFolderActivity_MembersInjector.injectThumbnailLoader(
          instance, DaggerApplicationComponent.this.provideThumbnailLoaderProvider.get());
      SoltenorFolderActivity_MembersInjector.injectThumbnailColorsStore(
          instance, DaggerApplicationComponent.this.providesThumbnailColorsStoreProvider.get());
      SoltenorFolderActivity_MembersInjector.injectUserData(
          instance, DaggerApplicationComponent.this.provideUserDataProvider.get());
      return instance;
    }

    private SoltenorFoldersCreateActivity injectSoltenorFoldersCreateActivity(
        SoltenorFoldersCreateActivity instance) {
      SoltenorFoldersCreateActivity_MembersInjector.injectPresenter(
          instance, providesSoltenorFoldersCreatePresenterProvider.get());
      return instance;
    }

    private SoltenorMoveToFoldersActivity injectSoltenorMoveToFoldersActivity(
        SoltenorMoveToFoldersActivity instance) {
      SoltenorMoveToFoldersActivity_MembersInjector.injectPresenter(
          instance, providesSoltenorMoveToFoldersPresenterProvider.get());
      return instance;
    }
  }
}
