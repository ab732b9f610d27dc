/*
 * Provides a NetworkInfo2 by asking AppModule.providesNetworkInfo2 for one with the Context it
 * gets from its provider. It keeps the module and the context provider, and calls both again on
 * each get().
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.service.net.NetworkInfo2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNetworkInfo2Factory implements Factory<NetworkInfo2> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesNetworkInfo2Factory(
      AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here: each call fetches the context and asks the module again. A null result
   * makes Preconditions.checkNotNull throw a NullPointerException with this message.
   */
  @Override
  public NetworkInfo2 get() {
    return Preconditions.checkNotNull(
        module.providesNetworkInfo2(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkInfo2> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesNetworkInfo2Factory(module, contextProvider);
  }
}
