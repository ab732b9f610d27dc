/*
 * Dagger factory for the move-to-folders presenter. Each get() resolves the folders model, network
 * information and a LogSender, then calls the module, which wraps the LogSender in a new
 * FoldersLogger and builds a fresh presenter. A static helper invokes the module method and turns
 * a null result into an exception. create() only stores providers, so nothing is resolved early.
 */
package com.soltenor.android.folders.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.folders.model.SoltenorFoldersModel;
import com.soltenor.android.folders.move.SoltenorMoveToFoldersContract;
import com.soltenor.android.service.net.NetworkInformation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorFoldersModule_ProvidesSoltenorMoveToFoldersPresenterFactory
    implements Factory<SoltenorMoveToFoldersContract.Presenter> {
  /**
   * Receiver for the package-private provides method, which is reachable here because both classes
   * share a package.
   */
  private final SoltenorFoldersModule module;

  private final Provider<SoltenorFoldersModel> soltenorFoldersModelProvider;

  /**
   * Supplies the network information the presenter receives, read anew on every get().
   */
  private final Provider<NetworkInformation> networkInformationProvider;

  private final Provider<LogSender> glassBoxLoggerProvider;

  /**
   * Assigns the providers without calling them.
   */
  public SoltenorFoldersModule_ProvidesSoltenorMoveToFoldersPresenterFactory(
      SoltenorFoldersModule module,
      Provider<SoltenorFoldersModel> soltenorFoldersModelProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    this.module = module;
    this.soltenorFoldersModelProvider = soltenorFoldersModelProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  @Override
  public SoltenorMoveToFoldersContract.Presenter get() {
    // Providers are read in the order model, network information, logger. An exception from one
    // skips the rest and the module call.
    return providesSoltenorMoveToFoldersPresenter(
        module,
        soltenorFoldersModelProvider.get(),
        networkInformationProvider.get(),
        glassBoxLoggerProvider.get());
  }

  /**
   * Mirrors the constructor and returns a factory whose providers are still unresolved.
   */
  public static SoltenorFoldersModule_ProvidesSoltenorMoveToFoldersPresenterFactory create(
      SoltenorFoldersModule module,
      Provider<SoltenorFoldersModel> soltenorFoldersModelProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    return new SoltenorFoldersModule_ProvidesSoltenorMoveToFoldersPresenterFactory(
        module, soltenorFoldersModelProvider, networkInformationProvider, glassBoxLoggerProvider);
  }

  /**
   * Static variant that takes resolved arguments, so none of the provider fields are touched.
   */
  public static SoltenorMoveToFoldersContract.Presenter providesSoltenorMoveToFoldersPresenter(
      SoltenorFoldersModule instance,
      SoltenorFoldersModel soltenorFoldersModel,
      NetworkInformation networkInformation,
      LogSender glassBoxLogger) {
    // The presenter passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(
        instance.providesSoltenorMoveToFoldersPresenter(
            soltenorFoldersModel, networkInformation, glassBoxLogger));
  }
}
