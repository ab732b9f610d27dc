/*
 * Supplies the details screen presenter by passing six dependencies, with
 * SoltenorDetailsActivityModule, to the module's providesSoltenorDetailsPresenter. The constructor
 * and create() only keep the module and one Provider per dependency. get() later asks every
 * provider in a fixed order and forwards the results through the static
 * providesSoltenorDetailsPresenter. That static method is the single place where the module is
 * called and where a null result becomes an exception, so the injection path and direct callers
 * share the same check.
 */
package com.soltenor.android.details.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.details.SoltenorDetailsContract;
import com.soltenor.android.details.info.DetailsInfoModel;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.viewer.list.DescriptionListRepository;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorDetailsActivityModule_ProvidesSoltenorDetailsPresenterFactory implements Factory<SoltenorDetailsContract.Presenter> {
  private final SoltenorDetailsActivityModule module;

  private final Provider<DescriptionListRepository> descriptionListRepositoryProvider;

  private final Provider<SoltenorDownloadPresenter> downloadPresenterProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  private final Provider<DetailsInfoModel> detailsInfoModelProvider;

  private final Provider<UserData> userDataProvider;

  /**
   * Declared with type LogSender but named glassBoxLogger; the privacy presenter factory and the
   * privacy dialog fragment injector receive a LogSender under the same name.
   */
  private final Provider<LogSender> glassBoxLoggerProvider;

  public SoltenorDetailsActivityModule_ProvidesSoltenorDetailsPresenterFactory(
      SoltenorDetailsActivityModule module,
      Provider<DescriptionListRepository> descriptionListRepositoryProvider,
      Provider<SoltenorDownloadPresenter> downloadPresenterProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<DetailsInfoModel> detailsInfoModelProvider,
      Provider<UserData> userDataProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    this.module = module;
    this.descriptionListRepositoryProvider = descriptionListRepositoryProvider;
    this.downloadPresenterProvider = downloadPresenterProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.detailsInfoModelProvider = detailsInfoModelProvider;
    this.userDataProvider = userDataProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  @Override
  public SoltenorDetailsContract.Presenter get() {
    // Each provider is asked once per get(), left to right: description list repository, download
    // presenter, network information, details info model, user data, logger. All six parameter
    // types differ, so a reordered argument fails to compile instead of wiring the wrong object.
    return providesSoltenorDetailsPresenter(module, descriptionListRepositoryProvider.get(), downloadPresenterProvider.get(), networkInformationProvider.get(), detailsInfoModelProvider.get(), userDataProvider.get(), glassBoxLoggerProvider.get());
  }

  /**
   * Same effect as the constructor, offered as a static entry point. It does not check the module
   * or providers, so a null provider fails only when get() runs.
   */
  public static SoltenorDetailsActivityModule_ProvidesSoltenorDetailsPresenterFactory create(SoltenorDetailsActivityModule module, Provider<DescriptionListRepository> descriptionListRepositoryProvider, Provider<SoltenorDownloadPresenter> downloadPresenterProvider, Provider<NetworkInformation> networkInformationProvider, Provider<DetailsInfoModel> detailsInfoModelProvider, Provider<UserData> userDataProvider, Provider<LogSender> glassBoxLoggerProvider) {
    return new SoltenorDetailsActivityModule_ProvidesSoltenorDetailsPresenterFactory(module, descriptionListRepositoryProvider, downloadPresenterProvider, networkInformationProvider, detailsInfoModelProvider, userDataProvider, glassBoxLoggerProvider);
  }

  /**
   * Static form for callers that already hold the dependencies. The module does the construction,
   * and its result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SoltenorDetailsContract.Presenter providesSoltenorDetailsPresenter(SoltenorDetailsActivityModule instance, DescriptionListRepository descriptionListRepository, SoltenorDownloadPresenter downloadPresenter, NetworkInformation networkInformation, DetailsInfoModel detailsInfoModel, UserData userData, LogSender glassBoxLogger) {
    return Preconditions.checkNotNullFromProvides(instance.providesSoltenorDetailsPresenter(descriptionListRepository, downloadPresenter, networkInformation, detailsInfoModel, userData, glassBoxLogger));
  }
}
