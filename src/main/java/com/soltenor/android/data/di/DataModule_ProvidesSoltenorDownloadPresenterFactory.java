/*
 * Builds a SoltenorDownloadPresenter from a SoltenorDownloadModel, a NetworkInformation and a
 * SoltenorStateStorage. get() resolves them in that order, matching the parameter order of
 * providesSoltenorDownloadPresenter. That static method forwards them to DataModule and throws
 * NullPointerException on a null result. Nothing is kept between calls to get().
 */
package com.soltenor.android.data.di;

import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadModel;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesSoltenorDownloadPresenterFactory implements Factory<SoltenorDownloadPresenter> {
  private final DataModule module;
  /**
   * Supplies the model the presenter receives. The model factory builds that model from a Context
   * and a SoltenorStateStorage.
   */
  private final Provider<SoltenorDownloadModel> soltenorDownloadModelProvider;
  private final Provider<NetworkInformation> networkInformationProvider;
  /**
   * Supplies SoltenorStateStorage. The download model factory takes the same type through its own
   * provider, so whether both see one storage depends on that binding.
   */
  private final Provider<SoltenorStateStorage> soltenorStorageModelProvider;

  public DataModule_ProvidesSoltenorDownloadPresenterFactory(
      DataModule module, 
      Provider<SoltenorDownloadModel> soltenorDownloadModelProvider, 
      Provider<NetworkInformation> networkInformationProvider, 
      Provider<SoltenorStateStorage> soltenorStorageModelProvider) {
    this.module = module;
    this.soltenorDownloadModelProvider = soltenorDownloadModelProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.soltenorStorageModelProvider = soltenorStorageModelProvider;
  }

  public static DataModule_ProvidesSoltenorDownloadPresenterFactory create(DataModule module, Provider<SoltenorDownloadModel> soltenorDownloadModelProvider, Provider<NetworkInformation> networkInformationProvider, Provider<SoltenorStateStorage> soltenorStorageModelProvider) {
    return new DataModule_ProvidesSoltenorDownloadPresenterFactory(module, soltenorDownloadModelProvider, networkInformationProvider, soltenorStorageModelProvider);
  }

  /**
   * For callers that already hold the model, the network information and the storage. It adds only
   * the null check to the module call.
   */
  public static SoltenorDownloadPresenter providesSoltenorDownloadPresenter(DataModule instance, SoltenorDownloadModel soltenorDownloadModel, NetworkInformation networkInformation, SoltenorStateStorage soltenorStateStorage) {
    return Preconditions.checkNotNull(instance.providesSoltenorDownloadPresenter(soltenorDownloadModel, networkInformation, soltenorStateStorage));
  }

  @Override 
  public SoltenorDownloadPresenter get() {
    // All three providers run before the module is called, so if any one of them throws, no
    // presenter is built.
    return providesSoltenorDownloadPresenter(module, soltenorDownloadModelProvider.get(), networkInformationProvider.get(), soltenorStorageModelProvider.get());
  }
}
