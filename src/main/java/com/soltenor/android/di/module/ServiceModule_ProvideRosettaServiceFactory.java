/*
 * Supplies RosettaService by passing the Retrofit from retrofitProvider to
 * ServiceModule.provideRosettaService. The factory stores no service, so each get() asks the
 * provider and the module again.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.preziopen.xml.RosettaService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideRosettaServiceFactory implements Factory<RosettaService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideRosettaServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RosettaService get() {
    return provideRosettaService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideRosettaServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideRosettaServiceFactory(module, retrofitProvider);
  }

  public static RosettaService provideRosettaService(ServiceModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a bad
    // @Provides method fails here and not later where the service is used.
    return Preconditions.checkNotNullFromProvides(instance.provideRosettaService(retrofit));
  }
}
