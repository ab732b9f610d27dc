/*
 * Dagger provider that builds NetworkInformation from AppModule using a Context taken from its
 * provider.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.service.net.NetworkInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNetworkInfoFactory implements Factory <NetworkInformation> {
  private final AppModule module;
  private final Provider <Context> contextProvider;

  public AppModule_ProvidesNetworkInfoFactory(
      AppModule module,
      Provider <Context> contextProvider) {
    
    // Null checks here happen only with assertions enabled; otherwise a null argument surfaces at
    // the first get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInformation get() {  
    // Resolves the Context and calls the module on every get, with nothing cached; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesNetworkInfo(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkInformation> create(
      AppModule module,
      Provider <Context> contextProvider) {  
    return new AppModule_ProvidesNetworkInfoFactory(module, contextProvider);
  }
}
