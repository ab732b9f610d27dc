/*
 * Supplies a PresentationService by pulling a Retrofit from its provider and passing it to
 * NetModule.providePresentationService on every get call, then rejecting a null result. The
 * constructor and create only store the module and provider.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.preziopen.PresentationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidePresentationServiceFactory implements Factory<PresentationService> {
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
    // A null from the module method throws a NullPointerException with this message instead of
    // reaching the class being injected.
    return Preconditions.checkNotNull(
        module.providePresentationService(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresentationService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvidePresentationServiceFactory(module, retrofitProvider);
  }
}
