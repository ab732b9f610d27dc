/*
 * Produces a DataBaseProvider from a DataBaseManager. get() resolves the manager provider, then
 * passes the manager to the module through the static providesDataBaseProvider, which rejects a
 * null result.
 */
package com.soltenor.android.data.di;

import com.soltenor.android.data.db.DataBaseManager;
import com.soltenor.android.data.db.DataBaseProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesDataBaseProviderFactory implements Factory<DataBaseProvider> {
  private final DataModule module;
  private final Provider<DataBaseManager> dataBaseManagerProvider;

  public DataModule_ProvidesDataBaseProviderFactory(
      DataModule module, 
      Provider<DataBaseManager> dataBaseManagerProvider) {
    this.module = module;
    this.dataBaseManagerProvider = dataBaseManagerProvider;
  }

  /**
   * Only stores its arguments and calls neither of them until get().
   */
  public static DataModule_ProvidesDataBaseProviderFactory create(DataModule module, Provider<DataBaseManager> dataBaseManagerProvider) {
    return new DataModule_ProvidesDataBaseProviderFactory(module, dataBaseManagerProvider);
  }

  public static DataBaseProvider providesDataBaseProvider(DataModule instance, DataBaseManager dataBaseManager) {
    return Preconditions.checkNotNull(instance.providesDataBaseProvider(dataBaseManager));
  }

  @Override 
  public DataBaseProvider get() {
    // Whether this DataBaseManager is the same one other factories receive depends on the binding
    // behind dataBaseManagerProvider, not on this class.
    return providesDataBaseProvider(module, dataBaseManagerProvider.get());
  }
}
