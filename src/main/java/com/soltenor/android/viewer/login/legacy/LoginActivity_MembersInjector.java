/*
 * Fills LoginActivity's three @Inject fields from providers. injectMembers requests one value from
 * each provider per call and assigns it through the static setters, in the order presenter,
 * application services, onboarding presenter. The setters write the activity's package-private
 * fields directly, so this class must stay in the same package.
 */
package com.soltenor.android.viewer.login.legacy;

import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<ApplicationServices> applicationServicesProvider;

  private final Provider<OnBoardingNotificationPresenter>
      onBoardingNotificationPresenterProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.applicationServicesProvider = applicationServicesProvider;
    this.onBoardingNotificationPresenterProvider = onBoardingNotificationPresenterProvider;
  }

  /**
   * Each call pulls fresh values from the providers; whether they are shared instances depends on
   * how the providers are scoped.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectApplicationServices(instance, applicationServicesProvider.get());
    injectOnBoardingNotificationPresenter(instance, onBoardingNotificationPresenterProvider.get());
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider) {
    return new LoginActivity_MembersInjector(
        presenterProvider, applicationServicesProvider, onBoardingNotificationPresenterProvider);
  }

  /**
   * Assigns the field directly with no null check, so whatever the provider returned is stored as
   * is.
   */
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectApplicationServices(
      LoginActivity instance, ApplicationServices applicationServices) {
    instance.applicationServices = applicationServices;
  }

  public static void injectOnBoardingNotificationPresenter(
      LoginActivity instance,
      OnBoardingNotificationPresenter onBoardingNotificationPresenter) {
    instance.onBoardingNotificationPresenter = onBoardingNotificationPresenter;
  }
}
