/*
 * Creates the delete presenter from a SoltenorDeleteModel. get takes a model from the stored
 * Provider and calls the static providesSoltenorDeletePresenter, which asks the module for the
 * presenter and throws NullPointerException if it returns null.
 */
package com.soltenor.android.details.di;

import com.soltenor.android.details.delete.SoltenorDeleteContract;
import com.soltenor.android.details.delete.SoltenorDeleteModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the delete presenter by handing a SoltenorDeleteModel to the module's
 * providesSoltenorDeletePresenter.
 */
public final class SoltenorDetailsActivityModule_ProvidesSoltenorDeletePresenterFactory implements Factory<SoltenorDeleteContract.Presenter> {
  private final SoltenorDetailsActivityModule module;

  private final Provider<SoltenorDeleteModel> soltenorDeleteModelProvider;

  public SoltenorDetailsActivityModule_ProvidesSoltenorDeletePresenterFactory(
      SoltenorDetailsActivityModule module, Provider<SoltenorDeleteModel> soltenorDeleteModelProvider) {
    this.module = module;
    this.soltenorDeleteModelProvider = soltenorDeleteModelProvider;
  }

  @Override
  public SoltenorDeleteContract.Presenter get() {
    // A model is requested on every call, so whether two presenters share one depends on how
    // soltenorDeleteModelProvider is bound.
    return providesSoltenorDeletePresenter(module, soltenorDeleteModelProvider.get());
  }

  public static SoltenorDetailsActivityModule_ProvidesSoltenorDeletePresenterFactory create(
      SoltenorDetailsActivityModule module, Provider<SoltenorDeleteModel> soltenorDeleteModelProvider) {
    return new SoltenorDetailsActivityModule_ProvidesSoltenorDeletePresenterFactory(module, soltenorDeleteModelProvider);
  }

  public static SoltenorDeleteContract.Presenter providesSoltenorDeletePresenter(
      SoltenorDetailsActivityModule instance, SoltenorDeleteModel soltenorDeleteModel) {
    // Public and static, so a caller holding a model can get a null-checked presenter without
    // building the factory.
    return Preconditions.checkNotNull(instance.providesSoltenorDeletePresenter(soltenorDeleteModel));
  }
}
