/*
 * Supplies a SoltenorPrivacyModel that SoltenorDetailsActivityModule builds from a
 * DataBaseProvider and a PresentationService. get() resolves both providers and hands them to the
 * static providesSoltenorPrivacyModel, which calls the module and throws on a null result. The
 * privacy presenter factory takes this model type as one of its inputs.
 */
package com.soltenor.android.details.di;

import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.details.privacy.SoltenorPrivacyModel;
import com.soltenor.android.network.preziopen.PresentationService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyModelFactory implements Factory<SoltenorPrivacyModel> {
  private final SoltenorDetailsActivityModule module;

  private final Provider<DataBaseProvider> dataBaseProvider;

  private final Provider<PresentationService> presentationServiceProvider;

  public SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyModelFactory(
      SoltenorDetailsActivityModule module, Provider<DataBaseProvider> dataBaseProvider,
      Provider<PresentationService> presentationServiceProvider) {
    this.module = module;
    this.dataBaseProvider = dataBaseProvider;
    this.presentationServiceProvider = presentationServiceProvider;
  }

  @Override
  public SoltenorPrivacyModel get() {
    // The constructor takes the database provider before the presentation service, the reverse of
    // the rename presenter factory. get() still passes them in the order the module method
    // expects.
    return providesSoltenorPrivacyModel(module, dataBaseProvider.get(), presentationServiceProvider.get());
  }

  public static SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyModelFactory create(
      SoltenorDetailsActivityModule module, Provider<DataBaseProvider> dataBaseProvider,
      Provider<PresentationService> presentationServiceProvider) {
    return new SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyModelFactory(module, dataBaseProvider, presentationServiceProvider);
  }

  public static SoltenorPrivacyModel providesSoltenorPrivacyModel(SoltenorDetailsActivityModule instance,
      DataBaseProvider dataBaseProvider, PresentationService presentationService) {
    // A null from the module turns into an exception here, so no consumer is handed a null model.
    return Preconditions.checkNotNullFromProvides(instance.providesSoltenorPrivacyModel(dataBaseProvider, presentationService));
  }
}
