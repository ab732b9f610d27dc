/*
 * Builds a SoltenorCopyModel on demand. get asks three Providers for a PresentationService, a
 * DataBaseProvider and a UserData, then passes them with the module to a static method. That
 * method calls the module and rejects a null result.
 */
package com.soltenor.android.details.di;

import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.details.copy.SoltenorCopyModel;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a SoltenorCopyModel by calling SoltenorDetailsActivityModule.providesCopyModel with the
 * presentation service, database provider and user data.
 */
public final class SoltenorDetailsActivityModule_ProvidesCopyModelFactory implements Factory<SoltenorCopyModel> {
  /**
   * The module instance is passed in from outside and reused for every get, so any state it holds
   * is shared by all models it creates.
   */
  private final SoltenorDetailsActivityModule module;

  private final Provider<PresentationService> presentationServiceProvider;

  private final Provider<DataBaseProvider> dataBaseProvider;

  private final Provider<UserData> userDataProvider;

  public SoltenorDetailsActivityModule_ProvidesCopyModelFactory(SoltenorDetailsActivityModule module,
      Provider<PresentationService> presentationServiceProvider,
      Provider<DataBaseProvider> dataBaseProvider,
      Provider<UserData> userDataProvider) {
    this.module = module;
    this.presentationServiceProvider = presentationServiceProvider;
    this.dataBaseProvider = dataBaseProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public SoltenorCopyModel get() {
    // Providers are queried left to right on each call, so one get fetches a full set of inputs.
    // No model is cached here.
    return providesCopyModel(module, presentationServiceProvider.get(), dataBaseProvider.get(), userDataProvider.get());
  }

  public static SoltenorDetailsActivityModule_ProvidesCopyModelFactory create(
      SoltenorDetailsActivityModule module, Provider<PresentationService> presentationServiceProvider,
      Provider<DataBaseProvider> dataBaseProvider, Provider<UserData> userDataProvider) {
    return new SoltenorDetailsActivityModule_ProvidesCopyModelFactory(module, presentationServiceProvider, dataBaseProvider, userDataProvider);
  }

  public static SoltenorCopyModel providesCopyModel(SoltenorDetailsActivityModule instance,
      PresentationService presentationService, DataBaseProvider dataBaseProvider,
      UserData userData) {
    // Preconditions.checkNotNull throws NullPointerException if providesCopyModel returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNull(instance.providesCopyModel(presentationService, dataBaseProvider, userData));
  }
}
