/*
 * Fills the list fragment's two @Inject fields from Dagger providers. injectMembers fetches a
 * UserData and a presenter and assigns them directly, UserData first. Direct assignment works
 * because those fields are package-private and this class sits in the same package. The static
 * inject methods let other code set a single field.
 */
package com.soltenor.android.viewer.list.your;

import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YourSoltenorListFragment_MembersInjector implements MembersInjector<YourSoltenorListFragment> {
  private final Provider<UserData> userDataProvider;

  private final Provider<YourSoltenorListContract.Presenter> presenterProvider;

  public YourSoltenorListFragment_MembersInjector(Provider<UserData> userDataProvider,
      Provider<YourSoltenorListContract.Presenter> presenterProvider) {
    this.userDataProvider = userDataProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<YourSoltenorListFragment> create(
      Provider<UserData> userDataProvider,
      Provider<YourSoltenorListContract.Presenter> presenterProvider) {
    return new YourSoltenorListFragment_MembersInjector(userDataProvider, presenterProvider);
  }

  @Override
  public void injectMembers(YourSoltenorListFragment instance) {
    // Each call asks the providers again. Whether the same instance comes back depends on the
    // provider's scope.
    injectUserData(instance, userDataProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectUserData(
      YourSoltenorListFragment instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectPresenter(
      YourSoltenorListFragment instance, YourSoltenorListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
