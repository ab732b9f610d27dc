/*
 * Supplies LicenseService from the default Retrofit binding through
 * ServiceModule.provideLicenseService, rejecting a null result.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.license.LicenseService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideLicenseServiceFactory
    implements Factory<LicenseService> {
  /**
   * The module instance is required because provideLicenseService is an instance method, not a
   * static one.
   */
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideLicenseServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LicenseService get() {
    // Calls the module afresh on each get(); keeping a single instance per component depends on
    // the caller wrapping this factory in a scoped provider.
    return provideLicenseService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideLicenseServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideLicenseServiceFactory(module, retrofitProvider);
  }

  public static LicenseService provideLicenseService(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideLicenseService(retrofit));
  }
}
