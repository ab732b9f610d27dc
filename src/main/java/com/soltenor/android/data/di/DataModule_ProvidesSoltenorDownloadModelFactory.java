package com.soltenor.android.data.di;

import android.content.Context;

import com.soltenor.android.service.offlinesave.SoltenorDownloadModel;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesSoltenorDownloadModelFactory implements Factory<SoltenorDownloadModel> {
  private final DataModule module;
  private final Provider<Context> contextProvider;
  /**
   * Despite its name, this provider supplies the SoltenorStateStorage passed as the module's second
   * argument.
   */
  private final Provider<SoltenorStateStorage> storageModelProvider;

  public DataModule_ProvidesSoltenorDownloadModelFactory(
      DataModule module, 
      Provider<Context> contextProvider, 
      Provider<SoltenorStateStorage> storageModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageModelProvider = storageModelProvider;
  }

  public static DataModule_ProvidesSoltenorDownloadModelFactory create(DataModule module, Provider<Context> contextProvider, Provider<SoltenorStateStorage> storageModelProvider) {
    return new DataModule_ProvidesSoltenorDownloadModelFactory(module, contextProvider, storageModelProvider);
  }

  public static SoltenorDownloadModel providesSoltenorDownloadModel(DataModule instance, Context context, SoltenorStateStorage soltenorStateStorage) {
    return Preconditions.checkNotNull(instance.providesSoltenorDownloadModel(context, soltenorStateStorage));
  }

  @Override 
  public SoltenorDownloadModel get() {
    // Context is resolved before the storage, matching the parameter order of
    // providesSoltenorDownloadModel. Swapping the two would not compile because their types differ.
    return providesSoltenorDownloadModel(module, contextProvider.get(), storageModelProvider.get());
  }
}
