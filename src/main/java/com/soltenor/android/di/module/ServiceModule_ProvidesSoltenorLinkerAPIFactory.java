/*
 * Defers all work to get(): the constructor and create only keep the module and provider. The
 * static providesSoltenorLinkerAPI holds the one null check, which is shared by get() and by any
 * caller that holds its own Retrofit.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.share.SoltenorLinkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SoltenorLinkService through ServiceModule's providesSoltenorLinkerAPI, using the Retrofit
 * that retrofitProvider yields.
 */
public final class ServiceModule_ProvidesSoltenorLinkerAPIFactory implements Factory<SoltenorLinkService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesSoltenorLinkerAPIFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SoltenorLinkService get() {
    // The Retrofit is fetched and the module called at each get(). What is shared between calls
    // depends on the provider and the module, not on this class.
    return providesSoltenorLinkerAPI(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvidesSoltenorLinkerAPIFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesSoltenorLinkerAPIFactory(module, retrofitProvider);
  }

  public static SoltenorLinkService providesSoltenorLinkerAPI(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesSoltenorLinkerAPI(retrofit));
  }
}
