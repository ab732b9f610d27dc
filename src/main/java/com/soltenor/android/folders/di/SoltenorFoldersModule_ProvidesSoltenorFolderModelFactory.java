/*
 * Dagger factory for the folder model binding. get() resolves five dependency providers in turn
 * and passes their values, with the stored module, to a static helper that calls the module and
 * rejects a null result. create() only wires providers into a new factory, so nothing is resolved
 * until get() runs. The factory keeps no instance, and the module constructs a new
 * SoltenorFolderModelImpl per call, so each get() yields a fresh model.
 */
package com.soltenor.android.folders.di;

import com.soltenor.android.folders.folder.SoltenorFolderModel;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.viewer.list.DescriptionListRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the folder model binding. It holds one Provider per constructor dependency of
 * SoltenorFolderModelImpl.
 */
public final class SoltenorFoldersModule_ProvidesSoltenorFolderModelFactory implements Factory<SoltenorFolderModel> {
  /**
   * The static helper uses this module instance as the receiver for providesSoltenorFolderModel.
   */
  private final SoltenorFoldersModule module;

  private final Provider<PresentationService> presentationServiceProvider;

  private final Provider<SoltenorStateStorage> soltenorStateStorageProvider;

  private final Provider<DescriptionListRepository> descriptionListRepositoryProvider;

  private final Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  /**
   * Only stores the providers, which keeps construction lazy until get().
   */
  public SoltenorFoldersModule_ProvidesSoltenorFolderModelFactory(
      SoltenorFoldersModule module,
      Provider<PresentationService> presentationServiceProvider,
      Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<DescriptionListRepository> descriptionListRepositoryProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider,
      Provider<NetworkInformation> networkInformationProvider) {
    this.module = module;
    this.presentationServiceProvider = presentationServiceProvider;
    this.soltenorStateStorageProvider = soltenorStateStorageProvider;
    this.descriptionListRepositoryProvider = descriptionListRepositoryProvider;
    this.soltenorDownloadPresenterProvider = soltenorDownloadPresenterProvider;
    this.networkInformationProvider = networkInformationProvider;
  }

  @Override
  public SoltenorFolderModel get() {
    // Resolution order is presentation service, state storage, repository, download presenter,
    // then network information. If any provider throws, the call stops before the module runs.
    return providesSoltenorFolderModel(
        module,
        presentationServiceProvider.get(),
        soltenorStateStorageProvider.get(),
        descriptionListRepositoryProvider.get(),
        soltenorDownloadPresenterProvider.get(),
        networkInformationProvider.get());
  }

  /**
   * This static entry point mirrors the public constructor with the same parameter order and
   * resolves nothing.
   */
  public static SoltenorFoldersModule_ProvidesSoltenorFolderModelFactory create(
      SoltenorFoldersModule module,
      Provider<PresentationService> presentationServiceProvider,
      Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<DescriptionListRepository> descriptionListRepositoryProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider,
      Provider<NetworkInformation> networkInformationProvider) {
    return new SoltenorFoldersModule_ProvidesSoltenorFolderModelFactory(
        module,
        presentationServiceProvider,
        soltenorStateStorageProvider,
        descriptionListRepositoryProvider,
        soltenorDownloadPresenterProvider,
        networkInformationProvider);
  }

  /**
   * Parameter order mirrors SoltenorFoldersModule.providesSoltenorFolderModel. The repository passed
   * here is whatever the injected provider yields for the "next_description_repo" qualifier.
   */
  public static SoltenorFolderModel providesSoltenorFolderModel(
      SoltenorFoldersModule instance,
      PresentationService presentationService,
      SoltenorStateStorage soltenorStateStorage,
      DescriptionListRepository descriptionListRepository,
      SoltenorDownloadPresenter soltenorDownloadPresenter,
      NetworkInformation networkInformation) {
    // The module's result is passed through Preconditions.checkNotNullFromProvides before being
    // returned.
    return Preconditions.checkNotNullFromProvides(
        instance.providesSoltenorFolderModel(
            presentationService,
            soltenorStateStorage,
            descriptionListRepository,
            soltenorDownloadPresenter,
            networkInformation));
  }
}
