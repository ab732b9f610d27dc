/*
 * Supplies the VimeoService binding through ServiceModule.provideVideoService, which receives the
 * Retrofit from retrofitProvider. get() repeats both steps on every call because nothing is cached
 * here.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.video.VimeoService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideVideoServiceFactory implements Factory<VimeoService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideVideoServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VimeoService get() {
    return provideVideoService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideVideoServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideVideoServiceFactory(module, retrofitProvider);
  }

  public static VimeoService provideVideoService(ServiceModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, so the graph never hands out a null
    // VimeoService from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoService(retrofit));
  }
}
