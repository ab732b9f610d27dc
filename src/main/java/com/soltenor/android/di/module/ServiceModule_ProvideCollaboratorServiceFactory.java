/*
 * Builds CollaboratorsService on demand for injection by handing a Retrofit from its provider to
 * ServiceModule.provideCollaboratorService and rejecting a null result.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.collaborators.CollaboratorsService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideCollaboratorServiceFactory
    implements Factory<CollaboratorsService> {
  private final ServiceModule module;

  /**
   * Unqualified here, so nothing checks which Retrofit it yields; whoever creates this factory
   * must pass the provider for the "backgroundExecutor" binding the module method asks for.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideCollaboratorServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CollaboratorsService get() {
    // Resolves the provider and calls the module on every call; nothing is cached here.
    return provideCollaboratorService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideCollaboratorServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCollaboratorServiceFactory(module, retrofitProvider);
  }

  public static CollaboratorsService provideCollaboratorService(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideCollaboratorService(retrofit));
  }
}
