/*
 * Supplies a RosettaService by calling NetModule.provideRosettaService with a Retrofit taken from
 * its provider each time get runs, and refuses to return null.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.preziopen.xml.RosettaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideRosettaServiceFactory implements Factory<RosettaService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideRosettaServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RosettaService get() {  
    // The Retrofit provider is queried on each get, so whether services share one Retrofit depends
    // on how that provider is bound, not on this class.
    return Preconditions.checkNotNull(
        module.provideRosettaService(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RosettaService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideRosettaServiceFactory(module, retrofitProvider);
  }
}
