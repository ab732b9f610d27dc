/*
 * Supplies ContactsService by passing a Retrofit from its provider to
 * ServiceModule.provideContactsService, whose package-private access this same-package class
 * relies on.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.contacts.ContactsService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideContactsServiceFactory
    implements Factory<ContactsService> {
  private final ServiceModule module;

  /**
   * Carries no qualifier, so the caller must supply the provider for the "contacts" Retrofit that
   * the module method names; any other Retrofit would be accepted without complaint.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideContactsServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContactsService get() {
    return provideContactsService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideContactsServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideContactsServiceFactory(module, retrofitProvider);
  }

  /**
   * Static so callers holding a ready Retrofit can skip both the Provider and the factory object.
   */
  public static ContactsService provideContactsService(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideContactsService(retrofit));
  }
}
