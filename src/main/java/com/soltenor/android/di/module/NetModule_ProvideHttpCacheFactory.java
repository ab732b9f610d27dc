/*
 * Supplies an OkHttp Cache by passing a Context from its provider to NetModule.provideHttpCache,
 * and throws if the module returns null.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final NetModule module;

  private final Provider<Context> contextProvider;

  public NetModule_ProvideHttpCacheFactory(NetModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // Nothing is stored between calls; each get() calls the module again with a freshly obtained
    // Context.
    return provideHttpCache(module, contextProvider.get());
  }

  public static NetModule_ProvideHttpCacheFactory create(
      NetModule module, Provider<Context> contextProvider) {
    return new NetModule_ProvideHttpCacheFactory(module, contextProvider);
  }

  /**
   * Callers that already hold a Context can use this directly and skip the provider.
   */
  public static Cache provideHttpCache(NetModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpCache(context));
  }
}
