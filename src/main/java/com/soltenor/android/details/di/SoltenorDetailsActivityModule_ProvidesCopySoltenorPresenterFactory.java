/*
 * Produces the copy presenter each time get is called. The module and a Provider of
 * SoltenorCopyModel are held from construction. get pulls a model and lets the module wrap it in a
 * presenter, with a null check on the result.
 */
package com.soltenor.android.details.di;

import com.soltenor.android.details.copy.SoltenorCopyContract;
import com.soltenor.android.details.copy.SoltenorCopyModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the copy presenter by handing a SoltenorCopyModel to the module's
 * providesCopySoltenorPresenter.
 */
public final class SoltenorDetailsActivityModule_ProvidesCopySoltenorPresenterFactory implements Factory<SoltenorCopyContract.Presenter> {
  private final SoltenorDetailsActivityModule module;

  private final Provider<SoltenorCopyModel> soltenorCopyModelProvider;

  /**
   * Nothing is fetched at construction, so a failing model binding only shows up on the first get.
   */
  public SoltenorDetailsActivityModule_ProvidesCopySoltenorPresenterFactory(
      SoltenorDetailsActivityModule module, Provider<SoltenorCopyModel> soltenorCopyModelProvider) {
    this.module = module;
    this.soltenorCopyModelProvider = soltenorCopyModelProvider;
  }

  /**
   * Looks up the model again on every call. Whether presenters share one model depends on how
   * soltenorCopyModelProvider is bound.
   */
  @Override
  public SoltenorCopyContract.Presenter get() {
    return providesCopySoltenorPresenter(module, soltenorCopyModelProvider.get());
  }

  public static SoltenorDetailsActivityModule_ProvidesCopySoltenorPresenterFactory create(
      SoltenorDetailsActivityModule module, Provider<SoltenorCopyModel> soltenorCopyModelProvider) {
    return new SoltenorDetailsActivityModule_ProvidesCopySoltenorPresenterFactory(module, soltenorCopyModelProvider);
  }

  public static SoltenorCopyContract.Presenter providesCopySoltenorPresenter(
      SoltenorDetailsActivityModule instance, SoltenorCopyModel soltenorCopyModel) {
    // A null from providesCopySoltenorPresenter becomes a NullPointerException here, so no caller
    // of get or of this static method sees a null presenter.
    return Preconditions.checkNotNull(instance.providesCopySoltenorPresenter(soltenorCopyModel));
  }
}
