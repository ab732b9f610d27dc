/*
 * Sets the fragment's presenter, link service and deactivate-view fields from three providers. The
 * constructor or create stores the providers, and each injectMembers call then asks every provider
 * for a value and assigns all three fields. The static inject methods instead set one field each
 * from a provider passed in. The fragment fields must be reachable from this package, since they
 * are assigned directly.
 */
package com.soltenor.android.sharelink.detail;

import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.sharelink.deactivate.ShareLinkDeactivateContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareLinkDetailFragment_MembersInjector implements MembersInjector<ShareLinkDetailFragment> {
  private final Provider<ShareLinkDetailContract.Presenter> presenterProvider;

  private final Provider<SoltenorLinkService> soltenorLinkServiceProvider;

  private final Provider<ShareLinkDeactivateContract.View> shareLinkDeactivateViewProvider;

  public ShareLinkDetailFragment_MembersInjector(
      Provider<ShareLinkDetailContract.Presenter> presenterProvider,
      Provider<SoltenorLinkService> soltenorLinkServiceProvider,
      Provider<ShareLinkDeactivateContract.View> shareLinkDeactivateViewProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert soltenorLinkServiceProvider != null;
    this.soltenorLinkServiceProvider = soltenorLinkServiceProvider;
    assert shareLinkDeactivateViewProvider != null;
    this.shareLinkDeactivateViewProvider = shareLinkDeactivateViewProvider;
  }

  public static MembersInjector<ShareLinkDetailFragment> create(
      Provider<ShareLinkDetailContract.Presenter> presenterProvider,
      Provider<SoltenorLinkService> soltenorLinkServiceProvider,
      Provider<ShareLinkDeactivateContract.View> shareLinkDeactivateViewProvider) {  
      return new ShareLinkDetailFragment_MembersInjector(presenterProvider, soltenorLinkServiceProvider, shareLinkDeactivateViewProvider);
  }

  @Override
  public void injectMembers(ShareLinkDetailFragment instance) {  
    // A null fragment is rejected up front with a message, unlike in the static inject methods,
    // which would fail on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.soltenorLinkService = soltenorLinkServiceProvider.get();
    instance.shareLinkDeactivateView = shareLinkDeactivateViewProvider.get();
  }

  /**
   * Sets only the presenter field, with no null check on instance, and queries the provider once
   * per call.
   */
  public static void injectPresenter(
      ShareLinkDetailFragment instance, Provider<ShareLinkDetailContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSoltenorLinkService(
      ShareLinkDetailFragment instance, Provider<SoltenorLinkService> soltenorLinkServiceProvider) {
    instance.soltenorLinkService = soltenorLinkServiceProvider.get();
  }

  public static void injectShareLinkDeactivateView(
      ShareLinkDetailFragment instance,
      Provider<ShareLinkDeactivateContract.View> shareLinkDeactivateViewProvider) {
    instance.shareLinkDeactivateView = shareLinkDeactivateViewProvider.get();
  }
}
