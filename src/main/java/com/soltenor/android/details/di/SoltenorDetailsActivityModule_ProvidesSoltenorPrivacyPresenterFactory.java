/*
 * Supplies the privacy dialog presenter by handing user data, the privacy model, network
 * information and a logger to SoltenorDetailsActivityModule. The object keeps one Provider per
 * dependency and resolves them only inside get(). It then routes through the static
 * providesSoltenorPrivacyPresenter, which calls the module and rejects null. The privacy model
 * arrives through its own provider, so each get() uses whatever that provider returns at that
 * moment.
 */
package com.soltenor.android.details.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.details.privacy.SoltenorPrivacyContract;
import com.soltenor.android.details.privacy.SoltenorPrivacyModel;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyPresenterFactory implements Factory<SoltenorPrivacyContract.Presenter> {
  private final SoltenorDetailsActivityModule module;

  private final Provider<UserData> userDataProvider;

  /**
   * Asked once per get(). Whether successive presenters share one model is decided by this
   * provider, not by this factory.
   */
  private final Provider<SoltenorPrivacyModel> soltenorPrivacyModelProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  private final Provider<LogSender> glassBoxLoggerProvider;

  public SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyPresenterFactory(
      SoltenorDetailsActivityModule module,
      Provider<UserData> userDataProvider,
      Provider<SoltenorPrivacyModel> soltenorPrivacyModelProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    this.module = module;
    this.userDataProvider = userDataProvider;
    this.soltenorPrivacyModelProvider = soltenorPrivacyModelProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  @Override
  public SoltenorPrivacyContract.Presenter get() {
    // Dependencies are resolved in declaration order: user data, privacy model, network
    // information, logger. An exception from any provider ends the call before the module is
    // reached.
    return providesSoltenorPrivacyPresenter(module, userDataProvider.get(), soltenorPrivacyModelProvider.get(), networkInformationProvider.get(), glassBoxLoggerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor. It stores the providers without
   * checking them, so a null provider shows up only on get().
   */
  public static SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyPresenterFactory create(SoltenorDetailsActivityModule module, Provider<UserData> userDataProvider, Provider<SoltenorPrivacyModel> soltenorPrivacyModelProvider, Provider<NetworkInformation> networkInformationProvider, Provider<LogSender> glassBoxLoggerProvider) {
    return new SoltenorDetailsActivityModule_ProvidesSoltenorPrivacyPresenterFactory(module, userDataProvider, soltenorPrivacyModelProvider, networkInformationProvider, glassBoxLoggerProvider);
  }

  /**
   * Static form for callers that already hold the dependencies. The module's return value passes
   * through Preconditions.checkNotNullFromProvides.
   */
  public static SoltenorPrivacyContract.Presenter providesSoltenorPrivacyPresenter(SoltenorDetailsActivityModule instance, UserData userData, SoltenorPrivacyModel soltenorPrivacyModel, NetworkInformation networkInformation, LogSender glassBoxLogger) {
    return Preconditions.checkNotNullFromProvides(instance.providesSoltenorPrivacyPresenter(userData, soltenorPrivacyModel, networkInformation, glassBoxLogger));
  }
}
