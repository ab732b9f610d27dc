/*
 * Writes a CollaboratorsModel into CollaboratorUpdateActivity's field from a Dagger Provider.
 * injectMembers pulls one instance per call through get and passes it to the static
 * injectCollaboratorsModel. That method assigns the field directly, so the field must stay
 * non-private.
 */
package com.soltenor.android.collaborators.update;

import com.soltenor.android.collaborators.CollaboratorsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollaboratorUpdateActivity_MembersInjector implements MembersInjector<CollaboratorUpdateActivity> {
  private final Provider<CollaboratorsModel> collaboratorsModelProvider;

  public CollaboratorUpdateActivity_MembersInjector(
      Provider<CollaboratorsModel> collaboratorsModelProvider) {
    this.collaboratorsModelProvider = collaboratorsModelProvider;
  }

  public static MembersInjector<CollaboratorUpdateActivity> create(
      Provider<CollaboratorsModel> collaboratorsModelProvider) {
    return new CollaboratorUpdateActivity_MembersInjector(collaboratorsModelProvider);
  }

  @Override
  public void injectMembers(CollaboratorUpdateActivity instance) {
    // Whether each injection gets a new model or a shared one depends on the provider's binding
    // scope.
    injectCollaboratorsModel(instance, collaboratorsModelProvider.get());
  }

  public static void injectCollaboratorsModel(CollaboratorUpdateActivity instance,
      CollaboratorsModel collaboratorsModel) {
    instance.collaboratorsModel = collaboratorsModel;
  }
}
