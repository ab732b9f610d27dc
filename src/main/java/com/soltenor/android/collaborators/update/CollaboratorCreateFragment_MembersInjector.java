/*
 * Fills the presenter field of a CollaboratorCreateFragment from a Dagger Provider. injectMembers
 * asks the provider for an instance on each call and hands it to the static injectPresenter, which
 * writes the package-visible field directly.
 */
package com.soltenor.android.collaborators.update;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollaboratorCreateFragment_MembersInjector implements MembersInjector<CollaboratorCreateFragment> {
  private final Provider<CollaboratorCreateContract.Presenter> presenterProvider;

  public CollaboratorCreateFragment_MembersInjector(
      Provider<CollaboratorCreateContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CollaboratorCreateFragment> create(
      Provider<CollaboratorCreateContract.Presenter> presenterProvider) {
    return new CollaboratorCreateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CollaboratorCreateFragment instance) {
    // This calls get on every injection, so whether fragments share one presenter depends on how
    // the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CollaboratorCreateFragment instance,
      CollaboratorCreateContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
