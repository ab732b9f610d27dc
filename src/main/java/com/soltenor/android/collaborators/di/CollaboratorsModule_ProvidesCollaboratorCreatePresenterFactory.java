/*
 * Builds the create-collaborator presenter each time it is asked. It resolves four dependencies
 * from their providers: the model, the session user data, the network information and the contacts
 * model. It then passes them in that order to the module's provider method and refuses a null
 * result. The providers are stored unresolved, so no dependency is created before get.
 */
package com.soltenor.android.collaborators.di;

import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.collaborators.contact.CollaboratorContactsModel;
import com.soltenor.android.collaborators.update.CollaboratorCreateContract;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollaboratorsModule_ProvidesCollaboratorCreatePresenterFactory implements Factory<CollaboratorCreateContract.Presenter> {
  private final CollaboratorsModule module;

  private final Provider<CollaboratorsModel> modelProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  /**
   * Provider for the contacts model, which the module scopes per component, so each resolution
   * within one component yields the same contacts model.
   */
  private final Provider<CollaboratorContactsModel> contactsModelProvider;

  /**
   * Only stores the references. The providers are not called here, so building the factory
   * triggers no dependency construction.
   */
  public CollaboratorsModule_ProvidesCollaboratorCreatePresenterFactory(CollaboratorsModule module,
      Provider<CollaboratorsModel> modelProvider,
      Provider<UserData> userDataProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<CollaboratorContactsModel> contactsModelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
    this.userDataProvider = userDataProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.contactsModelProvider = contactsModelProvider;
  }

  /**
   * Resolves all four providers on every call, in field order, and builds a new presenter each
   * time; any single-instance behavior must come from outside this class.
   */
  @Override
  public CollaboratorCreateContract.Presenter get() {  
    return providesCollaboratorCreatePresenter(module, modelProvider.get(), userDataProvider.get(), networkInformationProvider.get(), contactsModelProvider.get());
  }

  /**
   * Static counterpart of the constructor taking the same five arguments.
   */
  public static CollaboratorsModule_ProvidesCollaboratorCreatePresenterFactory create(CollaboratorsModule module,
      Provider<CollaboratorsModel> modelProvider,
      Provider<UserData> userDataProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<CollaboratorContactsModel> contactsModelProvider) {  
    return new CollaboratorsModule_ProvidesCollaboratorCreatePresenterFactory(module, modelProvider, userDataProvider, networkInformationProvider, contactsModelProvider);
  }

  /**
   * The argument order must match the module method, which takes model, user data, network
   * information and contacts model. checkNotNullFromProvides throws NullPointerException when the
   * module returns null.
   */
  public static CollaboratorCreateContract.Presenter providesCollaboratorCreatePresenter(CollaboratorsModule instance,
       CollaboratorsModel model, UserData userData, NetworkInformation networkInformation,
       CollaboratorContactsModel contactsModel) {  
    return Preconditions.checkNotNullFromProvides(instance.providesCollaboratorCreatePresenter(model, userData, networkInformation, contactsModel));
  }
}
