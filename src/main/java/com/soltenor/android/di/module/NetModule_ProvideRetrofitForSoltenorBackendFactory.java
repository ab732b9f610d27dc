/*
 * Turns NetModule.provideRetrofitForSoltenorBackend into a Dagger Factory: get() draws a
 * Call.Factory and a MoshiConverterFactory from their providers, calls the module method through
 * the static helper, and returns its result after a null check.
 */
package com.soltenor.android.di.module;

import javax.inject.Provider;

import okhttp3.Call;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Retrofit bound through provideRetrofitForSoltenorBackend. Its parameter types match the other
 * Retrofit factories exactly.
 */
public final class NetModule_ProvideRetrofitForSoltenorBackendFactory implements Factory<Retrofit> {
  /**
   * The module instance whose provides method supplies the Retrofit; it is held for the factory's
   * lifetime and used on every get().
   */
  private final NetModule module;

  private final Provider<Call.Factory> httpClientProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  public NetModule_ProvideRetrofitForSoltenorBackendFactory(
      NetModule module,
      Provider<Call.Factory> httpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked on every call, client first, so the resulting Retrofit is built
    // from the instances those providers return at that time.
    return provideRetrofitForSoltenorBackend(
        module, httpClientProvider.get(), moshiConverterFactoryProvider.get());
  }

  public static NetModule_ProvideRetrofitForSoltenorBackendFactory create(
      NetModule module,
      Provider<Call.Factory> httpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    return new NetModule_ProvideRetrofitForSoltenorBackendFactory(
        module, httpClientProvider, moshiConverterFactoryProvider);
  }

  /**
   * Throws instead of returning null if the module method yields null.
   */
  public static Retrofit provideRetrofitForSoltenorBackend(
      NetModule instance, Call.Factory httpClient, MoshiConverterFactory moshiConverterFactory) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofitForSoltenorBackend(httpClient, moshiConverterFactory));
  }
}
