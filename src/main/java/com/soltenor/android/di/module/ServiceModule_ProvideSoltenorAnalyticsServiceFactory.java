/*
 * Fetches the Retrofit lazily: nothing is read from retrofitProvider until get() runs. The static
 * provideSoltenorAnalyticsService lets other wiring code call the module directly with a Retrofit
 * it already holds.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.analytics.SoltenorAnalyticsService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SoltenorAnalyticsService built by ServiceModule from whatever Retrofit retrofitProvider
 * yields.
 */
public final class ServiceModule_ProvideSoltenorAnalyticsServiceFactory implements Factory<SoltenorAnalyticsService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideSoltenorAnalyticsServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SoltenorAnalyticsService get() {
    // Each call resolves retrofitProvider anew and builds through the module again. This class
    // caches nothing, so any sharing between calls comes from the provider passed in.
    return provideSoltenorAnalyticsService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideSoltenorAnalyticsServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideSoltenorAnalyticsServiceFactory(module, retrofitProvider);
  }

  public static SoltenorAnalyticsService provideSoltenorAnalyticsService(ServiceModule instance,
      Retrofit retrofit) {
    // A null from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSoltenorAnalyticsService(retrofit));
  }
}
