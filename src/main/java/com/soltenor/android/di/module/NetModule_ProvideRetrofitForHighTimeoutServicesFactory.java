/*
 * Supplies the Retrofit instance produced by NetModule.provideRetrofitForHighTimeoutServices from
 * a Call.Factory and a MoshiConverterFactory drawn from providers. All four Retrofit factories in
 * this package share the same result type and inputs, so which one a consumer gets is decided by
 * the module method behind it, not by anything in this class.
 */
package com.soltenor.android.di.module;

import javax.inject.Provider;

import okhttp3.Call;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideRetrofitForHighTimeoutServicesFactory
    implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Call.Factory> httpClientProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  public NetModule_ProvideRetrofitForHighTimeoutServicesFactory(
      NetModule module,
      Provider<Call.Factory> httpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Inputs are resolved in order, client then converter. This class caches nothing, so repeated
    // get() calls re-run the module method.
    return provideRetrofitForHighTimeoutServices(
        module, httpClientProvider.get(), moshiConverterFactoryProvider.get());
  }

  public static NetModule_ProvideRetrofitForHighTimeoutServicesFactory create(
      NetModule module,
      Provider<Call.Factory> httpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    return new NetModule_ProvideRetrofitForHighTimeoutServicesFactory(
        module, httpClientProvider, moshiConverterFactoryProvider);
  }

  /**
   * A null from the module raises an exception here instead of entering the graph.
   */
  public static Retrofit provideRetrofitForHighTimeoutServices(
      NetModule instance, Call.Factory httpClient, MoshiConverterFactory moshiConverterFactory) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofitForHighTimeoutServices(httpClient, moshiConverterFactory));
  }
}
