/*
 * Dagger factory for the single-folder presenter. get() resolves the folder model, user data and
 * network information providers, then builds the presenter through the module via a static helper
 * that rejects null. Unlike the list, create and move presenter factories, this one depends on
 * SoltenorFolderModel rather than SoltenorFoldersModel.
 */
package com.soltenor.android.folders.di;

import com.soltenor.android.folders.folder.SoltenorFolderContract;
import com.soltenor.android.folders.folder.SoltenorFolderModel;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorFoldersModule_ProvidesSoltenorFolderPresenterFactory implements Factory<SoltenorFolderContract.Presenter> {
  private final SoltenorFoldersModule module;

  /**
   * Supplies the model handed to the presenter. The provider is read afresh on each get(), so
   * whether presenters share a model depends on what this provider returns.
   */
  private final Provider<SoltenorFolderModel> soltenorFolderModelProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  /**
   * Keeps the providers unresolved until get() is called.
   */
  public SoltenorFoldersModule_ProvidesSoltenorFolderPresenterFactory(
      SoltenorFoldersModule module,
      Provider<SoltenorFolderModel> soltenorFolderModelProvider,
      Provider<UserData> userDataProvider,
      Provider<NetworkInformation> networkInformationProvider) {
    this.module = module;
    this.soltenorFolderModelProvider = soltenorFolderModelProvider;
    this.userDataProvider = userDataProvider;
    this.networkInformationProvider = networkInformationProvider;
  }

  @Override
  public SoltenorFolderContract.Presenter get() {
    // Arguments are resolved left to right: model, user data, then network information.
    return providesSoltenorFolderPresenter(
        module, soltenorFolderModelProvider.get(), userDataProvider.get(), networkInformationProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static SoltenorFoldersModule_ProvidesSoltenorFolderPresenterFactory create(
      SoltenorFoldersModule module,
      Provider<SoltenorFolderModel> soltenorFolderModelProvider,
      Provider<UserData> userDataProvider,
      Provider<NetworkInformation> networkInformationProvider) {
    return new SoltenorFoldersModule_ProvidesSoltenorFolderPresenterFactory(
        module, soltenorFolderModelProvider, userDataProvider, networkInformationProvider);
  }

  /**
   * Static so callers that already hold resolved arguments can skip the provider fields entirely.
   */
  public static SoltenorFolderContract.Presenter providesSoltenorFolderPresenter(
      SoltenorFoldersModule instance,
      SoltenorFolderModel soltenorFolderModel,
      UserData userData,
      NetworkInformation networkInformation) {
    // The presenter built by the module passes through Preconditions.checkNotNullFromProvides
    // before being returned.
    return Preconditions.checkNotNullFromProvides(
        instance.providesSoltenorFolderPresenter(soltenorFolderModel, userData, networkInformation));
  }
}
