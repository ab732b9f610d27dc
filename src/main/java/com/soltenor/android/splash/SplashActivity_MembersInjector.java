/*
 * Dagger members injector that fills the applicationServices, loginSwitcher and presenter fields
 * of a SplashActivity. injectMembers takes one value from each of the three providers and assigns
 * them in that fixed order, and the static inject methods let a component set a single field
 * directly. Because this class writes the fields directly, they must be visible from this package.
 */
package com.soltenor.android.splash;

import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.viewer.login.LoginSwitcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ApplicationServices> applicationServicesProvider;

  private final Provider<LoginSwitcher> loginSwitcherProvider;

  private final Provider<SplashContract.Presenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<LoginSwitcher> loginSwitcherProvider,
      Provider<SplashContract.Presenter> presenterProvider) {
    this.applicationServicesProvider = applicationServicesProvider;
    this.loginSwitcherProvider = loginSwitcherProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<LoginSwitcher> loginSwitcherProvider,
      Provider<SplashContract.Presenter> presenterProvider) {
    return new SplashActivity_MembersInjector(
        applicationServicesProvider, loginSwitcherProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each provider is asked again on every injectMembers call, so whether two activities share
    // instances depends on the providers' scoping.
    injectApplicationServices(instance, applicationServicesProvider.get());
    injectLoginSwitcher(instance, loginSwitcherProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectApplicationServices(SplashActivity instance, ApplicationServices applicationServices) {
    instance.applicationServices = applicationServices;
  }

  public static void injectLoginSwitcher(SplashActivity instance, LoginSwitcher loginSwitcher) {
    instance.loginSwitcher = loginSwitcher;
  }

  public static void injectPresenter(SplashActivity instance, SplashContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
