/*
 * Supplies the LoginModel binding: get() resolves six providers and passes the values to
 * SessionModule.provideLoginModel. That method wraps the CookieJar in a CookieManager and builds a
 * LoginModelImpl. The providers are only read inside get(), so building the factory touches none
 * of the dependencies, and nothing is cached between calls.
 */
package com.soltenor.android.di.module;

import com.soltenor.analytics.android.glassbox.AnalyticsManager;
import com.soltenor.android.network.license.LicenseService;
import com.soltenor.android.network.login.LoginService;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;

import javax.inject.Provider;

import okhttp3.CookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideLoginModelFactory implements Factory<LoginModel> {
  private final SessionModule module;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<LicenseService> licenseServiceProvider;

  private final Provider<CookieJar> cookieJarProvider;

  /**
   * In SessionModule, UserData is itself built from a UserDataPersister, so the model receives the
   * persister both directly and inside userData.
   */
  private final Provider<UserDataPersister> persisterProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SessionModule_ProvideLoginModelFactory(SessionModule module,
      Provider<LoginService> loginServiceProvider, Provider<LicenseService> licenseServiceProvider,
      Provider<CookieJar> cookieJarProvider, Provider<UserDataPersister> persisterProvider,
      Provider<UserData> userDataProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.loginServiceProvider = loginServiceProvider;
    this.licenseServiceProvider = licenseServiceProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.persisterProvider = persisterProvider;
    this.userDataProvider = userDataProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public LoginModel get() {
    // Java evaluates the arguments left to right, so dependencies are resolved in parameter order,
    // login service first and analytics last. If a provider throws, the providers after it are
    // never read.
    return provideLoginModel(module, loginServiceProvider.get(), licenseServiceProvider.get(), cookieJarProvider.get(), persisterProvider.get(), userDataProvider.get(), analyticsManagerProvider.get());
  }

  public static SessionModule_ProvideLoginModelFactory create(SessionModule module,
      Provider<LoginService> loginServiceProvider, Provider<LicenseService> licenseServiceProvider,
      Provider<CookieJar> cookieJarProvider, Provider<UserDataPersister> persisterProvider,
      Provider<UserData> userDataProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SessionModule_ProvideLoginModelFactory(module, loginServiceProvider, licenseServiceProvider, cookieJarProvider, persisterProvider, userDataProvider, analyticsManagerProvider);
  }

  /**
   * The module's provideLoginModel is package-private, and it is reachable here only because this
   * class is in the same package.
   */
  public static LoginModel provideLoginModel(SessionModule instance, LoginService loginService,
      LicenseService licenseService, CookieJar cookieJar, UserDataPersister userDataPersister,
      UserData userData, AnalyticsManager analyticsManager) {
    // A null LoginModel from the module becomes a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginModel(loginService, licenseService, cookieJar, userDataPersister, userData, analyticsManager));
  }
}
