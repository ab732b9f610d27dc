/*
 * Dagger factory for the folder-list presenter binding. It keeps the module and one Provider per
 * dependency, and each get() pulls a fresh value from every provider. It then hands those values
 * to the module method through a static helper that rejects a null result. The static create
 * method and the static provider method let callers build the factory or invoke the binding
 * directly. The factory stores no presenter, and the module constructs a new one on each call, so
 * every get() returns a new instance.
 */
package com.soltenor.android.folders.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.folders.list.SoltenorFolderListContract;
import com.soltenor.android.folders.model.SoltenorFoldersModel;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.list.DescriptionListRepository;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorFoldersModule_ProvidesSoltenorFolderListPresenterFactory implements Factory<SoltenorFolderListContract.Presenter> {
  /**
   * This is the module instance whose provides method performs the actual construction.
   */
  private final SoltenorFoldersModule module;

  private final Provider<SoltenorFoldersModel> soltenorFoldersModelProvider;

  /**
   * Supplies the repository argument, which the module declares under the "next_description_repo"
   * qualifier.
   */
  private final Provider<DescriptionListRepository> descriptionListRepositoryProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  /**
   * Supplies the LogSender that the module wraps in a FoldersLogger before handing it to the
   * presenter.
   */
  private final Provider<LogSender> glassBoxLoggerProvider;

  /**
   * Stores references only and calls no provider, so no dependency is resolved until get() runs.
   */
  public SoltenorFoldersModule_ProvidesSoltenorFolderListPresenterFactory(
      SoltenorFoldersModule module,
      Provider<SoltenorFoldersModel> soltenorFoldersModelProvider,
      Provider<DescriptionListRepository> descriptionListRepositoryProvider,
      Provider<UserData> userDataProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    this.module = module;
    this.soltenorFoldersModelProvider = soltenorFoldersModelProvider;
    this.descriptionListRepositoryProvider = descriptionListRepositoryProvider;
    this.userDataProvider = userDataProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  @Override
  public SoltenorFolderListContract.Presenter get() {
    // Arguments are evaluated left to right: model, repository, user data, network information,
    // then logger. If one provider throws, the providers after it and the module are never called.
    return providesSoltenorFolderListPresenter(
        module,
        soltenorFoldersModelProvider.get(),
        descriptionListRepositoryProvider.get(),
        userDataProvider.get(),
        networkInformationProvider.get(),
        glassBoxLoggerProvider.get());
  }

  /**
   * This static entry point is equivalent to the constructor and takes the same parameter order.
   */
  public static SoltenorFoldersModule_ProvidesSoltenorFolderListPresenterFactory create(
      SoltenorFoldersModule module,
      Provider<SoltenorFoldersModel> soltenorFoldersModelProvider,
      Provider<DescriptionListRepository> descriptionListRepositoryProvider,
      Provider<UserData> userDataProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    return new SoltenorFoldersModule_ProvidesSoltenorFolderListPresenterFactory(
        module,
        soltenorFoldersModelProvider,
        descriptionListRepositoryProvider,
        userDataProvider,
        networkInformationProvider,
        glassBoxLoggerProvider);
  }

  /**
   * Static so the binding can run with already-resolved arguments and no factory instance. If the
   * module returned null, the call would throw rather than inject the null.
   */
  public static SoltenorFolderListContract.Presenter providesSoltenorFolderListPresenter(
      SoltenorFoldersModule instance,
      SoltenorFoldersModel soltenorFoldersModel,
      DescriptionListRepository descriptionListRepository,
      UserData userData,
      NetworkInformation networkInformation,
      LogSender glassBoxLogger) {
    // Wraps the module's result in Preconditions.checkNotNullFromProvides before returning it.
    return Preconditions.checkNotNullFromProvides(
        instance.providesSoltenorFolderListPresenter(
            soltenorFoldersModel,
            descriptionListRepository,
            userData,
            networkInformation,
            glassBoxLogger));
  }
}
