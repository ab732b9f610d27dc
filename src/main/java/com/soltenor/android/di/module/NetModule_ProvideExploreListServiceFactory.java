/*
 * Dagger provider that builds an ExploreListService by handing the Retrofit instance from its
 * provider to NetModule.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.prezilist.explore.ExploreListService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideExploreListServiceFactory implements Factory <ExploreListService> {
  private final NetModule module;
  private final Provider <Retrofit> retrofitProvider;

  public NetModule_ProvideExploreListServiceFactory(
      NetModule module,
      Provider <Retrofit> retrofitProvider) {
    
    // Null checks here happen only with assertions enabled; otherwise a null argument surfaces at
    // the first get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExploreListService get() {  
    // Asks the provider for Retrofit and the module for a new service on every call; a null
    // service throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideExploreListService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExploreListService> create(
      NetModule module,
      Provider <Retrofit> retrofitProvider) {  
    return new NetModule_ProvideExploreListServiceFactory(module, retrofitProvider);
  }
}
