/*
 * Yields a SoltenorDeleteModel whenever get is called. The factory keeps the module plus Providers
 * for SoltenorStateStorage, DataBaseProvider and PresentationService. get pulls one value from
 * each, in that order, and the static providesSoltenorDeleteModel passes them on to the module and
 * throws NullPointerException on a null result.
 */
package com.soltenor.android.details.di;

import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.details.delete.SoltenorDeleteModel;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SoltenorDeleteModel from the state storage, the database provider and the presentation
 * service through the module.
 */
public final class SoltenorDetailsActivityModule_ProvidesSoltenorDeleteModelFactory implements Factory<SoltenorDeleteModel> {
  /**
   * Held for the life of the factory and passed as the receiver to every
   * providesSoltenorDeleteModel call.
   */
  private final SoltenorDetailsActivityModule module;

  private final Provider<SoltenorStateStorage> soltenorStateStorageProvider;

  private final Provider<DataBaseProvider> dataBaseProvider;

  private final Provider<PresentationService> presentationServiceProvider;

  /**
   * No Provider is called here, so construction succeeds even if a binding would fail later.
   */
  public SoltenorDetailsActivityModule_ProvidesSoltenorDeleteModelFactory(
      SoltenorDetailsActivityModule module, Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<DataBaseProvider> dataBaseProvider,
      Provider<PresentationService> presentationServiceProvider) {
    this.module = module;
    this.soltenorStateStorageProvider = soltenorStateStorageProvider;
    this.dataBaseProvider = dataBaseProvider;
    this.presentationServiceProvider = presentationServiceProvider;
  }

  @Override
  public SoltenorDeleteModel get() {
    // The order here is storage, then database, then service, matching the static method's
    // parameters. Because all three types differ, a mismatch would not compile.
    return providesSoltenorDeleteModel(module, soltenorStateStorageProvider.get(), dataBaseProvider.get(), presentationServiceProvider.get());
  }

  public static SoltenorDetailsActivityModule_ProvidesSoltenorDeleteModelFactory create(
      SoltenorDetailsActivityModule module, Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<DataBaseProvider> dataBaseProvider,
      Provider<PresentationService> presentationServiceProvider) {
    return new SoltenorDetailsActivityModule_ProvidesSoltenorDeleteModelFactory(module, soltenorStateStorageProvider, dataBaseProvider, presentationServiceProvider);
  }

  public static SoltenorDeleteModel providesSoltenorDeleteModel(SoltenorDetailsActivityModule instance,
      SoltenorStateStorage soltenorStateStorage, DataBaseProvider dataBaseProvider,
      PresentationService presentationService) {
    // checkNotNull passes a non-null model through unchanged, so the module's instance is exactly
    // what get returns.
    return Preconditions.checkNotNull(instance.providesSoltenorDeleteModel(soltenorStateStorage, dataBaseProvider, presentationService));
  }
}
