/*
 * Dagger factory for the create-folder presenter. get() resolves the folders model and a
 * LogSender, and the module wraps the LogSender in a new FoldersLogger before constructing the
 * presenter. A static helper calls the module and rejects a null result, and create() only stores
 * the providers.
 */
package com.soltenor.android.folders.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.folders.create.SoltenorFoldersCreateContract;
import com.soltenor.android.folders.model.SoltenorFoldersModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorFoldersModule_ProvidesSoltenorFoldersCreatePresenterFactory
    implements Factory<SoltenorFoldersCreateContract.Presenter> {
  /**
   * The module is required because its provides method is an instance method. That method is also
   * package-private, so only code in this package can call it.
   */
  private final SoltenorFoldersModule module;

  private final Provider<SoltenorFoldersModel> soltenorFoldersModelProvider;

  /**
   * Supplies the LogSender that the module wraps rather than passes on.
   */
  private final Provider<LogSender> glassBoxLoggerProvider;

  public SoltenorFoldersModule_ProvidesSoltenorFoldersCreatePresenterFactory(
      SoltenorFoldersModule module,
      Provider<SoltenorFoldersModel> soltenorFoldersModelProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    this.module = module;
    this.soltenorFoldersModelProvider = soltenorFoldersModelProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  @Override
  public SoltenorFoldersCreateContract.Presenter get() {
    // The model is resolved before the logger, and each call produces a new presenter.
    return providesSoltenorFoldersCreatePresenter(
        module, soltenorFoldersModelProvider.get(), glassBoxLoggerProvider.get());
  }

  public static SoltenorFoldersModule_ProvidesSoltenorFoldersCreatePresenterFactory create(
      SoltenorFoldersModule module,
      Provider<SoltenorFoldersModel> soltenorFoldersModelProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    return new SoltenorFoldersModule_ProvidesSoltenorFoldersCreatePresenterFactory(
        module, soltenorFoldersModelProvider, glassBoxLoggerProvider);
  }

  /**
   * This static helper can call the package-private module method because it shares the module's
   * package.
   */
  public static SoltenorFoldersCreateContract.Presenter providesSoltenorFoldersCreatePresenter(
      SoltenorFoldersModule instance, SoltenorFoldersModel soltenorFoldersModel, LogSender glassBoxLogger) {
    // The module's result is passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(
        instance.providesSoltenorFoldersCreatePresenter(soltenorFoldersModel, glassBoxLogger));
  }
}
