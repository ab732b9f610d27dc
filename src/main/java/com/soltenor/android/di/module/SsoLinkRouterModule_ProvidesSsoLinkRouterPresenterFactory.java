/*
 * Dagger factory for SsoLinkRouterContract.Presenter: get pulls a LoginModel, UserData and c_2
 * from the three held providers, hands them to the module's provider method through the static
 * helper, and null-checks the result. The providers are read again on every get call, so whatever
 * scoping they carry decides whether a presenter sees shared or fresh dependencies.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.viewer.login.linkrouter.SsoLinkRouterContract;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import d.f.a.a.a.c_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SsoLinkRouterModule_ProvidesSsoLinkRouterPresenterFactory implements Factory<SsoLinkRouterContract.Presenter> {
  private final SsoLinkRouterModule module;

  private final Provider<LoginModel> modelProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<c_2> glassBoxLoggerProvider;

  public SsoLinkRouterModule_ProvidesSsoLinkRouterPresenterFactory(
      SsoLinkRouterModule module,
      Provider<LoginModel> modelProvider,
      Provider<UserData> userDataProvider,
      Provider<c_2> glassBoxLoggerProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.userDataProvider = userDataProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  public static SsoLinkRouterModule_ProvidesSsoLinkRouterPresenterFactory create(
      SsoLinkRouterModule module,
      Provider<LoginModel> modelProvider,
      Provider<UserData> userDataProvider,
      Provider<c_2> glassBoxLoggerProvider) {
    return new SsoLinkRouterModule_ProvidesSsoLinkRouterPresenterFactory(module, modelProvider, userDataProvider, glassBoxLoggerProvider);
  }

  @Override
  public SsoLinkRouterContract.Presenter get() {
    return providesSsoLinkRouterPresenter(module, modelProvider.get(), userDataProvider.get(), glassBoxLoggerProvider.get());
  }

  /**
   * Callable without a factory instance, for example when a component already holds the arguments;
   * a null presenter from the module ends here as a NullPointerException rather than reaching the
   * injection site.
   */
  public static SsoLinkRouterContract.Presenter providesSsoLinkRouterPresenter(
      SsoLinkRouterModule instance, LoginModel loginModel, UserData userData, c_2 glassBoxLogger) {
    SsoLinkRouterContract.Presenter presenter =
        instance.providesSsoLinkRouterPresenter(loginModel, userData, glassBoxLogger);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
