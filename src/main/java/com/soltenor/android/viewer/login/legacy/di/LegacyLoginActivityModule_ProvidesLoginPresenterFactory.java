/*
 * Builds a LoginPresenter on demand by pulling one value from each of eight injected providers and
 * handing them, with the module instance, to the module's providesLoginPresenter method. The
 * constructor and the static create method store the same module and providers. get() reads every
 * provider anew on each call, so whether the presenter's dependencies are shared between calls
 * depends only on what those providers return. The static providesLoginPresenter helper is the
 * single place where the module method is invoked, and it rejects a null result before anything
 * reaches the caller.
 */
package com.soltenor.android.viewer.login.legacy.di;

import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.logging.BrowserAvailabilityLogger;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.viewer.login.legacy.LoginPresenter;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import com.soltenor.analytics.android.glassbox.LogSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyLoginActivityModule_ProvidesLoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * Module whose providesLoginPresenter method does the actual construction; every get() call goes
   * through this same instance.
   */
  private final LegacyLoginActivityModule module;

  private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  private final Provider<NetworkInformation> networkProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<LoginModel> loginModelProvider;

  private final Provider<PresentationService> presentationServiceProvider;

  private final Provider<LogSender> glassBoxLoggerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<BrowserAvailabilityLogger> browserAvailabilityLoggerProvider;

  public LegacyLoginActivityModule_ProvidesLoginPresenterFactory(LegacyLoginActivityModule module,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider,
      Provider<NetworkInformation> networkProvider, Provider<UserData> userDataProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<PresentationService> presentationServiceProvider,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<BrowserAvailabilityLogger> browserAvailabilityLoggerProvider) {
    this.module = module;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
    this.networkProvider = networkProvider;
    this.userDataProvider = userDataProvider;
    this.loginModelProvider = loginModelProvider;
    this.presentationServiceProvider = presentationServiceProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.browserAvailabilityLoggerProvider = browserAvailabilityLoggerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Arguments are fetched in the exact order of the module method's parameters, so a new
    // dependency must be added here, in the fields, the constructor and create at the matching
    // position.
    return providesLoginPresenter(module, appPreferenceHelperProvider.get(), networkProvider.get(), userDataProvider.get(), loginModelProvider.get(), presentationServiceProvider.get(), glassBoxLoggerProvider.get(), remoteConfigProvider.get(), browserAvailabilityLoggerProvider.get());
  }

  /**
   * Static equivalent of the constructor, letting wiring code build the factory from the module
   * and the same eight providers.
   */
  public static LegacyLoginActivityModule_ProvidesLoginPresenterFactory create(LegacyLoginActivityModule module,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider,
      Provider<NetworkInformation> networkProvider, Provider<UserData> userDataProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<PresentationService> presentationServiceProvider,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<BrowserAvailabilityLogger> browserAvailabilityLoggerProvider) {
    return new LegacyLoginActivityModule_ProvidesLoginPresenterFactory(module, appPreferenceHelperProvider, networkProvider, userDataProvider, loginModelProvider, presentationServiceProvider, glassBoxLoggerProvider, remoteConfigProvider, browserAvailabilityLoggerProvider);
  }

  /**
   * Proxies {@link LegacyLoginActivityModule#providesLoginPresenter(AppPreferenceHelper, NetworkInformation, UserData, LoginModel, PresentationService, LogSender, RemoteConfig, BrowserAvailabilityLogger)}.
   */
  public static LoginPresenter providesLoginPresenter(LegacyLoginActivityModule instance,
      AppPreferenceHelper appPreferenceHelper, NetworkInformation network, UserData userData,
      LoginModel loginModel, PresentationService presentationService, LogSender glassBoxLogger,
      RemoteConfig remoteConfig, BrowserAvailabilityLogger browserAvailabilityLogger) {
    // checkNotNull turns a null returned by the module into a NullPointerException carrying the
    // quoted message, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.providesLoginPresenter(appPreferenceHelper, network, userData, loginModel, presentationService, glassBoxLogger, remoteConfig, browserAvailabilityLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
