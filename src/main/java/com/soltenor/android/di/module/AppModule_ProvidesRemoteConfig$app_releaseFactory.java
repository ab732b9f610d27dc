/*
 * Supplies RemoteConfig to Dagger by calling the module's provider method with a freshly resolved
 * Context each time get runs. Nothing is cached here, so whether calls return the same instance
 * depends on the module and any scoping around this factory. A null result fails fast in
 * checkNotNull with the given message.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.abtest.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRemoteConfig$app_releaseFactory implements Factory<RemoteConfig> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesRemoteConfig$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfig get() {
    return Preconditions.checkNotNull(
        module.providesRemoteConfig$app_release(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteConfig> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesRemoteConfig$app_releaseFactory(module, contextProvider);
  }
}
