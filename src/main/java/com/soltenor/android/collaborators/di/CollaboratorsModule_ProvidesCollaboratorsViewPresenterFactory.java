package com.soltenor.android.collaborators.di;

import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.collaborators.CollaboratorsViewContract;
import com.soltenor.android.tutorial.TutorialManager;

import javax.inject.Provider;

import v3.b_2;
import v3.e_2;

/**
 * This factory holds no presenter, and each get() asks the module for a new one. Keeping one per
 * component depends on the scope around it.
 */
public final class CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory implements b_2<CollaboratorsViewContract.Presenter> {
  private final CollaboratorsModule module;

  private final Provider<CollaboratorsModel> modelProvider;

  private final Provider<TutorialManager> tutorialManagerProvider;

  public CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory(CollaboratorsModule module,
      Provider<CollaboratorsModel> modelProvider,
      Provider<TutorialManager> tutorialManagerProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
  }

  /**
   * The model and the tutorial manager are fetched at each call, not at construction, so an
   * unscoped model is new each time.
   */
  @Override
  public CollaboratorsViewContract.Presenter get() {  
    return providesCollaboratorsViewPresenter(module, modelProvider.get(), tutorialManagerProvider.get());
  }

  /**
   * Same as the constructor. The providers are stored only.
   */
  public static CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory create(CollaboratorsModule module,
      Provider<CollaboratorsModel> modelProvider,
      Provider<TutorialManager> tutorialManagerProvider) {  
    return new CollaboratorsModule_ProvidesCollaboratorsViewPresenterFactory(module, modelProvider, tutorialManagerProvider);
  }

  /**
   * Static, so the module method can be called without a factory object. The module instance must
   * be non-null.
   */
  public static CollaboratorsViewContract.Presenter providesCollaboratorsViewPresenter(CollaboratorsModule instance,
       CollaboratorsModel model, TutorialManager tutorialManager) {  
    return e_2.d(instance.providesCollaboratorsViewPresenter(model, tutorialManager));
  }
}
