/*
 * Builds the share-link detail presenter from four inputs, the share-link model, user data,
 * network information and a logger, by delegating to the same-named method of
 * SoltenorLinkerModule. Its inputs match the deactivate presenter's plus NetworkInformation, and
 * like the other factories here it holds only providers, so nothing is resolved until get() and
 * nothing is cached afterwards.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailContract;
import com.soltenor.android.share.link.manage.list.ShareLinkContract;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorLinkerModule_ProvidesShareLinkDetailPresenter$app_releaseFactory
    implements Factory<ShareLinkDetailContract.Presenter> {
  /**
   * Needed because the module's provide method is an instance method; a null module passes
   * construction but fails on the first get().
   */
  private final SoltenorLinkerModule module;

  private final Provider<ShareLinkContract.Model> shareLinkModelProvider;

  private final Provider<UserData> userDataProvider;

  /**
   * The one input this presenter has beyond those of the deactivate presenter.
   */
  private final Provider<NetworkInformation> networkInformationProvider;

  private final Provider<ShareLinkUserLogger> loggerProvider;

  public SoltenorLinkerModule_ProvidesShareLinkDetailPresenter$app_releaseFactory(
      SoltenorLinkerModule module,
      Provider<ShareLinkContract.Model> shareLinkModelProvider,
      Provider<UserData> userDataProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<ShareLinkUserLogger> loggerProvider) {
    this.module = module;
    this.shareLinkModelProvider = shareLinkModelProvider;
    this.userDataProvider = userDataProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ShareLinkDetailContract.Presenter get() {
    // Arguments are evaluated left to right: model, user data, network information, logger. Each
    // call resolves all four afresh and builds a new presenter unless the module or the providers
    // hand back shared instances.
    return providesShareLinkDetailPresenter$app_release(
        module,
        shareLinkModelProvider.get(),
        userDataProvider.get(),
        networkInformationProvider.get(),
        loggerProvider.get());
  }

  public static SoltenorLinkerModule_ProvidesShareLinkDetailPresenter$app_releaseFactory
      create(
          SoltenorLinkerModule module,
          Provider<ShareLinkContract.Model> shareLinkModelProvider,
          Provider<UserData> userDataProvider,
          Provider<NetworkInformation> networkInformationProvider,
          Provider<ShareLinkUserLogger> loggerProvider) {
    return new SoltenorLinkerModule_ProvidesShareLinkDetailPresenter$app_releaseFactory(
        module, shareLinkModelProvider, userDataProvider, networkInformationProvider, loggerProvider);
  }

  /**
   * Proxies {@link SoltenorLinkerModule#providesShareLinkDetailPresenter$app_release(ShareLinkContract.Model,
   * UserData, NetworkInformation, ShareLinkUserLogger)}.
   */
  public static ShareLinkDetailContract.Presenter
      providesShareLinkDetailPresenter$app_release(
          SoltenorLinkerModule instance,
          ShareLinkContract.Model shareLinkModel,
          UserData userData,
          NetworkInformation networkInformation,
          ShareLinkUserLogger logger) {
    // A null from the module is turned into a NullPointerException, so a missing presenter fails
    // here and not when the screen first uses it.
    return Preconditions.checkNotNullFromProvides(
        instance.providesShareLinkDetailPresenter$app_release(
            shareLinkModel, userData, networkInformation, logger));
  }
}
