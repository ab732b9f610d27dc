/*
 * Supplies LoginService by handing a Retrofit from its provider to
 * ServiceModule.provideLoginService.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.login.LoginService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideLoginServiceFactory
    implements Factory<LoginService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideLoginServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginService get() {
    // Resolves the Retrofit provider on every call and returns whatever the module builds from it;
    // no instance is kept here.
    return provideLoginService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideLoginServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideLoginServiceFactory(module, retrofitProvider);
  }

  public static LoginService provideLoginService(ServiceModule module, Retrofit retrofit) {
    // Fails with NullPointerException if the module returns null, so a broken binding is caught
    // where it is built.
    return Preconditions.checkNotNullFromProvides(module.provideLoginService(retrofit));
  }
}
