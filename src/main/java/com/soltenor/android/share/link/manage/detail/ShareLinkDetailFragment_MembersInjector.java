/*
 * Implements Dagger's MembersInjector for ShareLinkDetailFragment. It holds one provider per
 * injected field, and injectMembers takes a value from each and writes it straight into the
 * fragment. The static inject methods assign the fragment's fields directly, so those fields must
 * stay non-private and within this package.
 */
package com.soltenor.android.share.link.manage.detail;

import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivateContract;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareLinkDetailFragment_MembersInjector implements MembersInjector<ShareLinkDetailFragment> {
  private final Provider<ShareLinkDetailContract.Presenter> presenterProvider;
  private final Provider<SoltenorLinkService> soltenorLinkServiceProvider;
  private final Provider<ShareLinkDeactivateContract.View> shareLinkDeactivateViewProvider;
  private final Provider<ShareLinkUserLogger> loggerProvider;

  public ShareLinkDetailFragment_MembersInjector(Provider<ShareLinkDetailContract.Presenter> presenterProvider, Provider<SoltenorLinkService> soltenorLinkServiceProvider, Provider<ShareLinkDeactivateContract.View> shareLinkDeactivateViewProvider, Provider<ShareLinkUserLogger> loggerProvider) {
    this.presenterProvider = presenterProvider;
    this.soltenorLinkServiceProvider = soltenorLinkServiceProvider;
    this.shareLinkDeactivateViewProvider = shareLinkDeactivateViewProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static factory equivalent to the constructor. The providers are stored, not called, until
   * injectMembers runs.
   */
  public static MembersInjector<ShareLinkDetailFragment> create(Provider<ShareLinkDetailContract.Presenter> presenterProvider, Provider<SoltenorLinkService> soltenorLinkServiceProvider, Provider<ShareLinkDeactivateContract.View> shareLinkDeactivateViewProvider, Provider<ShareLinkUserLogger> loggerProvider) {
    return new ShareLinkDetailFragment_MembersInjector(presenterProvider, soltenorLinkServiceProvider, shareLinkDeactivateViewProvider, loggerProvider);
  }

  /**
   * Calls each provider's get once per injection, in this order: presenter, link service,
   * deactivate view, logger. Whether a call returns a new or a shared instance depends on the
   * provider.
   */
  @Override
  public void injectMembers(ShareLinkDetailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSoltenorLinkService(instance, soltenorLinkServiceProvider.get());
    injectShareLinkDeactivateView(instance, shareLinkDeactivateViewProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Each static setter can also be used on its own to set a single field.
   */
  public static void injectPresenter(ShareLinkDetailFragment instance, ShareLinkDetailContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSoltenorLinkService(ShareLinkDetailFragment instance, SoltenorLinkService soltenorLinkService) {
    instance.soltenorLinkService = soltenorLinkService;
  }

  public static void injectShareLinkDeactivateView(ShareLinkDetailFragment instance, ShareLinkDeactivateContract.View shareLinkDeactivateView) {
    instance.shareLinkDeactivateView = shareLinkDeactivateView;
  }

  public static void injectLogger(ShareLinkDetailFragment instance, ShareLinkUserLogger logger) {
    instance.logger = logger;
  }
}
