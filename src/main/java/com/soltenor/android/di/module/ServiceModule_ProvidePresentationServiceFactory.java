/*
 * Supplies PresentationService by resolving the default Retrofit provider and passing it to
 * ServiceModule.providePresentationService.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.preziopen.PresentationService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvidePresentationServiceFactory
    implements Factory<PresentationService> {
  private final ServiceModule module;

  /**
   * Read once per get(), so successive calls can receive different Retrofit instances if the
   * provider is unscoped.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidePresentationServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PresentationService get() {
    return providePresentationService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvidePresentationServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidePresentationServiceFactory(module, retrofitProvider);
  }

  /**
   * Static entry point that skips the provider; it still routes through the module instance and
   * the null check, so a null module or a null result fails here.
   */
  public static PresentationService providePresentationService(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.providePresentationService(retrofit));
  }
}
