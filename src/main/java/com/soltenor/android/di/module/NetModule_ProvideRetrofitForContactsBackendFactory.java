/*
 * Supplies a Retrofit instance for the contacts backend binding: get() takes a Call.Factory and a
 * MoshiConverterFactory from their providers and passes both to
 * NetModule.provideRetrofitForContactsBackend. It has the same constructor shape as the other
 * Retrofit factories here; only the module method it calls sets it apart.
 */
package com.soltenor.android.di.module;

import javax.inject.Provider;

import okhttp3.Call;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideRetrofitForContactsBackendFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Call.Factory> httpClientProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  public NetModule_ProvideRetrofitForContactsBackendFactory(
      NetModule module,
      Provider<Call.Factory> httpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The HTTP client is fetched before the converter factory, and both are fetched on each call,
    // so each get() returns whatever the module builds from them at that moment.
    return provideRetrofitForContactsBackend(
        module, httpClientProvider.get(), moshiConverterFactoryProvider.get());
  }

  public static NetModule_ProvideRetrofitForContactsBackendFactory create(
      NetModule module,
      Provider<Call.Factory> httpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    return new NetModule_ProvideRetrofitForContactsBackendFactory(
        module, httpClientProvider, moshiConverterFactoryProvider);
  }

  public static Retrofit provideRetrofitForContactsBackend(
      NetModule instance, Call.Factory httpClient, MoshiConverterFactory moshiConverterFactory) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofitForContactsBackend(httpClient, moshiConverterFactory));
  }
}
