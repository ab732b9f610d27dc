/*
 * Builds the main collaborators presenter on demand. It obtains the model and the network
 * information from two providers and passes them to the module's provider method. A null result is
 * rejected with an exception. Neither dependency is resolved before get.
 */
package com.soltenor.android.collaborators.di;

import com.soltenor.android.collaborators.CollaboratorsContract;
import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.service.net.NetworkInformation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollaboratorsModule_ProvidesCollaboratorsPresenterFactory implements Factory<CollaboratorsContract.Presenter> {
  private final CollaboratorsModule module;

  private final Provider<CollaboratorsModel> modelProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  /**
   * Stores the module and providers without calling any of them.
   */
  public CollaboratorsModule_ProvidesCollaboratorsPresenterFactory(CollaboratorsModule module,
      Provider<CollaboratorsModel> modelProvider,
      Provider<NetworkInformation> networkInformationProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
    this.networkInformationProvider = networkInformationProvider;
  }

  /**
   * Each call pulls a model and network information again and asks the module for a new presenter;
   * this class holds no instance between calls.
   */
  @Override
  public CollaboratorsContract.Presenter get() {  
    return providesCollaboratorsPresenter(module, modelProvider.get(), networkInformationProvider.get());
  }

  /**
   * Static shortcut taking the same arguments as the constructor.
   */
  public static CollaboratorsModule_ProvidesCollaboratorsPresenterFactory create(CollaboratorsModule module,
      Provider<CollaboratorsModel> modelProvider,
      Provider<NetworkInformation> networkInformationProvider) {  
    return new CollaboratorsModule_ProvidesCollaboratorsPresenterFactory(module, modelProvider, networkInformationProvider);
  }

  /**
   * Works without a factory instance. checkNotNullFromProvides throws NullPointerException if the
   * module method returns null.
   */
  public static CollaboratorsContract.Presenter providesCollaboratorsPresenter(CollaboratorsModule instance,
       CollaboratorsModel model, NetworkInformation networkInformation) {  
    return Preconditions.checkNotNullFromProvides(instance.providesCollaboratorsPresenter(model, networkInformation));
  }
}
