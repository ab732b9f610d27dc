/*
 * Dagger factory that supplies the Retrofit instance for the groups backend by delegating to
 * NetModule. get resolves the call factory and the Moshi converter from their providers, then
 * passes them to the static provide method, which calls the module and rejects a null result.
 */
package com.soltenor.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Call;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class NetModule_ProvideRetrofitForGroupsBackendFactory
    implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Call.Factory> httpClientProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  public NetModule_ProvideRetrofitForGroupsBackendFactory(
      NetModule module,
      Provider<Call.Factory> httpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here: each get asks both providers again and builds through the module
    // again.
    return provideRetrofitForGroupsBackend(
        module, httpClientProvider.get(), moshiConverterFactoryProvider.get());
  }

  public static NetModule_ProvideRetrofitForGroupsBackendFactory create(
      NetModule module,
      Provider<Call.Factory> httpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    return new NetModule_ProvideRetrofitForGroupsBackendFactory(
        module, httpClientProvider, moshiConverterFactoryProvider);
  }

  public static Retrofit provideRetrofitForGroupsBackend(
      NetModule instance,
      Call.Factory httpClient,
      MoshiConverterFactory moshiConverterFactory) {
    Retrofit provided =
        instance.provideRetrofitForGroupsBackend(httpClient, moshiConverterFactory);
    // checkNotNull throws NullPointerException with this message if the module returns null,
    // because the provides method is not marked Nullable.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
