/*
 * Supplies a ResourceProvider by passing a ResourceService from its provider to
 * NetModule.provideResourceProvider. The static helper turns a null from the module into an
 * exception. get() keeps no state, so every call asks the module again.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.resource.ResourceService;
import com.soltenor.android.viewer.resource.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final NetModule module;

  private final Provider<ResourceService> resourceServiceProvider;

  public NetModule_ProvideResourceProviderFactory(
      NetModule module, Provider<ResourceService> resourceServiceProvider) {
    this.module = module;
    this.resourceServiceProvider = resourceServiceProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider(module, resourceServiceProvider.get());
  }

  public static NetModule_ProvideResourceProviderFactory create(
      NetModule module, Provider<ResourceService> resourceServiceProvider) {
    return new NetModule_ProvideResourceProviderFactory(module, resourceServiceProvider);
  }

  /**
   * Takes the ResourceService directly, so code that already holds one can build a
   * ResourceProvider without a Provider wrapper.
   */
  public static ResourceProvider provideResourceProvider(
      NetModule instance, ResourceService resourceService) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideResourceProvider(resourceService));
  }
}
