/*
 * Supplies ResourceService by handing the Retrofit from retrofitProvider to
 * ServiceModule.provideSoltenorResourceService. Construction only stores the module and provider,
 * and the Retrofit is requested once per get().
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.resource.ResourceService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideSoltenorResourceServiceFactory implements Factory<ResourceService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideSoltenorResourceServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResourceService get() {
    return provideSoltenorResourceService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideSoltenorResourceServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideSoltenorResourceServiceFactory(module, retrofitProvider);
  }

  public static ResourceService provideSoltenorResourceService(ServiceModule instance,
      Retrofit retrofit) {
    // The static form takes a ready Retrofit. checkNotNullFromProvides turns a null result from
    // the module into a NullPointerException at this point, so get() and direct callers share one
    // null check.
    return Preconditions.checkNotNullFromProvides(instance.provideSoltenorResourceService(retrofit));
  }
}
