package com.soltenor.android.di.module;

import com.soltenor.android.network.preziopen.xml.RosettaService;

import dagger.a.a_2;
import dagger.a.c;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the RosettaService. Its only input is the Retrofit from the provider, so rebinding that
 * Retrofit changes the base URL and converters this service uses.
 */
public final class NetModule_ProvideRosettaServiceFactory implements a_2<RosettaService> {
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
    return c.a(
        module.provideRosettaService(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<RosettaService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideRosettaServiceFactory(module, retrofitProvider);
  }
}
