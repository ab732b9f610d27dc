/*
 * Dagger factory for EngineResourceProvider: get resolves a ResourceProvider, passes it to the
 * module's provider method and rejects a null result with the given message. create is the static
 * entry point and takes the same arguments as the constructor.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.viewer.resource.EngineResourceProvider;
import com.soltenor.android.viewer.resource.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesEngineResourceProviderFactory implements Factory<EngineResourceProvider> {
  private final NetModule module;
  private final Provider<ResourceProvider> resourceProvider;

  public NetModule_ProvidesEngineResourceProviderFactory(NetModule module, Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public EngineResourceProvider get() {
    // The ResourceProvider is fetched on every get, not at construction, so its binding is
    // resolved lazily and again on each call.
    return Preconditions.checkNotNull(
        module.providesEngineResourceProvider(resourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EngineResourceProvider> create(NetModule module, Provider<ResourceProvider> resourceProvider) {
    return new NetModule_ProvidesEngineResourceProviderFactory(module, resourceProvider);
  }
}
