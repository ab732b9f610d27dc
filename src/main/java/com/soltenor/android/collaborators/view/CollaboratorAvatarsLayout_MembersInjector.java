/*
 * Dagger members injector for CollaboratorAvatarsLayout: injectMembers takes a TutorialManager
 * from the provider and writes it into the layout's package-visible tutorialManager field.
 */
package com.soltenor.android.collaborators.view;

import com.soltenor.android.tutorial.TutorialManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollaboratorAvatarsLayout_MembersInjector implements MembersInjector<CollaboratorAvatarsLayout> {
  private final Provider<TutorialManager> tutorialManagerProvider;

  public CollaboratorAvatarsLayout_MembersInjector(Provider<TutorialManager> tutorialManagerProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
  }

  public static MembersInjector<CollaboratorAvatarsLayout> create(
      Provider<TutorialManager> tutorialManagerProvider) {
    return new CollaboratorAvatarsLayout_MembersInjector(tutorialManagerProvider);
  }

  @Override
  public void injectMembers(CollaboratorAvatarsLayout instance) {
    // Provider.get is called on each injection, so whether layouts share one instance depends on
    // the provider's binding.
    injectTutorialManager(instance, tutorialManagerProvider.get());
  }

  public static void injectTutorialManager(CollaboratorAvatarsLayout instance,
      TutorialManager tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }
}
