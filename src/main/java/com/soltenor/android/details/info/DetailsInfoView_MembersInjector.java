/*
 * Fills the collaboratorsPresenter field of a DetailsInfoView after the view already exists.
 * injectMembers() takes one presenter from the stored provider per call and writes it through the
 * static injectCollaboratorsPresenter, which direct callers can also use to set the field without
 * a provider.
 */
package com.soltenor.android.details.info;

import com.soltenor.android.collaborators.CollaboratorsViewContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsInfoView_MembersInjector implements MembersInjector<DetailsInfoView> {
  private final Provider<CollaboratorsViewContract.Presenter> collaboratorsPresenterProvider;

  public DetailsInfoView_MembersInjector(
      Provider<CollaboratorsViewContract.Presenter> collaboratorsPresenterProvider) {
    this.collaboratorsPresenterProvider = collaboratorsPresenterProvider;
  }

  public static MembersInjector<DetailsInfoView> create(
      Provider<CollaboratorsViewContract.Presenter> collaboratorsPresenterProvider) {
    return new DetailsInfoView_MembersInjector(collaboratorsPresenterProvider);
  }

  @Override
  public void injectMembers(DetailsInfoView instance) {
    injectCollaboratorsPresenter(instance, collaboratorsPresenterProvider.get());
  }

  public static void injectCollaboratorsPresenter(DetailsInfoView instance,
      CollaboratorsViewContract.Presenter collaboratorsPresenter) {
    // Plain field assignment with no null check, so a null presenter is stored as given and
    // overwrites any earlier value.
    instance.collaboratorsPresenter = collaboratorsPresenter;
  }
}
