package com.soltenor.android.di.module

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.soltenor.analytics.android.glassbox.AnalyticsManager
import com.soltenor.analytics.android.glassbox.DevLogSender
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.abtest.RemoteConfig
import com.soltenor.android.application.ApplicationServices
import com.soltenor.android.application.migration.Migrator
import com.soltenor.android.application.migration.cache.ClearContentCacheTask
import com.soltenor.android.application.migration.cookies.InvalidCookieFilter
import com.soltenor.android.application.migration.cookies.MigrateOldCookiesTask
import com.soltenor.android.application.migration.list.SoltenorListMigrator
import com.soltenor.android.application.migration.list.SoltenorStorageMigrator
import com.soltenor.android.application.migration.social.SocialDisconnect
import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentParser
import com.soltenor.android.data.db.DataBaseProvider
import com.soltenor.android.di.BuildVariantHelper
import com.soltenor.android.logging.BrowserAvailabilityLogger
import com.soltenor.android.logging.CommonsLogger
import com.soltenor.android.network.ContactListSerializer
import com.soltenor.android.network.CookieManager
import com.soltenor.android.network.contacts.Contact
import com.soltenor.android.notification.DownloadNotificationHandler
import com.soltenor.android.storage.StorageModel
import com.soltenor.android.tap.TapAdapter
import com.soltenor.android.tutorial.TutorialManager
import com.soltenor.android.usage.AppActivityTracker
import com.soltenor.android.usage.AppUsageTracker
import com.soltenor.android.utility.preferences.AppPreferenceHelper
import com.soltenor.android.utility.preferences.UserPreferenceHelper
import com.soltenor.android.viewer.image.ImageLoader
import com.soltenor.android.viewer.securepreferences.EncryptedPreferences
import com.soltenor.android.viewer.session.UserData
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider
import com.soltenor.android.viewer.shortcuts.StubShortcutsProvider
import com.soltenor.android.viewer.shortcuts.V25AppShortcutsProvider
import com.squareup.moshi.Moshi
import com.vincentbrison.openlibraries.android.dualcache.Builder
import com.vincentbrison.openlibraries.android.dualcache.DualCache
import dagger.Module
import dagger.Provides
import okhttp3.CookieJar
import javax.inject.Singleton

/**
 * Application-wide bindings built from the Application instance.
 */
@Module
class AppModule(private val application: Application) {

    @Provides
    @Singleton
    internal fun providesContext(): Context = application

    @Provides
    @Singleton
    internal fun providesAppPreferenceHelper(): AppPreferenceHelper = AppPreferenceHelper()

    @Provides
    @Singleton
    internal fun providesAppUsageTracker(context: Context, appPreferenceHelper: AppPreferenceHelper, moshi: Moshi) =
        AppUsageTracker(context, appPreferenceHelper, moshi)

    @Provides
    @Singleton
    fun providesAppActivityTracker(
        context: Context,
        appPreferenceHelper: AppPreferenceHelper,
        moshi: Moshi,
        remoteConfig: RemoteConfig
    ) = AppActivityTracker(context, appPreferenceHelper, moshi, remoteConfig)

    /**
     * ShortcutManager exists from API 25; below it the shortcuts do nothing.
     */
    @Provides
    fun provideAppShortcutsProvider(context: Context, imageLoader: ImageLoader): AppShortcutsProvider =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            V25AppShortcutsProvider(context, imageLoader)
        } else {
            StubShortcutsProvider()
        }

    @Provides
    internal fun provideBrowserAvailabilityLogger(appPreferenceHelper: AppPreferenceHelper) =
        BrowserAvailabilityLogger(appPreferenceHelper)

    @Provides
    @Singleton
    internal fun provideCommonsLogger(devLogSender: DevLogSender) = CommonsLogger(devLogSender)

    @Provides
    @Singleton
    internal fun providesAppStorageModel(context: Context) = StorageModel(context)

    @Provides
    @Singleton
    internal fun providesApplicationServices(
        context: Context,
        migrator: Migrator,
        browserAvailabilityLogger: BrowserAvailabilityLogger
    ) = ApplicationServices(context, migrator, browserAvailabilityLogger)

    /**
     * Contacts are kept in memory only, as JSON through Moshi.
     */
    @Provides
    @Singleton
    internal fun providesContactsCache(moshi: Moshi): DualCache<List<Contact>> =
        Builder<List<Contact>>("contacts_cache", 13818)
            .useSerializerInRam(1 shl 20, ContactListSerializer(moshi))
            .noDisk()
            .build()

    @Provides
    @Singleton
    internal fun providesDownloadNotificationHandler(context: Context, imageLoader: ImageLoader) =
        DownloadNotificationHandler(
            context,
            imageLoader,
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        )

    /**
     * The app id GlassBox reports is the app version.
     */
    @Provides
    @Singleton
    internal fun providesGlassBox(context: Context) = AnalyticsManager(context, "2.33.0-13818")

    @Provides
    @Singleton
    internal fun providesGlassBoxLogger(context: Context, glassBox: AnalyticsManager): LogSender = glassBox.logSender

    @Provides
    @Singleton
    internal fun providesGlassBoxDevLogger(context: Context, glassBox: AnalyticsManager): DevLogSender = glassBox.devLogSender

    /**
     * Cookie steps block, so the first request already sees the migrated cookies; the list and
     * storage migrators wait on the database and run in the background.
     */
    @Provides
    @Singleton
    internal fun providesMigrator(
        context: Context,
        preferenceHelper: AppPreferenceHelper,
        cookieJar: CookieJar,
        userData: UserData,
        moshi: Moshi,
        dataBaseProvider: DataBaseProvider,
        documentParser: SoltenorDocumentParser
    ): Migrator {
        val migrator = Migrator()
        migrator.addBlockingTask(MigrateOldCookiesTask(EncryptedPreferences(context, "cookie_prefs_file"), cookieJar))
        migrator.addBlockingTask(InvalidCookieFilter(CookieManager(cookieJar)))
        migrator.addBackgroundTask(ClearContentCacheTask(context, preferenceHelper))
        migrator.addBackgroundTask(
            SocialDisconnect(context, BuildVariantHelper.getUserDataPersisterForBuildVariant(context, UserPreferenceHelper()))
        )
        migrator.addBackgroundTask(SoltenorListMigrator(userData, context, moshi, preferenceHelper, dataBaseProvider))
        migrator.addBackgroundTask(SoltenorStorageMigrator(userData, dataBaseProvider, documentParser))
        return migrator
    }

    @Provides
    @Singleton
    internal fun providesSoltenorDocumentParser() = SoltenorDocumentParser()

    @Provides
    @Singleton
    internal fun providesTapAdapter() = TapAdapter()

    @Provides
    @Singleton
    internal fun providesTutorialManager(context: Context, userData: UserData) = TutorialManager(context, userData)
}
