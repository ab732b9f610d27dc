/*
 * Fills three fields of a LoginActivity from Dagger providers: the login presenter, the
 * application services and the onboarding notification presenter. The injector keeps one provider
 * per field. injectMembers asks each provider for a value and assigns it through the matching
 * static inject method, in this order: presenter, application services, onboarding presenter. The
 * static methods can also be called on their own to set a single field.
 */
package com.soltenor.android.viewer.login;

import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.Presenter> presenterProvider;

  private final Provider<ApplicationServices> applicationServicesProvider;

  private final Provider<OnBoardingNotificationPresenter>
      onBoardingNotificationPresenterProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.applicationServicesProvider = applicationServicesProvider;
    this.onBoardingNotificationPresenterProvider = onBoardingNotificationPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider) {
    // Only wraps the three providers in a new injector; none of them is called until injectMembers
    // runs.
    return new LoginActivity_MembersInjector(presenterProvider, applicationServicesProvider, onBoardingNotificationPresenterProvider);
  }

  public static void injectApplicationServices(LoginActivity instance,
      ApplicationServices applicationServices) {
    // Writes the field directly, with no null check, so a null from the provider ends up in the
    // activity as is.
    instance.applicationServices = applicationServices;
  }

  public static void injectOnBoardingNotificationPresenter(LoginActivity instance,
      OnBoardingNotificationPresenter onBoardingNotificationPresenter) {
    instance.onBoardingNotificationPresenter = onBoardingNotificationPresenter;
  }

  public static void injectPresenter(LoginActivity instance, LoginContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectApplicationServices(instance, applicationServicesProvider.get());
    injectOnBoardingNotificationPresenter(instance, onBoardingNotificationPresenterProvider.get());
  }
}
