/*
 * Sets the fragment's package-visible presenter field from a Dagger Provider: create builds the
 * injector, and injectMembers takes one presenter from the provider and stores it through
 * injectPresenter.
 */
package com.soltenor.android.collaborators.update;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollaboratorUpdateFragment_MembersInjector implements MembersInjector<CollaboratorUpdateFragment> {
  private final Provider<CollaboratorUpdateContract.Presenter> presenterProvider;

  public CollaboratorUpdateFragment_MembersInjector(
      Provider<CollaboratorUpdateContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CollaboratorUpdateFragment> create(
      Provider<CollaboratorUpdateContract.Presenter> presenterProvider) {
    return new CollaboratorUpdateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CollaboratorUpdateFragment instance) {
    // A fresh get() on each call, so whether fragments share a presenter depends on the provider's
    // scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CollaboratorUpdateFragment instance,
      CollaboratorUpdateContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
