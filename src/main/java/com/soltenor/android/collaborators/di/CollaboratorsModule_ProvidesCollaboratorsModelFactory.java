/*
 * Creates a CollaboratorsModel whenever one is requested. It resolves the collaborators service,
 * the session user data, the database provider and Moshi from four providers. These are passed to
 * the module's provider method, and a null result is rejected. Because the module binding is
 * unscoped, each request here yields a separate model instance.
 */
package com.soltenor.android.collaborators.di;

import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.network.collaborators.CollaboratorsService;
import com.soltenor.android.viewer.session.UserData;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollaboratorsModule_ProvidesCollaboratorsModelFactory implements Factory<CollaboratorsModel> {
  private final CollaboratorsModule module;

  private final Provider<CollaboratorsService> serviceProvider;

  private final Provider<UserData> userDataProvider;

  /**
   * Despite its name, this is a Provider that yields the DataBaseProvider, not the database
   * provider itself; get unwraps it with a call to get.
   */
  private final Provider<DataBaseProvider> dataBaseProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Only keeps references, so no service, session, database or Moshi instance is created when the
   * factory is built.
   */
  public CollaboratorsModule_ProvidesCollaboratorsModelFactory(CollaboratorsModule module,
      Provider<CollaboratorsService> serviceProvider,
      Provider<UserData> userDataProvider,
      Provider<DataBaseProvider> dataBaseProvider,
      Provider<Moshi> moshiProvider) {  
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.userDataProvider = userDataProvider;
    this.dataBaseProvider = dataBaseProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Resolves all four providers again on each call, in field order, and builds a new model.
   * Nothing is cached between calls.
   */
  @Override
  public CollaboratorsModel get() {  
    return providesCollaboratorsModel(module, serviceProvider.get(), userDataProvider.get(), dataBaseProvider.get(), moshiProvider.get());
  }

  /**
   * Static helper equivalent to the constructor.
   */
  public static CollaboratorsModule_ProvidesCollaboratorsModelFactory create(CollaboratorsModule module,
      Provider<CollaboratorsService> serviceProvider,
      Provider<UserData> userDataProvider,
      Provider<DataBaseProvider> dataBaseProvider,
      Provider<Moshi> moshiProvider) {  
    return new CollaboratorsModule_ProvidesCollaboratorsModelFactory(module, serviceProvider, userDataProvider, dataBaseProvider, moshiProvider);
  }

  /**
   * Argument order follows the module method: service, user data, database provider, Moshi.
   * checkNotNullFromProvides throws NullPointerException if the module yields null.
   */
  public static CollaboratorsModel providesCollaboratorsModel(CollaboratorsModule instance,
       CollaboratorsService service, UserData userData, DataBaseProvider dataBaseProvider,
       Moshi moshi) {  
    return Preconditions.checkNotNullFromProvides(instance.providesCollaboratorsModel(service, userData, dataBaseProvider, moshi));
  }
}
