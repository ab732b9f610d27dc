/*
 * Supplies GroupService by resolving the default Retrofit provider and delegating to
 * ServiceModule.provideGroupService.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.folders.GroupService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideGroupServiceFactory implements Factory<GroupService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideGroupServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupService get() {
    // Resolves the provider before calling the module, so a failure while building Retrofit
    // surfaces here rather than when this factory is constructed.
    return provideGroupService(module, retrofitProvider.get());
  }

  /**
   * Only stores the two arguments; neither the module nor the provider is touched until get().
   */
  public static ServiceModule_ProvideGroupServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideGroupServiceFactory(module, retrofitProvider);
  }

  public static GroupService provideGroupService(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideGroupService(retrofit));
  }
}
