/*
 * Bridges the module's presenter binding into Dagger's Factory interface. It keeps providers
 * rather than instances, so nothing is built until a presenter is requested. On get(), every
 * provider is resolved and the values pass through the static providesYourListPresenter helper to
 * the module, whose result is checked for null before it is returned. The create method wraps
 * providers, while the static helper calls the module directly with ready values.
 */
package com.soltenor.android.viewer.list.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory;
import com.soltenor.android.viewer.list.your.YourSoltenorListContract;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies YourSoltenorListContract.Presenter by gathering seven collaborators from providers and
 * handing them to the module, which decides how the presenter is built.
 */
public final class SoltenorListModule_ProvidesYourListPresenterFactory
    implements Factory<YourSoltenorListContract.Presenter> {
  private final SoltenorListModule module;
  private final Provider<NetworkInformation> networkProvider;
  private final Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider;
  /**
   * The presenter is given the repository factory rather than a repository, so repositories are
   * made by whatever code holds that factory, not by this class.
   */
  private final Provider<DescriptionListRepositoryFactory> descriptionListRepositoryFactoryProvider;
  private final Provider<SoltenorStateStorage> soltenorStateStorageProvider;
  private final Provider<UserData> userDataProvider;
  private final Provider<AppShortcutsProvider> appShortcutsProvider;
  private final Provider<LogSender> glassBoxLoggerProvider;



  public SoltenorListModule_ProvidesYourListPresenterFactory(SoltenorListModule module,
      Provider<NetworkInformation> networkProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider,
      Provider<DescriptionListRepositoryFactory> descriptionListRepositoryFactoryProvider,
      Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<UserData> userDataProvider,
      Provider<AppShortcutsProvider> appShortcutsProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.soltenorDownloadPresenterProvider = soltenorDownloadPresenterProvider;
    this.descriptionListRepositoryFactoryProvider = descriptionListRepositoryFactoryProvider;
    this.soltenorStateStorageProvider = soltenorStateStorageProvider;
    this.userDataProvider = userDataProvider;
    this.appShortcutsProvider = appShortcutsProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  @Override
  public YourSoltenorListContract.Presenter get() {
    // All seven providers are resolved left to right on every call, and nothing is cached here.
    // Whether each call yields a fresh presenter therefore depends on the module and on any
    // scoping placed around this factory.
    return providesYourListPresenter(module, networkProvider.get(), soltenorDownloadPresenterProvider.get(), descriptionListRepositoryFactoryProvider.get(), soltenorStateStorageProvider.get(), userDataProvider.get(), appShortcutsProvider.get(), glassBoxLoggerProvider.get());
  }

  /**
   * Stores the providers without resolving any of them; generated wiring uses this when it builds
   * the object graph.
   */
  public static SoltenorListModule_ProvidesYourListPresenterFactory create(
      SoltenorListModule module, Provider<NetworkInformation> networkProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider,
      Provider<DescriptionListRepositoryFactory> descriptionListRepositoryFactoryProvider,
      Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<UserData> userDataProvider,
      Provider<AppShortcutsProvider> appShortcutsProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    return new SoltenorListModule_ProvidesYourListPresenterFactory(module, networkProvider, soltenorDownloadPresenterProvider, descriptionListRepositoryFactoryProvider, soltenorStateStorageProvider, userDataProvider, appShortcutsProvider, glassBoxLoggerProvider);
  }

  public static YourSoltenorListContract.Presenter providesYourListPresenter(SoltenorListModule instance,
      NetworkInformation networkInformation, SoltenorDownloadPresenter soltenorDownloadPresenter,
      DescriptionListRepositoryFactory descriptionListRepositoryFactory, SoltenorStateStorage soltenorStateStorage,
      UserData userData, AppShortcutsProvider appShortcutsProvider, LogSender logSender) {
    // A null presenter from the module raises a NullPointerException here, so the failure shows at
    // creation rather than when the presenter is first used.
    return Preconditions.checkNotNullFromProvides(instance.providesYourListPresenter(networkInformation, soltenorDownloadPresenter, descriptionListRepositoryFactory, soltenorStateStorage, userData, appShortcutsProvider, logSender));
  }
}
