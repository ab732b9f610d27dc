/*
 * Supplies RemoteConfig via Dagger's Factory interface: get() fetches a Context from its provider
 * and hands it to ConfigModule's provides method through the static helper, which throws if that
 * method returns null.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.abtest.RemoteConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvidesRemoteConfig$app_releaseFactory
    implements Factory<RemoteConfig> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  public ConfigModule_ProvidesRemoteConfig$app_releaseFactory(
      ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfig get() {
    // The Context is fetched anew from contextProvider on each call, and this class keeps no
    // result, so repeated get() calls invoke the module method again.
    return providesRemoteConfig$app_release(module, contextProvider.get());
  }

  public static ConfigModule_ProvidesRemoteConfig$app_releaseFactory create(
      ConfigModule module, Provider<Context> contextProvider) {
    return new ConfigModule_ProvidesRemoteConfig$app_releaseFactory(module, contextProvider);
  }

  public static RemoteConfig providesRemoteConfig$app_release(
      ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesRemoteConfig$app_release(context));
  }
}
