/*
 * Supplies MobileService from the default Retrofit through ServiceModule.provideMobileService,
 * with a null check on the result.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.mobileservice.MobileService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideMobileServiceFactory
    implements Factory<MobileService> {
  private final ServiceModule module;

  /**
   * Held as a Provider, not a Retrofit, so building this factory does not force a Retrofit to
   * exist yet.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideMobileServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MobileService get() {
    return provideMobileService(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; both store the references given without checking them.
   */
  public static ServiceModule_ProvideMobileServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideMobileServiceFactory(module, retrofitProvider);
  }

  public static MobileService provideMobileService(ServiceModule module, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideMobileService(retrofit));
  }
}
