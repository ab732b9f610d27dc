/*
 * Builds the Call.Factory binding from two inputs: the CookieJar and Cache providers feed
 * NetModule.provideHttpClient, and its non-null result is returned. The OkHttpClient and Retrofit
 * factories in this package take a Provider<Call.Factory> as an input.
 */
package com.soltenor.android.di.module;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.CookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideHttpClientFactory implements Factory<Call.Factory> {
  private final NetModule module;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<Cache> cacheProvider;

  public NetModule_ProvideHttpClientFactory(
      NetModule module, Provider<CookieJar> cookieJarProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Call.Factory get() {
    // The CookieJar is obtained before the Cache because arguments are evaluated left to right,
    // and both are fetched on every call.
    return provideHttpClient(module, cookieJarProvider.get(), cacheProvider.get());
  }

  public static NetModule_ProvideHttpClientFactory create(
      NetModule module, Provider<CookieJar> cookieJarProvider, Provider<Cache> cacheProvider) {
    return new NetModule_ProvideHttpClientFactory(module, cookieJarProvider, cacheProvider);
  }

  public static Call.Factory provideHttpClient(NetModule instance, CookieJar cookieJar, Cache cache) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideHttpClient(cookieJar, cache));
  }
}
