/*
 * Supplies CommentsService by resolving the Retrofit provider and passing the result to
 * ServiceModule.provideCommentsService, which turns it into a service proxy.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.comments.CommentsService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideCommentsServiceFactory
    implements Factory<CommentsService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideCommentsServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentsService get() {
    // No caching: each get() fetches a Retrofit and calls the module again, so holding one service
    // instance is left to however the caller wraps this factory.
    return provideCommentsService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideCommentsServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCommentsServiceFactory(module, retrofitProvider);
  }

  public static CommentsService provideCommentsService(ServiceModule module, Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null, instead of letting null reach
    // an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideCommentsService(retrofit));
  }
}
