package com.soltenor.android.di.module;

import com.google.gson.e;

import dagger.a.a_2;
import dagger.a.c;

import javax.inject.Provider;

import okhttp3.Call;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitForFollowsBackendFactory implements a_2<Retrofit> {
  private final NetModule module;

  private final Provider<e> gsonProvider;

  private final Provider<Call.Factory> httpClientProvider;

  public NetModule_ProvideRetrofitForFollowsBackendFactory(NetModule module, Provider<e> gsonProvider, Provider<Call.Factory> httpClientProvider) {  
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {  
    return c.a(
        module.provideRetrofitForFollowsBackend(gsonProvider.get(), httpClientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<Retrofit> create(NetModule module, Provider<e> gsonProvider, Provider<Call.Factory> httpClientProvider) {  
    return new NetModule_ProvideRetrofitForFollowsBackendFactory(module, gsonProvider, httpClientProvider);
  }
}
