/*
 * Supplies a SoltenorLinkService by passing a Retrofit from its provider to
 * NetModule.providesSoltenorLinkerAPI whenever get is called, and throws if the module returns
 * null.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.share.SoltenorLinkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesSoltenorLinkerAPIFactory implements Factory<SoltenorLinkService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Both arguments are asserted non-null only when assertions are enabled; otherwise a null
   * provider is kept and fails with a NullPointerException inside get.
   */
  public NetModule_ProvidesSoltenorLinkerAPIFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SoltenorLinkService get() {  
    // The module method is named providesSoltenorLinkerAPI while this factory yields a
    // SoltenorLinkService. Renaming either side means keeping this call in step.
    return Preconditions.checkNotNull(
        module.providesSoltenorLinkerAPI(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a fresh factory on each call.
   */
  public static Factory<SoltenorLinkService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvidesSoltenorLinkerAPIFactory(module, retrofitProvider);
  }
}
