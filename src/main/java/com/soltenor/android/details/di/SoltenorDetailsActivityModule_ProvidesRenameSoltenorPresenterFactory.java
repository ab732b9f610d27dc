/*
 * Builds the rename presenter for the details screen by delegating to
 * SoltenorDetailsActivityModule. The constructor and create() only store the module and two
 * providers, so nothing is resolved until get() runs. get() then pulls a PresentationService and a
 * DataBaseProvider and hands them to the static providesRenameSoltenorPresenter, which calls the
 * module and rejects a null result.
 */
package com.soltenor.android.details.di;

import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.details.rename.SoltenorRenameContract;
import com.soltenor.android.network.preziopen.PresentationService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorDetailsActivityModule_ProvidesRenameSoltenorPresenterFactory implements Factory<SoltenorRenameContract.Presenter> {
  private final SoltenorDetailsActivityModule module;

  private final Provider<PresentationService> presentationServiceProvider;

  private final Provider<DataBaseProvider> dataBaseProvider;

  public SoltenorDetailsActivityModule_ProvidesRenameSoltenorPresenterFactory(
      SoltenorDetailsActivityModule module, Provider<PresentationService> presentationServiceProvider,
      Provider<DataBaseProvider> dataBaseProvider) {
    this.module = module;
    this.presentationServiceProvider = presentationServiceProvider;
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public SoltenorRenameContract.Presenter get() {
    // Both providers are asked again on each call, so whether presenters or their inputs are
    // shared is decided by those providers and the module, not by this class.
    return providesRenameSoltenorPresenter(module, presentationServiceProvider.get(), dataBaseProvider.get());
  }

  public static SoltenorDetailsActivityModule_ProvidesRenameSoltenorPresenterFactory create(
      SoltenorDetailsActivityModule module, Provider<PresentationService> presentationServiceProvider,
      Provider<DataBaseProvider> dataBaseProvider) {
    return new SoltenorDetailsActivityModule_ProvidesRenameSoltenorPresenterFactory(module, presentationServiceProvider, dataBaseProvider);
  }

  public static SoltenorRenameContract.Presenter providesRenameSoltenorPresenter(
      SoltenorDetailsActivityModule instance, PresentationService presentationService,
      DataBaseProvider dataBaseProvider) {
    // checkNotNullFromProvides throws if the module method returns null, so a caller of this
    // method or of get() never receives a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesRenameSoltenorPresenter(presentationService, dataBaseProvider));
  }
}
