/*
 * Supplies the SoltenorAnalyticsService: get asks the Retrofit provider for an instance, passes it
 * to NetModule.provideSoltenorAnalyticsService and checks the result for null. Nothing is cached
 * here, so every get call runs the module method again.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.analytics.SoltenorAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideSoltenorAnalyticsServiceFactory implements Factory<SoltenorAnalyticsService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideSoltenorAnalyticsServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SoltenorAnalyticsService get() {  
    return Preconditions.checkNotNull(
        module.provideSoltenorAnalyticsService(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory typed as Factory of SoltenorAnalyticsService, with no checks beyond the
   * constructor's.
   */
  public static Factory<SoltenorAnalyticsService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideSoltenorAnalyticsServiceFactory(module, retrofitProvider);
  }
}
