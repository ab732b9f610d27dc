/*
 * Supplies an OkHttp CookieJar by passing a Context from its provider to
 * NetModule.provideCookieJar; the static helper rejects a null result from the module.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.CookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  private final NetModule module;

  private final Provider<Context> contextProvider;

  public NetModule_ProvideCookieJarFactory(NetModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CookieJar get() {
    // The Context is resolved per call, so each get() asks the module for a CookieJar again
    // instead of reusing an earlier one.
    return provideCookieJar(module, contextProvider.get());
  }

  public static NetModule_ProvideCookieJarFactory create(
      NetModule module, Provider<Context> contextProvider) {
    return new NetModule_ProvideCookieJarFactory(module, contextProvider);
  }

  public static CookieJar provideCookieJar(NetModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieJar(context));
  }
}
