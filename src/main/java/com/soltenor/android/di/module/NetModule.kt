/*
 * Builds the networking graph for Dagger: one shared OkHttp client with cookies, a 50 MiB disk
 * cache and header, host and cancellation interceptors, and several Retrofit instances that reuse
 * it with different base URLs, converters, timeouts and callback executors. The client and the
 * high-timeout Retrofit are built in the open callFactory and highTimeoutRetrofit methods, and the
 * providers call through them, so a subclass can change both. Moshi is built once per graph and
 * wrapped in a converter factory for every Retrofit.
 */
package com.soltenor.android.di.module

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.soltenor.android.di.BuildVariantHelper
import com.soltenor.android.network.ApplicationJsonAdapterFactory
import com.soltenor.android.network.CommonHeaderInterceptor
import com.soltenor.android.network.CustomConverterFactory
import com.soltenor.android.network.PersistentCookieJarWrapper
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.network.preziopen.xml.RosettaHostInterceptor
import com.soltenor.android.network.preziopen.xml.RosettaService
import com.soltenor.android.network.resource.CancellableRequestInterceptor
import com.soltenor.android.network.resource.ResourceService
import com.soltenor.android.viewer.SoltenorLoader
import com.soltenor.android.viewer.resource.EngineHttpService
import com.soltenor.android.viewer.resource.ResourceProvider
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Call
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
open class NetModule(var baseUrl: String) {
    /**
     * Interceptors run in the order they are added, so common headers are applied before the host
     * and cancellation interceptors, and any build-variant interceptors see the request last.
     */
    open fun callFactory(cookieJar: CookieJar, cache: okhttp3.Cache): okhttp3.Call.Factory =
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .cache(cache)
            .addInterceptor(CommonHeaderInterceptor(baseUrl, cookieJar))
            .addInterceptor(RosettaHostInterceptor())
            .addInterceptor(CancellableRequestInterceptor())
            .apply { BuildVariantHelper.addInterceptorsForBuildVariant(this) }
            .build()

    open fun highTimeoutRetrofit(httpClient: Call.Factory, moshiConverterFactory: MoshiConverterFactory): Retrofit {
        // The cast requires the injected factory to be an OkHttpClient; newBuilder keeps its
        // cookie jar, cache and interceptors, and only the three timeouts rise from 60 to 180
        // seconds.
        val highTimeoutClient = (httpClient as OkHttpClient)
                .newBuilder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .build()
        // Retrofit asks converter factories in order, so CustomConverterFactory gets the first
        // chance at each type and Moshi handles the rest; callbacks run on a fixed pool sized to
        // the CPU count, for example 8 threads on an 8-core device.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(CustomConverterFactory.create())
                .addConverterFactory(moshiConverterFactory)
                .callFactory(highTimeoutClient)
                .callbackExecutor(Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()))
                .build()
    }

    @Provides
    @Singleton
    fun provideCookieJar(context: Context): CookieJar =
        PersistentCookieJarWrapper(
            SetCookieCache(),
            SharedPrefsCookiePersistor(context)
        )

    @Provides
    @Singleton
    fun provideHttpCache(context: Context): okhttp3.Cache {
        val cacheSize = 50L * 1024 * 1024 //50 MiB
        val cacheDirectory = File(context.cacheDir, "http")
        return okhttp3.Cache(cacheDirectory, cacheSize)
    }

    /**
     * Goes through callFactory, so an override there becomes the one shared client for every
     * Retrofit below.
     */
    @Provides
    @Singleton
    fun provideHttpClient(cookieJar: CookieJar, cache: okhttp3.Cache): okhttp3.Call.Factory =
        callFactory(cookieJar, cache)

    /**
     * Returns the same singleton as above, narrowed by a cast; this throws ClassCastException if
     * callFactory was overridden to return another Call.Factory.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(httpClient: okhttp3.Call.Factory): OkHttpClient =
        httpClient as OkHttpClient

    /**
     * Unscoped, so each injection gets a new loader around the shared services.
     */
    @Provides
    fun provideSoltenorLoader(
        presentationService: PresentationService,
        rosettaService: RosettaService
    ): SoltenorLoader =
        SoltenorLoader(
            presentationService,
            rosettaService
        )

    @Provides
    @Singleton
    fun provideResourceProvider(resourceService: ResourceService): ResourceProvider =
        ResourceProvider(resourceService)

    /**
     * The base URL comes from the soltenor.contacts.url system property, or the default when it is
     * unset; only Moshi converts here, and callbacks use Retrofit's default executor.
     */
    @Provides
    @Named("contacts")
    @Singleton
    fun provideRetrofitForContactsBackend(
        httpClient: okhttp3.Call.Factory,
        moshiConverterFactory: MoshiConverterFactory
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("soltenor.contacts.url", "https://contacts.presentations.example"))
            .addConverterFactory(moshiConverterFactory)
            .callFactory(httpClient)
            .build()

    @Provides
    @Named("highTimeout")
    @Singleton
    fun provideRetrofitForHighTimeoutServices(
        httpClient: Call.Factory,
        moshiConverterFactory: MoshiConverterFactory
    ): Retrofit = highTimeoutRetrofit(httpClient, moshiConverterFactory)

    /**
     * Unqualified, so this is the Retrofit injected wherever no name is given; it has no callback
     * executor, unlike the backgroundExecutor variant, which is otherwise the same.
     */
    @Provides
    @Singleton
    fun provideRetrofitForSoltenorBackend(
        httpClient: Call.Factory,
        moshiConverterFactory: MoshiConverterFactory
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(CustomConverterFactory.create())
            .addConverterFactory(moshiConverterFactory)
            .callFactory(httpClient)
            .build()

    @Provides
    @Singleton
    @Named("backgroundExecutor")
    fun provideRetrofitWithBackgroundExecutor(
        httpClient: Call.Factory,
        moshiConverterFactory: MoshiConverterFactory
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(CustomConverterFactory.create())
            .addConverterFactory(moshiConverterFactory)
            .callFactory(httpClient)
            .callbackExecutor(Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()))
            .build()

    @Provides
    @Singleton
    fun providesEngineHttpService(resourceService: ResourceService): EngineHttpService =
        EngineHttpService(resourceService)

    /**
     * The companion getter builds a new Moshi on every access; this singleton keeps one for the
     * whole graph.
     */
    @Provides
    @Singleton
    fun providesMoshi(): Moshi =
        moshi

    /**
     * Unscoped: each injection gets a new factory, all wrapping the singleton Moshi.
     */
    @Provides
    fun providesMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory =
        MoshiConverterFactory.create(moshi)

    companion object {
        val moshi: Moshi
            get() = Moshi.Builder()
                .add(ApplicationJsonAdapterFactory.INSTANCE)
                .build()
    }
}
