/*
 * Supplies a ResourceService by handing a Retrofit from its provider to
 * NetModule.provideSoltenorResourceService on each get call, and fails if that call returns null.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.resource.ResourceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideSoltenorResourceServiceFactory implements Factory<ResourceService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideSoltenorResourceServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    // These asserts only check when the JVM runs with assertions enabled, so a null module or
    // provider would otherwise be stored and fail at the first get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResourceService get() {  
    return Preconditions.checkNotNull(
        module.provideSoltenorResourceService(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideSoltenorResourceServiceFactory(module, retrofitProvider);
  }
}
