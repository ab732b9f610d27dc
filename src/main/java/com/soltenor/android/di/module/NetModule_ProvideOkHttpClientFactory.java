/*
 * Exposes an OkHttpClient by passing a Call.Factory from its provider to
 * NetModule.provideOkHttpClient, and throws if the module returns null.
 */
package com.soltenor.android.di.module;

import javax.inject.Provider;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Call.Factory> httpClientProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module, Provider<Call.Factory> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public OkHttpClient get() {
    // The input is typed only as Call.Factory, so producing an OkHttpClient from it is up to the
    // module method; this class just forwards the value.
    return provideOkHttpClient(module, httpClientProvider.get());
  }

  public static NetModule_ProvideOkHttpClientFactory create(
      NetModule module, Provider<Call.Factory> httpClientProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, httpClientProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetModule instance, Call.Factory httpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(httpClient));
  }
}
