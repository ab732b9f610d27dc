/*
 * Supplies a YourListService: each get call takes a Retrofit from the provider, passes it to
 * NetModule.provideYourListService and returns the result after a null check.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.prezilist.your.YourListService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideYourListServiceFactory implements Factory<YourListService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideYourListServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public YourListService get() {  
    // Preconditions.checkNotNull throws a NullPointerException carrying the message below when the
    // module returns null, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideYourListService(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<YourListService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideYourListServiceFactory(module, retrofitProvider);
  }
}
