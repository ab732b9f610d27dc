/*
 * Supplies a DescriptionListRepositoryFactory by collecting five collaborators: a presentation
 * service, a database provider, state storage, a user data persister and network information. It
 * passes them to the module's providesDescriptionListRepositoryFactory. The providers are stored
 * at construction and resolved only when get() runs, so building this factory creates none of the
 * collaborators. The static create and helper methods give generated code two entry points: one
 * that wraps providers, and one that calls the module with values already resolved.
 */
package com.soltenor.android.viewer.list.di;

import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory;
import com.soltenor.android.viewer.session.UserDataPersister;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory
    implements Factory<DescriptionListRepositoryFactory> {
  private final SoltenorListModule module;
  private final Provider<PresentationService> presentationServiceProvider;

  private final Provider<DataBaseProvider> dataBaseProvider;

  private final Provider<SoltenorStateStorage> stateStorageProvider;

  private final Provider<UserDataPersister> userDataPersisterProvider;

  private final Provider<NetworkInformation> networkProvider;

  public SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory(SoltenorListModule module,
      Provider<PresentationService> presentationServiceProvider,
      Provider<DataBaseProvider> dataBaseProvider,
      Provider<SoltenorStateStorage> stateStorageProvider,
      Provider<UserDataPersister> userDataPersisterProvider,
      Provider<NetworkInformation> networkProvider) {
    this.module = module;
    this.presentationServiceProvider = presentationServiceProvider;
    this.dataBaseProvider = dataBaseProvider;
    this.stateStorageProvider = stateStorageProvider;
    this.userDataPersisterProvider = userDataPersisterProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public DescriptionListRepositoryFactory get() {
    // Java evaluates the arguments left to right, so the five providers are resolved in this order
    // on every call, with no caching here. An exception from any provider stops the chain before
    // the module method is reached.
    return providesDescriptionListRepositoryFactory(module, presentationServiceProvider.get(), dataBaseProvider.get(), stateStorageProvider.get(), userDataPersisterProvider.get(), networkProvider.get());
  }

  public static SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory create(
      SoltenorListModule module,
      Provider<PresentationService> presentationServiceProvider, Provider<DataBaseProvider> dataBaseProvider, Provider<SoltenorStateStorage> stateStorageProvider, Provider<UserDataPersister> userDataPersisterProvider, Provider<NetworkInformation> networkProvider) {
    return new SoltenorListModule_ProvidesDescriptionListRepositoryFactoryFactory(module, presentationServiceProvider, dataBaseProvider, stateStorageProvider, userDataPersisterProvider, networkProvider);
  }

  public static DescriptionListRepositoryFactory providesDescriptionListRepositoryFactory(SoltenorListModule instance,
      PresentationService presentationService, DataBaseProvider dataBaseProvider, SoltenorStateStorage stateStorage, UserDataPersister userDataPersister, NetworkInformation networkInformation) {
    // A null from the module becomes a NullPointerException here instead of being handed to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesDescriptionListRepositoryFactory(presentationService, dataBaseProvider, stateStorage, userDataPersister, networkInformation));
  }
}
