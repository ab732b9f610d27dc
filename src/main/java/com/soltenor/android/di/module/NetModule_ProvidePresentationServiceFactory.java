package com.soltenor.android.di.module;

import com.soltenor.android.network.preziopen.PresentationService;

import dagger.a.a_2;
import dagger.a.c;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies a PresentationService built by the module from the Retrofit the provider yields.
 * Nothing is cached here, so the module method runs again on every get.
 */
public final class NetModule_ProvidePresentationServiceFactory implements a_2<PresentationService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidePresentationServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PresentationService get() {  
    return c.a(
        module.providePresentationService(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<PresentationService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvidePresentationServiceFactory(module, retrofitProvider);
  }
}
