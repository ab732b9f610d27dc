/*
 * Supplies the Retrofit built by NetModule.provideRetrofitWithBackgroundExecutor from a
 * Call.Factory and a MoshiConverterFactory taken from providers. This class only forwards the two
 * inputs and checks the result for null; all configuration belongs to the module method.
 */
package com.soltenor.android.di.module;

import javax.inject.Provider;

import okhttp3.Call;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideRetrofitWithBackgroundExecutorFactory
    implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Call.Factory> httpClientProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  public NetModule_ProvideRetrofitWithBackgroundExecutorFactory(
      NetModule module,
      Provider<Call.Factory> httpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so httpClientProvider is queried before
    // moshiConverterFactoryProvider on each call.
    return provideRetrofitWithBackgroundExecutor(
        module, httpClientProvider.get(), moshiConverterFactoryProvider.get());
  }

  public static NetModule_ProvideRetrofitWithBackgroundExecutorFactory create(
      NetModule module,
      Provider<Call.Factory> httpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    return new NetModule_ProvideRetrofitWithBackgroundExecutorFactory(
        module, httpClientProvider, moshiConverterFactoryProvider);
  }

  /**
   * Lets callers that hold both inputs bypass the providers; a null from the module throws.
   */
  public static Retrofit provideRetrofitWithBackgroundExecutor(
      NetModule instance, Call.Factory httpClient, MoshiConverterFactory moshiConverterFactory) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofitWithBackgroundExecutor(httpClient, moshiConverterFactory));
  }
}
