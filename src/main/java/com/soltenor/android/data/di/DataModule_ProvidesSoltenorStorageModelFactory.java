/*
 * Produces SoltenorStateStorage by resolving a DataBaseManager and handing it to
 * DataModule.providesSoltenorStorageModel through the static helper, which throws
 * NullPointerException on a null result.
 */
package com.soltenor.android.data.di;

import com.soltenor.android.data.db.DataBaseManager;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SoltenorStateStorage from a DataBaseManager, the same input type the DataBaseProvider
 * factory uses.
 */
public final class DataModule_ProvidesSoltenorStorageModelFactory implements Factory<SoltenorStateStorage> {
  private final DataModule module;
  private final Provider<DataBaseManager> dataBaseManagerProvider;

  public DataModule_ProvidesSoltenorStorageModelFactory(
      DataModule module, 
      Provider<DataBaseManager> dataBaseManagerProvider) {
    this.module = module;
    this.dataBaseManagerProvider = dataBaseManagerProvider;
  }

  public static DataModule_ProvidesSoltenorStorageModelFactory create(DataModule module, Provider<DataBaseManager> dataBaseManagerProvider) {
    return new DataModule_ProvidesSoltenorStorageModelFactory(module, dataBaseManagerProvider);
  }

  /**
   * When they are wired to this factory, the download model and presenter factories take the value
   * returned here as their SoltenorStateStorage argument.
   */
  public static SoltenorStateStorage providesSoltenorStorageModel(DataModule instance, DataBaseManager dataBaseManager) {
    return Preconditions.checkNotNull(instance.providesSoltenorStorageModel(dataBaseManager));
  }

  @Override 
  public SoltenorStateStorage get() {
    // Fetches the manager and calls the module on every get(), and this class keeps no result
    // between calls.
    return providesSoltenorStorageModel(module, dataBaseManagerProvider.get());
  }
}
