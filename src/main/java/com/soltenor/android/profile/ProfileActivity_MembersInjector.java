/*
 * Fills the presenter field of a ProfileActivity: injectMembers asks the provider for a presenter
 * and hands it to injectPresenter, which writes it straight into the activity.
 */
package com.soltenor.android.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfileContract.Presenter> presenterProvider;

  public ProfileActivity_MembersInjector(Provider<ProfileContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProfileContract.Presenter> presenterProvider) {
    return new ProfileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ProfileActivity instance, ProfileContract.Presenter presenter) {
    // This direct field write needs presenter to be visible from this package, so the field cannot
    // be private.
    instance.presenter = presenter;
  }
}
