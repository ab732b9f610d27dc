package com.soltenor.android.di.component;

import android.content.Context;
import android.os.Handler;

import com.soltenor.analytics.android.glassbox.AnalyticsManager;
import com.soltenor.analytics.android.glassbox.DevLogSender;
import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.application.migration.Migrator;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.clicker.BleClicker;
import com.soltenor.android.ble.di.BleClickerModule;
import com.soltenor.android.ble.di.BleClickerModule_ProvidesBleClicker$app_releaseFactory;
import com.soltenor.android.ble.di.BleClickerModule_ProvidesBleFollower$app_releaseFactory;
import com.soltenor.android.ble.di.BleClickerModule_ProvidesMainHandler$app_releaseFactory;
import com.soltenor.android.ble.di.BleCompatModule;
import com.soltenor.android.ble.di.BleCompatModule_ProvidesBluetoothCompat$app_releaseFactory;
import com.soltenor.android.ble.follower.BleFollower;
import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentParser;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionFactory;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionModule;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionModule_ProvidesLiveSessionFactoryFactory;
import com.soltenor.android.commons.login.LoginConfiguration;
import com.soltenor.android.data.db.DataBaseManager;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.data.di.DataModule;
import com.soltenor.android.data.di.DataModule_ProvideFoldersModelFactory;
import com.soltenor.android.data.di.DataModule_ProvidesDataBaseManagerFactory;
import com.soltenor.android.data.di.DataModule_ProvidesDataBaseProviderFactory;
import com.soltenor.android.data.di.DataModule_ProvidesFolderListCacheFactory;
import com.soltenor.android.data.di.DataModule_ProvidesSoltenorDownloadModelFactory;
import com.soltenor.android.data.di.DataModule_ProvidesSoltenorDownloadPresenterFactory;
import com.soltenor.android.data.di.DataModule_ProvidesSoltenorStorageModelFactory;
import com.soltenor.android.data.di.DataModule_ProvidesThumbnailColorsCacheFactory;
import com.soltenor.android.data.di.DataModule_ProvidesThumbnailColorsStoreFactory;
import com.soltenor.android.di.module.AppModule;
import com.soltenor.android.di.module.AppModule_ProvideAppShortcutsProviderFactory;
import com.soltenor.android.di.module.AppModule_ProvideBrowserAvailabilityLogger$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvideCommonsLogger$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesAppActivityTrackerFactory;
import com.soltenor.android.di.module.AppModule_ProvidesAppPreferenceHelper$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesAppStorageModel$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesAppUsageTracker$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesApplicationServices$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesContactsCache$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesContext$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesDownloadNotificationHandler$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesGlassBox$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesGlassBoxDevLogger$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesGlassBoxLogger$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesMigrator$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesSoltenorDocumentParser$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesTapAdapter$app_releaseFactory;
import com.soltenor.android.di.module.AppModule_ProvidesTutorialManager$app_releaseFactory;
import com.soltenor.android.di.module.ConfigModule;
import com.soltenor.android.di.module.ConfigModule_ProvidesRemoteConfig$app_releaseFactory;
import com.soltenor.android.di.module.EventbusModule;
import com.soltenor.android.di.module.EventbusModule_ProvidesEventBusFactory;
import com.soltenor.android.di.module.NetModule;
import com.soltenor.android.di.module.NetModule_ProvideCookieJarFactory;
import com.soltenor.android.di.module.NetModule_ProvideHttpCacheFactory;
import com.soltenor.android.di.module.NetModule_ProvideHttpClientFactory;
import com.soltenor.android.di.module.NetModule_ProvideResourceProviderFactory;
import com.soltenor.android.di.module.NetModule_ProvideRetrofitForContactsBackendFactory;
import com.soltenor.android.di.module.NetModule_ProvideRetrofitForHighTimeoutServicesFactory;
import com.soltenor.android.di.module.NetModule_ProvideRetrofitForSoltenorBackendFactory;
import com.soltenor.android.di.module.NetModule_ProvideRetrofitWithBackgroundExecutorFactory;
import com.soltenor.android.di.module.NetModule_ProvidesEngineHttpServiceFactory;
import com.soltenor.android.di.module.NetModule_ProvidesMoshiConverterFactoryFactory;
import com.soltenor.android.di.module.NetModule_ProvidesMoshiFactory;
import com.soltenor.android.di.module.NetworkInfoModule;
import com.soltenor.android.di.module.NetworkInfoModule_ProvidesNetworkInfoFactory;
import com.soltenor.android.di.module.ServiceModule;
import com.soltenor.android.di.module.ServiceModule_ProvideCollaboratorServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideCommentsServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideContactsServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideGroupServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideLicenseServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideLoginServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvidePresentationServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideSoltenorAnalyticsServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideSoltenorResourceServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideRosettaServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvideVideoServiceFactory;
import com.soltenor.android.di.module.ServiceModule_ProvidesSoltenorLinkerAPIFactory;
import com.soltenor.android.di.module.SessionModule;
import com.soltenor.android.di.module.SessionModule_ProvideLicensePersisterFactory;
import com.soltenor.android.di.module.SessionModule_ProvideLoginConfigurationFactory;
import com.soltenor.android.di.module.SessionModule_ProvideLoginModelFactory;
import com.soltenor.android.di.module.SessionModule_ProvideUserDataFactory;
import com.soltenor.android.di.module.SessionModule_ProvideUserPreferenceHelperFactory;
import com.soltenor.android.folders.model.SoltenorFoldersModel;
import com.soltenor.android.logging.BrowserAvailabilityLogger;
import com.soltenor.android.logging.CommonsLogger;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.collaborators.CollaboratorsService;
import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.contacts.ContactsService;
import com.soltenor.android.network.folders.GroupService;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.network.license.LicenseService;
import com.soltenor.android.network.login.LoginService;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.preziopen.xml.RosettaService;
import com.soltenor.android.network.resource.ResourceService;
import com.soltenor.android.network.video.VimeoService;
import com.soltenor.android.notification.DownloadNotificationHandler;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationHandler;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationLogger;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.notification.onboarding.di.OnBoardingNotificationModule;
import com.soltenor.android.notification.onboarding.di.OnBoardingNotificationModule_ProvidesOnboardingNotificationHandler$app_releaseFactory;
import com.soltenor.android.notification.onboarding.di.OnBoardingNotificationModule_ProvidesOnboardingNotificationLogger$app_releaseFactory;
import com.soltenor.android.notification.onboarding.di.OnBoardingNotificationModule_ProvidesOnboardingNotificationPresenter$app_releaseFactory;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadModel;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.storage.StorageModel;
import com.soltenor.android.usage.AppActivityTracker;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.utility.preferences.UserPreferenceHelper;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.image.PicassoTools;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.image.di.ImageLoaderModule;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvideLruCacheFactory;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvidePicassoFactory;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvidePicassoHttpClientFactory;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvidePicassoToolsFactory;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvideThumbnailLoaderFactory;
import com.soltenor.android.viewer.image.di.ImageLoaderModule_ProvidesImageLoaderFactory;
import com.soltenor.android.viewer.resource.EngineHttpService;
import com.soltenor.android.viewer.resource.ResourceProvider;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.CookieJar;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import v3.ProviderWrapper;

/**
 * Wires the application's object graph. Each dependency is held as a Provider field, and
 * initialize fills the fields in dependency order so that every factory receives providers that
 * already exist.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * All Provider fields stay null until initialize assigns them. Any field a factory reads before
   * its own assignment is passed on as null.
   */
  private Provider<Context> providesContext$app_releaseProvider;
  private Provider<Cache> provideHttpCacheProvider;
  private Provider<Call.Factory> provideHttpClientProvider;
  private Provider<CookieJar> provideCookieJarProvider;
  private Provider<Call.Factory> providePicassoHttpClientProvider;
  private Provider<LruCache> provideLruCacheProvider;
  private Provider<Picasso> providePicassoProvider;
  private Provider<ImageLoader> providesImageLoaderProvider;
  private Provider<NetworkInformation> providesNetworkInfoProvider;
  private Provider<ThumbnailLoader> provideThumbnailLoaderProvider;
  private Provider<Moshi> providesMoshiProvider;
  private Provider<Retrofit> provideRetrofitForContactsBackendProvider;
  private Provider<Retrofit> provideRetrofitForSoltenorBackendProvider;
  private Provider<Retrofit> provideRetrofitForHighTimeoutServicesProvider;
  private Provider<Retrofit> provideRetrofitWithBackgroundExecutorProvider;
  private Provider<ResourceProvider> provideResourceProvider;
  private Provider<UserDataPersister> provideLicensePersisterProvider;
  private Provider<AppPreferenceHelper> providesAppPreferenceHelper$app_releaseProvider;
  private Provider<EventBus> providesEventBusProvider;
  private Provider<DataBaseManager> providesDataBaseManagerProvider;
  private Provider<DualCache<List<Contact>>> providesContactsCache$app_releaseProvider;
  private Provider<UserData> provideUserDataProvider;
  private Provider<UserPreferenceHelper> provideUserPreferenceHelperProvider;
  private Provider<AppUsageTracker> providesAppUsageTracker$app_releaseProvider;
  private Provider<LicenseService> provideLicenseServiceProvider;
  private Provider<LoginService> provideLoginServiceProvider;
  private Provider<ApplicationServices> providesApplicationServices$app_releaseProvider;
  private Provider<ResourceService> provideSoltenorResourceServiceProvider;
  private Provider<MoshiConverterFactory> providesMoshiConverterFactoryProvider;
  private Provider<SoltenorAnalyticsService> provideSoltenorAnalyticsServiceProvider;
  private Provider<PresentationService> providePresentationServiceProvider;
  private Provider<StorageModel> providesAppStorageModel$app_releaseProvider;
  private Provider<Handler> providesMainHandler$app_releaseProvider;
  private Provider<AnalyticsManager> providesGlassBox$app_releaseProvider;
  private Provider<RosettaService> provideRosettaServiceProvider;
  private Provider<DataBaseProvider> providesDataBaseProvider;
  private Provider<BluetoothCompat> providesBluetoothCompat$app_releaseProvider;
  private Provider<BleClicker> providesBleClicker$app_releaseProvider;
  private Provider<VimeoService> provideVideoServiceProvider;
  private Provider<BleFollower> providesBleFollower$app_releaseProvider;
  private Provider<CollaboratorsService> provideCollaboratorServiceProvider;
  private Provider<CommentsService> provideCommentsServiceProvider;
  private Provider<OnBoardingNotificationLogger> providesOnboardingNotificationLogger$app_releaseProvider;
  private Provider<LogSender> providesGlassBoxLogger$app_releaseProvider;
  private Provider<DevLogSender> providesGlassBoxDevLogger$app_releaseProvider;
  private Provider<CommonsLogger> provideCommonsLogger$app_releaseProvider;
  private Provider<GroupService> provideGroupServiceProvider;
  private Provider<DualCache<List<SoltenorFolder>>> providesFolderListCacheProvider;
  private Provider<LoginConfiguration> provideLoginConfigurationProvider;
  private Provider<SoltenorDocumentParser> providesSoltenorDocumentParser$app_releaseProvider;
  private Provider<EngineHttpService> providesEngineHttpServiceProvider;
  private Provider<LoginModel> provideLoginModelProvider;
  private Provider<DownloadNotificationHandler> providesDownloadNotificationHandler$app_releaseProvider;
  private Provider<Migrator> providesMigrator$app_releaseProvider;
  private Provider<BrowserAvailabilityLogger> provideBrowserAvailabilityLogger$app_releaseProvider;
  private Provider<ContactsService> provideContactsServiceProvider;
  private Provider<SoltenorDownloadModel> providesSoltenorDownloadModelProvider;
  private Provider<SoltenorDownloadPresenter> providesSoltenorDownloadPresenterProvider;
  private Provider<PicassoTools> providePicassoToolsProvider;
  private Provider<AppActivityTracker> providesAppActivityTrackerProvider;
  private Provider<LiveSessionFactory> providesLiveSessionFactoryProvider;
  private Provider<OnBoardingNotificationHandler> providesOnboardingNotificationHandler$app_releaseProvider;
  private Provider<OnBoardingNotificationPresenter> providesOnboardingNotificationPresenter$app_releaseProvider;
  private Provider<SoltenorFoldersModel> provideFoldersModelProvider;
  private Provider<AppShortcutsProvider> provideAppShortcutsProvider;

  /**
   * Step order matters here. Each create call reads the current value of the fields it is given,
   * so a provider must be assigned above every line that passes it. Moving a dependency below its
   * consumer hands that consumer a null provider.
   */
  private void initialize(final AppModule appModule, final ConfigModule configModule, final NetworkInfoModule networkInfoModule, final NetModule netModule, final ServiceModule serviceModule, final EventbusModule eventbusModule, final SessionModule sessionModule, final BleClickerModule bleClickerModule, final BleCompatModule bleCompatModule, final ImageLoaderModule imageLoaderModule, final DataModule dataModule, final LiveSessionModule liveSessionModule, final OnBoardingNotificationModule onBoardingNotificationModule) {

    // Comes first because almost every later factory takes the context provider, including the
    // cookie jar, HTTP cache, image, database, BLE and tracker providers.
    this.providesContext$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesContext$app_releaseFactory.create(appModule));

    // The cookie jar and the HTTP cache must both be assigned before the HTTP client at 239 reads
    // them. The same cookie jar provider is later passed to the login model and the migrator.
    this.provideCookieJarProvider =
        ProviderWrapper.wrap(NetModule_ProvideCookieJarFactory.create(netModule, providesContext$app_releaseProvider));

    this.provideHttpCacheProvider =
        ProviderWrapper.wrap(NetModule_ProvideHttpCacheFactory.create(netModule, providesContext$app_releaseProvider));

    // This one client provider feeds the Picasso client and all four Retrofit builders (263, 270,
    // 275, 370). A change to it reaches image loading and every backend service.
    this.provideHttpClientProvider =
        ProviderWrapper.wrap(NetModule_ProvideHttpClientFactory.create(netModule, provideCookieJarProvider, provideHttpCacheProvider));

    // The Picasso client is built on top of the shared HTTP client, so 239 has to come first.
    this.providePicassoHttpClientProvider =
        ProviderWrapper.wrap(ImageLoaderModule_ProvidePicassoHttpClientFactory.create(imageLoaderModule, providesContext$app_releaseProvider, provideHttpClientProvider));

    // The LRU cache provider is passed both to Picasso (247) and to PicassoTools (338). Both
    // receive the same provider object.
    this.provideLruCacheProvider = ProviderWrapper.wrap(ImageLoaderModule_ProvideLruCacheFactory.create(imageLoaderModule));

    this.providePicassoProvider =
        ProviderWrapper.wrap(ImageLoaderModule_ProvidePicassoFactory.create(imageLoaderModule, providesContext$app_releaseProvider, providePicassoHttpClientProvider, provideLruCacheProvider));

    this.providesImageLoaderProvider =
        ProviderWrapper.wrap(ImageLoaderModule_ProvidesImageLoaderFactory.create(imageLoaderModule, providePicassoProvider));

    // Network info is consumed by the thumbnail loader (256) and by the download presenter (318).
    this.providesNetworkInfoProvider =
        ProviderWrapper.wrap(NetworkInfoModule_ProvidesNetworkInfoFactory.create(networkInfoModule, providesContext$app_releaseProvider));

    this.provideThumbnailLoaderProvider =
        ProviderWrapper.wrap(ImageLoaderModule_ProvideThumbnailLoaderFactory.create(imageLoaderModule, providesImageLoaderProvider, providesNetworkInfoProvider));

    // Moshi has no dependencies but is used widely: the converter factory, both thumbnail and
    // contacts caches, the folder list cache, the usage and activity trackers, the onboarding
    // presenter and the migrator. It must stay above all of them.
    this.providesMoshiProvider = ProviderWrapper.wrap(NetModule_ProvidesMoshiFactory.create(netModule));

    // Unlike most providers here, this one is assigned without ProviderWrapper.wrap. It is passed
    // as is to every Retrofit factory.
    this.providesMoshiConverterFactoryProvider = NetModule_ProvidesMoshiConverterFactoryFactory.create(netModule, providesMoshiProvider);

    // The high-timeout Retrofit backs only the resource service (266). That service in turn backs
    // ResourceProvider (268) and EngineHttpService (320).
    this.provideRetrofitForHighTimeoutServicesProvider =
        ProviderWrapper.wrap(NetModule_ProvideRetrofitForHighTimeoutServicesFactory.create(netModule, provideHttpClientProvider, providesMoshiConverterFactoryProvider));

    this.provideSoltenorResourceServiceProvider = ProviderWrapper.wrap(ServiceModule_ProvideSoltenorResourceServiceFactory.create(serviceModule, provideRetrofitForHighTimeoutServicesProvider));

    this.provideResourceProvider = ProviderWrapper.wrap(NetModule_ProvideResourceProviderFactory.create(netModule, provideSoltenorResourceServiceProvider));

    // The Soltenor backend Retrofit is shared by the presentation, login, license, linker API,
    // analytics, video, comments and group services.
    this.provideRetrofitForSoltenorBackendProvider =
        ProviderWrapper.wrap(NetModule_ProvideRetrofitForSoltenorBackendFactory.create(netModule, provideHttpClientProvider, providesMoshiConverterFactoryProvider));

    this.providePresentationServiceProvider = ProviderWrapper.wrap(ServiceModule_ProvidePresentationServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    // The background-executor Retrofit backs only the Rosetta (278) and collaborators (368)
    // services.
    this.provideRetrofitWithBackgroundExecutorProvider =
        ProviderWrapper.wrap(NetModule_ProvideRetrofitWithBackgroundExecutorFactory.create(netModule, provideHttpClientProvider, providesMoshiConverterFactoryProvider));

    this.provideRosettaServiceProvider = ProviderWrapper.wrap(ServiceModule_ProvideRosettaServiceFactory.create(serviceModule, provideRetrofitWithBackgroundExecutorProvider));

    // The thumbnail colors cache needs context and Moshi. The store at 282 needs this cache and
    // the thumbnail loader from 256, so both must be assigned before it.
    this.providesThumbnailColorsCacheProvider = ProviderWrapper.wrap(DataModule_ProvidesThumbnailColorsCacheFactory.create(dataModule, providesContext$app_releaseProvider, providesMoshiProvider));

    this.providesThumbnailColorsStoreProvider = ProviderWrapper.wrap(DataModule_ProvidesThumbnailColorsStoreFactory.create(dataModule, providesThumbnailColorsCacheProvider, provideThumbnailLoaderProvider));

    // The download notification handler shares the image loader provider from 250.
    this.providesDownloadNotificationHandler$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesDownloadNotificationHandler$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesImageLoaderProvider));

    // The database manager must precede the storage model (288), user data (296) and database
    // provider (304), which all take it.
    this.providesDataBaseManagerProvider = ProviderWrapper.wrap(DataModule_ProvidesDataBaseManagerFactory.create(dataModule, providesContext$app_releaseProvider));

    this.providesSoltenorStorageModelProvider = ProviderWrapper.wrap(DataModule_ProvidesSoltenorStorageModelFactory.create(dataModule, providesDataBaseManagerProvider));

    this.providesSoltenorDocumentParser$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesSoltenorDocumentParser$app_releaseFactory.create(appModule));

    // Assigned without ProviderWrapper.wrap, and it must come before the license persister at 294,
    // which takes it.
    this.provideUserPreferenceHelperProvider = SessionModule_ProvideUserPreferenceHelperFactory.create(sessionModule);

    // The license persister is used by user data (296), the login model (344) and the folders
    // model (381).
    this.provideLicensePersisterProvider = ProviderWrapper.wrap(SessionModule_ProvideLicensePersisterFactory.create(sessionModule, providesContext$app_releaseProvider, provideUserPreferenceHelperProvider));

    // User data needs the license persister and the database manager first. It is then consumed by
    // both BLE providers, the tutorial manager, the login model, the migrator and the folders
    // model.
    this.provideUserDataProvider = ProviderWrapper.wrap(SessionModule_ProvideUserDataFactory.create(sessionModule, provideLicensePersisterProvider, providesDataBaseManagerProvider));

    // A single main-handler provider is shared by the BLE clicker (300) and the BLE follower
    // (364).
    this.providesMainHandler$app_releaseProvider = ProviderWrapper.wrap(BleClickerModule_ProvidesMainHandler$app_releaseFactory.create(bleClickerModule));

    this.providesBleClicker$app_releaseProvider = ProviderWrapper.wrap(BleClickerModule_ProvidesBleClicker$app_releaseFactory.create(bleClickerModule, providesContext$app_releaseProvider, provideUserDataProvider, providesMainHandler$app_releaseProvider));

    // BluetoothCompat is taken only by the BLE follower at 364. The clicker at 300 does not
    // receive it.
    this.providesBluetoothCompat$app_releaseProvider = ProviderWrapper.wrap(BleCompatModule_ProvidesBluetoothCompat$app_releaseFactory.create(bleCompatModule, providesContext$app_releaseProvider));

    this.providesDataBaseProvider = ProviderWrapper.wrap(DataModule_ProvidesDataBaseProviderFactory.create(dataModule, providesDataBaseManagerProvider));

    // The GlassBox provider feeds both GlassBox loggers (308, 332) and the login model (344).
    this.providesGlassBox$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesGlassBox$app_releaseFactory.create(appModule, providesContext$app_releaseProvider));

    this.providesGlassBoxLogger$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesGlassBoxLogger$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesGlassBox$app_releaseProvider));

    // The app preference helper must precede the usage tracker, activity tracker, onboarding
    // presenter, migrator and browser availability logger, all of which take it.
    this.providesAppPreferenceHelper$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesAppPreferenceHelper$app_releaseFactory.create(appModule));

    this.providesAppUsageTracker$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesAppUsageTracker$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesAppPreferenceHelper$app_releaseProvider, providesMoshiProvider));

    // Remote config is read by the activity tracker (322) and the onboarding presenter (328), so
    // it sits above both.
    this.providesRemoteConfig$app_releaseProvider = ProviderWrapper.wrap(ConfigModule_ProvidesRemoteConfig$app_releaseFactory.create(configModule, providesContext$app_releaseProvider));

    this.providesSoltenorDownloadModelProvider = ProviderWrapper.wrap(DataModule_ProvidesSoltenorDownloadModelFactory.create(dataModule, providesContext$app_releaseProvider, providesSoltenorStorageModelProvider));

    this.providesSoltenorDownloadPresenterProvider = ProviderWrapper.wrap(DataModule_ProvidesSoltenorDownloadPresenterFactory.create(dataModule, providesSoltenorDownloadModelProvider, providesNetworkInfoProvider, providesSoltenorStorageModelProvider));

    this.providesEngineHttpServiceProvider = ProviderWrapper.wrap(NetModule_ProvidesEngineHttpServiceFactory.create(netModule, provideSoltenorResourceServiceProvider));

    // The activity tracker must be assigned before the onboarding presenter at 328, which takes
    // it.
    this.providesAppActivityTrackerProvider = ProviderWrapper.wrap(AppModule_ProvidesAppActivityTrackerFactory.create(appModule, providesContext$app_releaseProvider, providesAppPreferenceHelper$app_releaseProvider, providesMoshiProvider, providesRemoteConfig$app_releaseProvider));

    this.providesOnboardingNotificationHandler$app_releaseProvider = ProviderWrapper.wrap(OnBoardingNotificationModule_ProvidesOnboardingNotificationHandler$app_releaseFactory.create(onBoardingNotificationModule, providesContext$app_releaseProvider, providesImageLoaderProvider));

    this.providesOnboardingNotificationLogger$app_releaseProvider = ProviderWrapper.wrap(OnBoardingNotificationModule_ProvidesOnboardingNotificationLogger$app_releaseFactory.create(onBoardingNotificationModule));

    // The presenter takes seven providers: context, activity tracker, notification handler,
    // preference helper, notification logger, remote config and Moshi. All of them are assigned
    // above.
    this.providesOnboardingNotificationPresenter$app_releaseProvider = ProviderWrapper.wrap(OnBoardingNotificationModule_ProvidesOnboardingNotificationPresenter$app_releaseFactory.create(onBoardingNotificationModule, providesContext$app_releaseProvider, providesAppActivityTrackerProvider, providesOnboardingNotificationHandler$app_releaseProvider, providesAppPreferenceHelper$app_releaseProvider, providesOnboardingNotificationLogger$app_releaseProvider, providesRemoteConfig$app_releaseProvider, providesMoshiProvider));

    this.provideLoginConfigurationProvider = ProviderWrapper.wrap(SessionModule_ProvideLoginConfigurationFactory.create(sessionModule));

    this.providesGlassBoxDevLogger$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesGlassBoxDevLogger$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesGlassBox$app_releaseProvider));

    // The commons logger wraps the GlassBox dev logger, so 332 must come first.
    this.provideCommonsLogger$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvideCommonsLogger$app_releaseFactory.create(appModule, providesGlassBoxDevLogger$app_releaseProvider));

    this.providesTutorialManager$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesTutorialManager$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, provideUserDataProvider));

    this.providePicassoToolsProvider = ProviderWrapper.wrap(ImageLoaderModule_ProvidePicassoToolsFactory.create(imageLoaderModule, provideLruCacheProvider));

    // The login and license services are both required by the login model at 344.
    this.provideLoginServiceProvider = ProviderWrapper.wrap(ServiceModule_ProvideLoginServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    this.provideLicenseServiceProvider = ProviderWrapper.wrap(ServiceModule_ProvideLicenseServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    // The login model receives the same cookie jar provider that the HTTP client uses, along with
    // the license persister, user data and GlassBox.
    this.provideLoginModelProvider = ProviderWrapper.wrap(SessionModule_ProvideLoginModelFactory.create(sessionModule, provideLoginServiceProvider, provideLicenseServiceProvider, provideCookieJarProvider, provideLicensePersisterProvider, provideUserDataProvider, providesGlassBox$app_releaseProvider));

    this.providesTapAdapter$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesTapAdapter$app_releaseFactory.create(appModule));

    // The migrator takes the cookie jar, user data, Moshi, database provider and document parser.
    // These are assigned at 233, 296, 259, 304 and 290.
    this.providesMigrator$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesMigrator$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesAppPreferenceHelper$app_releaseProvider, provideCookieJarProvider, provideUserDataProvider, providesMoshiProvider, providesDataBaseProvider, providesSoltenorDocumentParser$app_releaseProvider));

    // Assigned without ProviderWrapper.wrap. It must precede ApplicationServices at 352.
    this.provideBrowserAvailabilityLogger$app_releaseProvider = AppModule_ProvideBrowserAvailabilityLogger$app_releaseFactory.create(appModule, providesAppPreferenceHelper$app_releaseProvider);

    // ApplicationServices depends on the migrator and the browser availability logger, so it has
    // to follow 348 and 350.
    this.providesApplicationServices$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesApplicationServices$app_releaseFactory.create(appModule, providesContext$app_releaseProvider, providesMigrator$app_releaseProvider, provideBrowserAvailabilityLogger$app_releaseProvider));

    this.providesEventBusProvider = ProviderWrapper.wrap(EventbusModule_ProvidesEventBusFactory.create(eventbusModule));

    this.providesAppStorageModel$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesAppStorageModel$app_releaseFactory.create(appModule, providesContext$app_releaseProvider));

    this.providesSoltenorLinkerAPIProvider = ProviderWrapper.wrap(ServiceModule_ProvidesSoltenorLinkerAPIFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    this.provideSoltenorAnalyticsServiceProvider = ProviderWrapper.wrap(ServiceModule_ProvideSoltenorAnalyticsServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    this.provideVideoServiceProvider = ProviderWrapper.wrap(ServiceModule_ProvideVideoServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    // The follower takes the same main-handler provider as the clicker, plus BluetoothCompat from
    // 302.
    this.providesBleFollower$app_releaseProvider = ProviderWrapper.wrap(BleClickerModule_ProvidesBleFollower$app_releaseFactory.create(bleClickerModule, providesContext$app_releaseProvider, providesBluetoothCompat$app_releaseProvider, provideUserDataProvider, providesMainHandler$app_releaseProvider));

    this.provideCommentsServiceProvider = ProviderWrapper.wrap(ServiceModule_ProvideCommentsServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    this.provideCollaboratorServiceProvider = ProviderWrapper.wrap(ServiceModule_ProvideCollaboratorServiceFactory.create(serviceModule, provideRetrofitWithBackgroundExecutorProvider));

    // This Retrofit uses the same client and converter as the others. Its only consumer is the
    // contacts service at 373, so it can sit this late.
    this.provideRetrofitForContactsBackendProvider =
        ProviderWrapper.wrap(NetModule_ProvideRetrofitForContactsBackendFactory.create(netModule, provideHttpClientProvider, providesMoshiConverterFactoryProvider));

    this.provideContactsServiceProvider = ProviderWrapper.wrap(ServiceModule_ProvideContactsServiceFactory.create(serviceModule, provideRetrofitForContactsBackendProvider));

    // The contacts cache is built from Moshi alone and takes no context.
    this.providesContactsCache$app_releaseProvider = ProviderWrapper.wrap(AppModule_ProvidesContactsCache$app_releaseFactory.create(appModule, providesMoshiProvider));

    this.provideGroupServiceProvider = ProviderWrapper.wrap(ServiceModule_ProvideGroupServiceFactory.create(serviceModule, provideRetrofitForSoltenorBackendProvider));

    this.providesFolderListCacheProvider = ProviderWrapper.wrap(DataModule_ProvidesFolderListCacheFactory.create(dataModule, providesMoshiProvider));

    // The folders model needs the group service, the folder list cache, user data and the license
    // persister. All four are assigned above it.
    this.provideFoldersModelProvider = ProviderWrapper.wrap(DataModule_ProvideFoldersModelFactory.create(dataModule, provideGroupServiceProvider, providesFolderListCacheProvider, provideUserDataProvider, provideLicensePersisterProvider));

    this.providesLiveSessionFactoryProvider = ProviderWrapper.wrap(LiveSessionModule_ProvidesLiveSessionFactoryFactory.create(liveSessionModule));

    // Assigned without ProviderWrapper.wrap. It depends only on context and the image loader.
    this.provideAppShortcutsProvider = AppModule_ProvideAppShortcutsProviderFactory.create(appModule, providesContext$app_releaseProvider, providesImageLoaderProvider);
  }

}
