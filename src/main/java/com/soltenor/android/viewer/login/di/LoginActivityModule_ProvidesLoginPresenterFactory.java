/*
 * Builds the login screen's presenter by delegating to LoginActivityModule.providesLoginPresenter
 * with eight dependencies. The factory keeps the module and one provider per dependency. get
 * resolves every provider in turn and passes the values to the static providesLoginPresenter. That
 * method calls the module and rejects a null result. The module method runs again on every get
 * call, so the factory itself caches nothing.
 */
package com.soltenor.android.viewer.login.di;

import com.soltenor.analytics.android.glassbox.DevLogSender;
import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.commons.login.UnifiedLoginProvider;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.tap.TapAdapter;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.viewer.login.LoginContract;
import com.soltenor.android.viewer.session.LoginModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityModule_ProvidesLoginPresenterFactory implements Factory<LoginContract.Presenter> {
  /**
   * The module instance whose providesLoginPresenter method does the actual construction; it is
   * passed in from outside, not created here.
   */
  private final LoginActivityModule module;

  private final Provider<UnifiedLoginProvider> loginProvider;

  private final Provider<LoginModel> loginModelProvider;

  private final Provider<NetworkInformation> networkInfoProvider;

  private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  private final Provider<TapAdapter> tapAdapterProvider;

  private final Provider<PresentationService> presentationServiceProvider;

  /**
   * LogSender and DevLogSender are two distinct types, and both are handed to the presenter as
   * separate arguments.
   */
  private final Provider<LogSender> glassBoxLoggerProvider;

  private final Provider<DevLogSender> glassBoxDevLoggerProvider;

  public LoginActivityModule_ProvidesLoginPresenterFactory(
      LoginActivityModule module,
      Provider<UnifiedLoginProvider> loginProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<NetworkInformation> networkInfoProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider,
      Provider<TapAdapter> tapAdapterProvider,
      Provider<PresentationService> presentationServiceProvider,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<DevLogSender> glassBoxDevLoggerProvider) {
    this.module = module;
    this.loginProvider = loginProvider;
    this.loginModelProvider = loginModelProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
    this.tapAdapterProvider = tapAdapterProvider;
    this.presentationServiceProvider = presentationServiceProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
    this.glassBoxDevLoggerProvider = glassBoxDevLoggerProvider;
  }

  /**
   * Static entry point used in place of the constructor; it only stores the providers and calls
   * none of them, so every dependency is resolved later, at get time.
   */
  public static LoginActivityModule_ProvidesLoginPresenterFactory create(
      LoginActivityModule module,
      Provider<UnifiedLoginProvider> loginProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<NetworkInformation> networkInfoProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider,
      Provider<TapAdapter> tapAdapterProvider,
      Provider<PresentationService> presentationServiceProvider,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<DevLogSender> glassBoxDevLoggerProvider) {
    return new LoginActivityModule_ProvidesLoginPresenterFactory(module, loginProvider, loginModelProvider, networkInfoProvider, appPreferenceHelperProvider, tapAdapterProvider, presentationServiceProvider, glassBoxLoggerProvider, glassBoxDevLoggerProvider);
  }

  public static LoginContract.Presenter providesLoginPresenter(LoginActivityModule instance,
      UnifiedLoginProvider loginProvider, LoginModel loginModel,
      NetworkInformation networkInfo, AppPreferenceHelper appPreferenceHelper,
      TapAdapter tapAdapter, PresentationService presentationService, LogSender glassBoxLogger,
      DevLogSender glassBoxDevLogger) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers of this factory never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesLoginPresenter(loginProvider, loginModel, networkInfo, appPreferenceHelper, tapAdapter, presentationService, glassBoxLogger, glassBoxDevLogger));
  }

  @Override
  public LoginContract.Presenter get() {
    // All eight provider get calls run on every call, in argument order, before the module is
    // invoked. If any provider throws, no presenter is built and the exception reaches the caller.
    return providesLoginPresenter(module, loginProvider.get(), loginModelProvider.get(), networkInfoProvider.get(), appPreferenceHelperProvider.get(), tapAdapterProvider.get(), presentationServiceProvider.get(), glassBoxLoggerProvider.get(), glassBoxDevLoggerProvider.get());
  }
}
