/*
 * Supplies an EngineHttpService by passing a ResourceService from its provider to
 * NetModule.providesEngineHttpService; the helper rejects a null result. The ResourceProvider
 * factory in this package takes the same ResourceService input type.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.resource.ResourceService;
import com.soltenor.android.viewer.resource.EngineHttpService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesEngineHttpServiceFactory implements Factory<EngineHttpService> {
  private final NetModule module;

  private final Provider<ResourceService> resourceServiceProvider;

  public NetModule_ProvidesEngineHttpServiceFactory(
      NetModule module, Provider<ResourceService> resourceServiceProvider) {
    this.module = module;
    this.resourceServiceProvider = resourceServiceProvider;
  }

  @Override
  public EngineHttpService get() {
    // The service is fetched per call and the result is not kept, so each get() runs the module
    // method again.
    return providesEngineHttpService(module, resourceServiceProvider.get());
  }

  public static NetModule_ProvidesEngineHttpServiceFactory create(
      NetModule module, Provider<ResourceService> resourceServiceProvider) {
    return new NetModule_ProvidesEngineHttpServiceFactory(module, resourceServiceProvider);
  }

  public static EngineHttpService providesEngineHttpService(
      NetModule instance, ResourceService resourceService) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesEngineHttpService(resourceService));
  }
}
