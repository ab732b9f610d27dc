/*
 * Supplies the Retrofit for the follows backend. Each get call fetches one value from the e
 * provider and one Call.Factory from the HTTP client provider, in that order, and passes both to
 * NetModule.provideRetrofitForFollowsBackend. The result is checked for null before it is
 * returned.
 */
package com.soltenor.android.di.module;

import com.google.gson.e;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Call;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitForFollowsBackendFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<e> gsonProvider;

  private final Provider<Call.Factory> httpClientProvider;

  /**
   * These asserts guard each argument only when assertions are enabled; otherwise a null provider
   * is stored and shows up as an exception inside get.
   */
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
    return Preconditions.checkNotNull(
        module.provideRetrofitForFollowsBackend(gsonProvider.get(), httpClientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetModule module, Provider<e> gsonProvider, Provider<Call.Factory> httpClientProvider) {  
    return new NetModule_ProvideRetrofitForFollowsBackendFactory(module, gsonProvider, httpClientProvider);
  }
}
