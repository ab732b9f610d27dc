/*
 * Supplies a LogService by taking a Retrofit from retrofitProvider on each get() and passing it to
 * ServiceModule.provideLogService. The static provideLogService checks the module's result and
 * throws a NullPointerException carrying the @Provides message if it is null, so callers never
 * receive null.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.log.LogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvideLogServiceFactory implements Factory<LogService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideLogServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogService get() {
    // Each call queries retrofitProvider again, so whether the same Retrofit comes back depends on
    // that provider's scope.
    return provideLogService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideLogServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideLogServiceFactory(module, retrofitProvider);
  }

  public static LogService provideLogService(
      ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideLogService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
