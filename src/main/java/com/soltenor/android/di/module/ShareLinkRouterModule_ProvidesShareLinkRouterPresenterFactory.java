/*
 * Supplies ShareLinkRouterContract.Presenter: get() reads the link-service, login-model and
 * user-data providers and passes them to ShareLinkRouterModule.providesShareLinkRouterPresenter,
 * which constructs a ShareLinkRouterPresenter. Nothing is resolved at construction. Since the
 * module calls new on every invocation, each get() yields a new presenter.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.share.link.open.ShareLinkRouterContract;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareLinkRouterModule_ProvidesShareLinkRouterPresenterFactory implements Factory<ShareLinkRouterContract.Presenter> {
  private final ShareLinkRouterModule module;

  /**
   * This serviceProvider is the SoltenorLinkService source. The analytics service is wired in the
   * viewer-identification factory.
   */
  private final Provider<SoltenorLinkService> serviceProvider;

  /**
   * Source of the LoginModel, which SessionModule binds as a singleton.
   */
  private final Provider<LoginModel> modelProvider;

  /**
   * Source of the UserData, also a singleton in SessionModule. The LoginModel is built from a
   * UserData too, so the presenter sees it directly and through the model.
   */
  private final Provider<UserData> userDataProvider;

  public ShareLinkRouterModule_ProvidesShareLinkRouterPresenterFactory(
      ShareLinkRouterModule module, Provider<SoltenorLinkService> serviceProvider,
      Provider<LoginModel> modelProvider, Provider<UserData> userDataProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.modelProvider = modelProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public ShareLinkRouterContract.Presenter get() {
    // Arguments are resolved left to right: link service, then login model, then user data.
    return providesShareLinkRouterPresenter(module, serviceProvider.get(), modelProvider.get(), userDataProvider.get());
  }

  public static ShareLinkRouterModule_ProvidesShareLinkRouterPresenterFactory create(
      ShareLinkRouterModule module, Provider<SoltenorLinkService> serviceProvider,
      Provider<LoginModel> modelProvider, Provider<UserData> userDataProvider) {
    return new ShareLinkRouterModule_ProvidesShareLinkRouterPresenterFactory(module, serviceProvider, modelProvider, userDataProvider);
  }

  public static ShareLinkRouterContract.Presenter providesShareLinkRouterPresenter(
      ShareLinkRouterModule instance, SoltenorLinkService soltenorLinkService, LoginModel loginModel,
      UserData userData) {
    // A null presenter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesShareLinkRouterPresenter(soltenorLinkService, loginModel, userData));
  }
}
