/*
 * Supplies the view presenter of the collaborators screen. It takes the model and the tutorial
 * manager from two providers and passes them to the module's provider method. A null return is
 * rejected with an exception. Both providers are held unresolved until get runs.
 */
package com.soltenor.android.collaborators.di;

import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.collaborators.CollaboratorsViewContract;
import com.soltenor.android.tutorial.TutorialManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory implements Factory<CollaboratorsViewContract.Presenter> {
  private final CollaboratorsModule module;

  private final Provider<CollaboratorsModel> modelProvider;

  private final Provider<TutorialManager> tutorialManagerProvider;

  /**
   * Keeps the three references; neither provider is asked for a value here.
   */
  public CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory(CollaboratorsModule module,
      Provider<CollaboratorsModel> modelProvider,
      Provider<TutorialManager> tutorialManagerProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
  }

  /**
   * Resolves the model and tutorial manager again on every call and builds a new presenter; reuse
   * within a scope has to be handled by the caller.
   */
  @Override
  public CollaboratorsViewContract.Presenter get() {  
    return providesCollaboratorsViewPresenter(module, modelProvider.get(), tutorialManagerProvider.get());
  }

  /**
   * Static helper equivalent to the constructor.
   */
  public static CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory create(CollaboratorsModule module,
      Provider<CollaboratorsModel> modelProvider,
      Provider<TutorialManager> tutorialManagerProvider) {  
    return new CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory(module, modelProvider, tutorialManagerProvider);
  }

  /**
   * Usable without a factory. checkNotNullFromProvides throws NullPointerException when the module
   * returns null, so the result is non-null.
   */
  public static CollaboratorsViewContract.Presenter providesCollaboratorsViewPresenter(CollaboratorsModule instance,
       CollaboratorsModel model, TutorialManager tutorialManager) {  
    return Preconditions.checkNotNullFromProvides(instance.providesCollaboratorsViewPresenter(model, tutorialManager));
  }
}
