/*
 * Fills SingleFragmentActivity's two @Inject fields from providers. injectMembers takes one value
 * from each provider per call and assigns applicationServices and then userData through the static
 * setters, which can also be called directly with ready values.
 */
package com.soltenor.android.viewer;

import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleFragmentActivity_MembersInjector implements MembersInjector<SingleFragmentActivity> {
  private final Provider<ApplicationServices> applicationServicesProvider;

  private final Provider<UserData> userDataProvider;

  public SingleFragmentActivity_MembersInjector(Provider<ApplicationServices> applicationServicesProvider, Provider<UserData> userDataProvider) {
    this.applicationServicesProvider = applicationServicesProvider;
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<SingleFragmentActivity> create(Provider<ApplicationServices> applicationServicesProvider, Provider<UserData> userDataProvider) {
    return new SingleFragmentActivity_MembersInjector(applicationServicesProvider, userDataProvider);
  }

  @Override
  public void injectMembers(SingleFragmentActivity instance) {
    // get is called on every injection, so whether two activities share an instance depends on how
    // each provider is scoped.
    injectApplicationServices(instance, applicationServicesProvider.get());
    injectUserData(instance, userDataProvider.get());
  }

  /**
   * Writes the field directly, which works because the activity declares these fields
   * package-private rather than private.
   */
  public static void injectApplicationServices(SingleFragmentActivity instance, ApplicationServices applicationServices) {
    instance.applicationServices = applicationServices;
  }

  public static void injectUserData(SingleFragmentActivity instance, UserData userData) {
    instance.userData = userData;
  }
}
