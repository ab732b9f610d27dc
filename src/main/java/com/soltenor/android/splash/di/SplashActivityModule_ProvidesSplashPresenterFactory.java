/*
 * Supplies the splash screen's presenter to Dagger by taking a LoginModel and a NetworkInformation
 * from their providers and passing them to SplashActivityModule's providesSplashPresenter method.
 * The get method resolves both dependencies again on each call. The static create and
 * providesSplashPresenter methods let callers build the factory or call the module directly.
 */
package com.soltenor.android.splash.di;

import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.splash.SplashContract;
import com.soltenor.android.viewer.session.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashActivityModule_ProvidesSplashPresenterFactory implements Factory<SplashContract.Presenter> {
  private final SplashActivityModule module;

  private final Provider<LoginModel> loginModelProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  public SplashActivityModule_ProvidesSplashPresenterFactory(SplashActivityModule module,
      Provider<LoginModel> loginModelProvider, Provider<NetworkInformation> networkInformationProvider) {
    this.module = module;
    this.loginModelProvider = loginModelProvider;
    this.networkInformationProvider = networkInformationProvider;
  }

  @Override
  public SplashContract.Presenter get() {
    // Each call asks both providers for instances, so whether presenters share them depends on how
    // those providers are scoped.
    return providesSplashPresenter(module, loginModelProvider.get(), networkInformationProvider.get());
  }

  public static SplashActivityModule_ProvidesSplashPresenterFactory create(SplashActivityModule module,
      Provider<LoginModel> loginModelProvider, Provider<NetworkInformation> networkInformationProvider) {
    return new SplashActivityModule_ProvidesSplashPresenterFactory(module, loginModelProvider, networkInformationProvider);
  }

  /**
   * Proxies {@link SplashActivityModule#providesSplashPresenter(LoginModel, NetworkInformation)}.
   */
  public static SplashContract.Presenter providesSplashPresenter(SplashActivityModule instance,
      LoginModel loginModel, NetworkInformation networkInformation) {
    SplashContract.Presenter presenter = instance.providesSplashPresenter(loginModel, networkInformation);
    // If the module returns a null presenter, this throws a NullPointerException with this
    // message, so the null never reaches an injection site.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
