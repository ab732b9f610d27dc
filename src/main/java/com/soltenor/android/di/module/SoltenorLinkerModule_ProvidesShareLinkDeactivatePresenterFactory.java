/*
 * Builds the presenter for deactivating a share link from three inputs, the share-link model, the
 * current user data and a share-link logger, by passing them to SoltenorLinkerModule. The model is
 * the same ShareLinkContract.Model type that the model factory in this package supplies, so a
 * model provider fed from that factory pulls in its service, cache, user data and logger when
 * get() runs.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivateContract;
import com.soltenor.android.share.link.manage.list.ShareLinkContract;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the share-link deactivate presenter by delegating to SoltenorLinkerModule. It stores
 * providers rather than instances, so no dependency is created until get() runs.
 */
public final class SoltenorLinkerModule_ProvidesShareLinkDeactivatePresenterFactory
    implements Factory<ShareLinkDeactivateContract.Presenter> {
  private final SoltenorLinkerModule module;

  /**
   * Same model type the list and detail presenter factories take; whether they share one model
   * instance depends on the provider passed in.
   */
  private final Provider<ShareLinkContract.Model> shareLinkModelProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<ShareLinkUserLogger> loggerProvider;

  public SoltenorLinkerModule_ProvidesShareLinkDeactivatePresenterFactory(
      SoltenorLinkerModule module,
      Provider<ShareLinkContract.Model> shareLinkModelProvider,
      Provider<UserData> userDataProvider,
      Provider<ShareLinkUserLogger> loggerProvider) {
    this.module = module;
    this.shareLinkModelProvider = shareLinkModelProvider;
    this.userDataProvider = userDataProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ShareLinkDeactivateContract.Presenter get() {
    // Java evaluates the arguments left to right, so the model is resolved first, then user data,
    // then the logger; an exception from one stops the later ones from being built.
    return providesShareLinkDeactivatePresenter(
        module, shareLinkModelProvider.get(), userDataProvider.get(), loggerProvider.get());
  }

  public static SoltenorLinkerModule_ProvidesShareLinkDeactivatePresenterFactory create(
      SoltenorLinkerModule module,
      Provider<ShareLinkContract.Model> shareLinkModelProvider,
      Provider<UserData> userDataProvider,
      Provider<ShareLinkUserLogger> loggerProvider) {
    return new SoltenorLinkerModule_ProvidesShareLinkDeactivatePresenterFactory(
        module, shareLinkModelProvider, userDataProvider, loggerProvider);
  }

  /** Proxies {@link SoltenorLinkerModule#providesShareLinkDeactivatePresenter}. */
  public static ShareLinkDeactivateContract.Presenter providesShareLinkDeactivatePresenter(
      SoltenorLinkerModule instance,
      ShareLinkContract.Model shareLinkModel,
      UserData userData,
      ShareLinkUserLogger logger) {
    // Rejects a null presenter from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providesShareLinkDeactivatePresenter(shareLinkModel, userData, logger));
  }
}
