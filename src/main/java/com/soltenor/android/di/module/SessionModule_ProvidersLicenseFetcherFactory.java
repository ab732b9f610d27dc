/*
 * Dagger factory for LicenseFetcher. It holds the module and four providers, and on each get it
 * resolves the license service, the user-data persister, the user data and the logger, then hands
 * them to the module's providersLicenseFetcher. Nothing is cached here, so repeated get calls
 * invoke the module method again. A null return fails in checkNotNull with the given message.
 */
package com.soltenor.android.di.module;

import com.soltenor.analytics.android.glassbox.GlassboxLogger;
import com.soltenor.android.network.license.LicenseService;
import com.soltenor.android.viewer.session.LicenseFetcher;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidersLicenseFetcherFactory implements Factory<LicenseFetcher> {
  private final SessionModule module;
  private final Provider<LicenseService> licenseServiceProvider;
  private final Provider<UserDataPersister> persisterProvider;
  private final Provider<UserData> userDataProvider;
  private final Provider<GlassboxLogger> loggerProvider;

  public SessionModule_ProvidersLicenseFetcherFactory(
      SessionModule module,
      Provider<LicenseService> licenseServiceProvider,
      Provider<UserDataPersister> persisterProvider,
      Provider<UserData> userDataProvider,
      Provider<GlassboxLogger> loggerProvider) {
    this.module = module;
    this.licenseServiceProvider = licenseServiceProvider;
    this.persisterProvider = persisterProvider;
    this.userDataProvider = userDataProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LicenseFetcher get() {
    // Arguments must stay in the module method's parameter order. All four providers are resolved
    // before the module is called, so a failing dependency aborts the call before any fetcher is
    // made.
    return Preconditions.checkNotNull(
        module.providersLicenseFetcher(
            licenseServiceProvider.get(),
            persisterProvider.get(),
            userDataProvider.get(),
            loggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that takes the same five arguments as the constructor.
   */
  public static Factory<LicenseFetcher> create(
      SessionModule module,
      Provider<LicenseService> licenseServiceProvider,
      Provider<UserDataPersister> persisterProvider,
      Provider<UserData> userDataProvider,
      Provider<GlassboxLogger> loggerProvider) {
    return new SessionModule_ProvidersLicenseFetcherFactory(module, licenseServiceProvider, persisterProvider, userDataProvider, loggerProvider);
  }
}
