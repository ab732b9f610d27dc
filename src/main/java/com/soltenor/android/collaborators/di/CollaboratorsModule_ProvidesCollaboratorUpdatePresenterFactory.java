/*
 * Produces the update-collaborator presenter on request. It fetches the model and network
 * information from two providers and hands them to the module's provider method. A null return is
 * turned into an exception. Dependencies stay unresolved until get is called.
 */
package com.soltenor.android.collaborators.di;

import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.collaborators.update.CollaboratorUpdateContract;
import com.soltenor.android.service.net.NetworkInformation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollaboratorsModule_ProvidesCollaboratorUpdatePresenterFactory implements Factory<CollaboratorUpdateContract.Presenter> {
  private final CollaboratorsModule module;

  private final Provider<CollaboratorsModel> modelProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  /**
   * Keeps the module and both providers; no provider is invoked during construction.
   */
  public CollaboratorsModule_ProvidesCollaboratorUpdatePresenterFactory(CollaboratorsModule module,
      Provider<CollaboratorsModel> modelProvider,
      Provider<NetworkInformation> networkInformationProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
    this.networkInformationProvider = networkInformationProvider;
  }

  /**
   * Each invocation resolves the model and network information again and calls the module, so
   * every result is a new presenter built around a fresh unscoped model.
   */
  @Override
  public CollaboratorUpdateContract.Presenter get() {  
    return providesCollaboratorUpdatePresenter(module, modelProvider.get(), networkInformationProvider.get());
  }

  /**
   * Static creation helper, identical in effect to calling the constructor.
   */
  public static CollaboratorsModule_ProvidesCollaboratorUpdatePresenterFactory create(CollaboratorsModule module,
      Provider<CollaboratorsModel> modelProvider,
      Provider<NetworkInformation> networkInformationProvider) {  
    return new CollaboratorsModule_ProvidesCollaboratorUpdatePresenterFactory(module, modelProvider, networkInformationProvider);
  }

  /**
   * Callable without a factory. checkNotNullFromProvides throws NullPointerException if the module
   * method returns null.
   */
  public static CollaboratorUpdateContract.Presenter providesCollaboratorUpdatePresenter(CollaboratorsModule instance,
       CollaboratorsModel model, NetworkInformation networkInformation) {  
    return Preconditions.checkNotNullFromProvides(instance.providesCollaboratorUpdatePresenter(model, networkInformation));
  }
}
