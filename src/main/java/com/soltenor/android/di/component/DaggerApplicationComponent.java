package com.soltenor.android.di.component;

import android.content.Context;
import android.os.Handler;

import com.soltenor.analytics.android.glassbox.AnalyticsManager;
import com.soltenor.analytics.android.glassbox.DevLogSender;
import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.application.migration.Migrator;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.clicker.BleClicker;
import com.soltenor.android.ble.di.BleClickerModule;
import com.soltenor.android.ble.follower.BleFollower;
import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentParser;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionFactory;
import com.soltenor.android.commons.login.LoginConfiguration;
import com.soltenor.android.data.ThumbnailColors;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.data.db.DataBaseManager;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.di.module.AppModule;
import com.soltenor.android.di.module.AppModule_ProvideAppShortcutsProviderFactory;
import com.soltenor.android.di.module.NetModule;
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
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.network.video.VimeoService;
import com.soltenor.android.notification.DownloadNotificationHandler;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationHandler;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationLogger;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadModel;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.storage.StorageModel;
import com.soltenor.android.tap.TapAdapter;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.usage.AppActivityTracker;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.utility.preferences.UserPreferenceHelper;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.image.PicassoTools;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.resource.EngineHttpService;
import com.soltenor.android.viewer.resource.ResourceProvider;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.LruCache;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.CookieJar;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * This class implements ApplicationComponent by holding one Provider per binding and the module
 * instances those providers draw from. Create it through builder().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The module instances are final. They are fixed when the component is built and are never
   * replaced afterwards.
   */
  private final AppModule appModule;

  private final NetModule netModule;

  private final BleClickerModule bleClickerModule;

  /**
   * These provider fields are not final, so they start as null and must be assigned before any
   * get() call. A provider that reads another one must be assigned after it, or it captures a null
   * reference.
   */
  private Provider<Context> providesContext$app_releaseProvider;

  private Provider<MoshiConverterFactory> providesMoshiConverterFactoryProvider;

  private Provider<EventBus> providesEventBusProvider;

  private Provider<RemoteConfig> providesRemoteConfig$app_releaseProvider;

  private Provider<AppPreferenceHelper> providesAppPreferenceHelper$app_releaseProvider;

  private Provider<Moshi> providesMoshiProvider;

  private Provider<DataBaseProvider> providesDataBaseProvider;

  private Provider<DataBaseManager> providesDataBaseManagerProvider;

  private Provider<StorageModel> providesAppStorageModel$app_releaseProvider;

  /**
   * The three DualCache providers differ only in their element type: contact lists, folder lists
   * and thumbnail colors. Each has its own cache.
   */
  private Provider<DualCache<List<Contact>>> providesContactsCache$app_releaseProvider;

  private Provider<DualCache<List<SoltenorFolder>>> providesFolderListCacheProvider;

  private Provider<ThumbnailLoader> provideThumbnailLoaderProvider;

  private Provider<BleFollower> providesBleFollower$app_releaseProvider;

  private Provider<BluetoothCompat> providesBluetoothCompat$app_releaseProvider;

  private Provider<BleClicker> providesBleClicker$app_releaseProvider;

  private Provider<ResourceProvider> provideResourceProvider;

  private Provider<UserDataPersister> provideLicensePersisterProvider;

  private Provider<LruCache> provideLruCacheProvider;

  private Provider<DualCache<ThumbnailColors>> providesThumbnailColorsCacheProvider;

  private Provider<ThumbnailColorsStore> providesThumbnailColorsStoreProvider;

  /**
   * Four Provider<Retrofit> fields exist (here and at the high-timeout, Soltenor backend and contacts
   * backend slots). The type alone cannot tell them apart, so only the field name decides which
   * client a service is wired to. Swapping two of them compiles but routes services through the
   * wrong Retrofit instance.
   */
  private Provider<Retrofit> provideRetrofitWithBackgroundExecutorProvider;

  private Provider<EngineHttpService> providesEngineHttpServiceProvider;

  private Provider<RosettaService> provideRosettaServiceProvider;

  private Provider<DevLogSender> providesGlassBoxDevLogger$app_releaseProvider;

  private Provider<AnalyticsManager> providesGlassBox$app_releaseProvider;

  private Provider<LogSender> providesGlassBoxLogger$app_releaseProvider;

  private Provider<BrowserAvailabilityLogger> provideBrowserAvailabilityLogger$app_releaseProvider;

  private Provider<SoltenorDocumentParser> providesSoltenorDocumentParser$app_releaseProvider;

  private Provider<LiveSessionFactory> providesLiveSessionFactoryProvider;

  private Provider<TutorialManager> providesTutorialManager$app_releaseProvider;

  private Provider<AppUsageTracker> providesAppUsageTracker$app_releaseProvider;

  private Provider<AppActivityTracker> providesAppActivityTrackerProvider;

  private Provider<LoginModel> provideLoginModelProvider;

  private Provider<SoltenorFoldersModel> provideFoldersModelProvider;

  private Provider<ImageLoader> providesImageLoaderProvider;

  private Provider<AppShortcutsProvider> provideAppShortcutsProvider;

  private Provider<Handler> providesMainHandler$app_releaseProvider;

  private Provider<TapAdapter> providesTapAdapter$app_releaseProvider;

  private Provider<Migrator> providesMigrator$app_releaseProvider;

  private Provider<ApplicationServices> providesApplicationServices$app_releaseProvider;

  private Provider<CookieJar> provideCookieJarProvider;

  private Provider<NetworkInformation> providesNetworkInfoProvider;

  private Provider<Cache> provideHttpCacheProvider;

  /**
   * There are two Provider<Call.Factory> fields, this one and the Picasso one below. Like the
   * Retrofit fields, they share a type, so wiring the wrong one goes unnoticed by the compiler.
   */
  private Provider<Call.Factory> provideHttpClientProvider;

  private Provider<Retrofit> provideRetrofitForHighTimeoutServicesProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<LicenseService> provideLicenseServiceProvider;

  private Provider<UserPreferenceHelper> provideUserPreferenceHelperProvider;

  private Provider<SoltenorAnalyticsService> provideSoltenorAnalyticsServiceProvider;

  private Provider<SoltenorLinkService> providesSoltenorLinkerAPIProvider;

  private Provider<LoginConfiguration> provideLoginConfigurationProvider;

  private Provider<UserData> provideUserDataProvider;

  private Provider<Retrofit> provideRetrofitForSoltenorBackendProvider;

  private Provider<PresentationService> providePresentationServiceProvider;

  private Provider<ResourceService> provideSoltenorResourceServiceProvider;

  private Provider<SoltenorDownloadModel> providesSoltenorDownloadModelProvider;

  private Provider<SoltenorDownloadPresenter> providesSoltenorDownloadPresenterProvider;

  private Provider<SoltenorStateStorage> providesSoltenorStorageModelProvider;

  private Provider<DownloadNotificationHandler> providesDownloadNotificationHandler$app_releaseProvider;

  /**
   * This HTTP client feeds only the Picasso provider. Keep it separate from
   * provideHttpClientProvider so that image loading and API calls can be set up independently.
   */
  private Provider<Call.Factory> providePicassoHttpClientProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<PicassoTools> providePicassoToolsProvider;

  private Provider<Retrofit> provideRetrofitForContactsBackendProvider;

  private Provider<ContactsService> provideContactsServiceProvider;

  private Provider<GroupService> provideGroupServiceProvider;

  private Provider<CollaboratorsService> provideCollaboratorServiceProvider;

  private Provider<OnBoardingNotificationLogger> providesOnboardingNotificationLogger$app_releaseProvider;

  private Provider<OnBoardingNotificationPresenter> providesOnboardingNotificationPresenter$app_releaseProvider;

  private Provider<OnBoardingNotificationHandler> providesOnboardingNotificationHandler$app_releaseProvider;

  private Provider<CommonsLogger> provideCommonsLogger$app_releaseProvider;

  private Provider<VimeoService> provideVideoServiceProvider;

  private Provider<CommentsService> provideCommentsServiceProvider;

  /**
   * Each call runs the module factory again and keeps nothing, so callers may get a new
   * AppShortcutsProvider every time. The context and image loader are read from their providers
   * first, in that order. Both provider fields must already be assigned; calling this while either
   * is still null throws NullPointerException.
   */
  private AppShortcutsProvider appShortcutsProvider() {  
    return AppModule_ProvideAppShortcutsProviderFactory.provideAppShortcutsProvider(
        appModule, providesContext$app_releaseProvider.get(), providesImageLoaderProvider.get());
  }

  /**
   * Returns a new Builder on every call, so each component built this way is configured on its
   * own.
   */
  public static Builder builder() {
    return new Builder();
  }
}
