/*
 * Fills the fragment's presenter, deactivate view and preference helper fields from providers.
 * injectMembers sets all three at once and rejects a null fragment, while each static method sets
 * a single field. A value is fetched from a provider on every injection, so whether instances are
 * shared depends on the providers.
 */
package com.soltenor.android.sharelink.list;

import com.soltenor.android.sharelink.deactivate.ShareLinkDeactivateContract;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareLinkListFragment_MembersInjector
    implements MembersInjector<ShareLinkListFragment> {
  private final Provider<ShareLinkContract.Presenter> presenterProvider;

  private final Provider<ShareLinkDeactivateContract.View> shareLinkDeactivateViewProvider;

  private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  public ShareLinkListFragment_MembersInjector(
      Provider<ShareLinkContract.Presenter> presenterProvider,
      Provider<ShareLinkDeactivateContract.View> shareLinkDeactivateViewProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider surfaces later,
    // as an exception inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert shareLinkDeactivateViewProvider != null;
    this.shareLinkDeactivateViewProvider = shareLinkDeactivateViewProvider;
    assert appPreferenceHelperProvider != null;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ShareLinkListFragment> create(
      Provider<ShareLinkContract.Presenter> presenterProvider,
      Provider<ShareLinkDeactivateContract.View> shareLinkDeactivateViewProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    return new ShareLinkListFragment_MembersInjector(
        presenterProvider, shareLinkDeactivateViewProvider, appPreferenceHelperProvider);
  }

  @Override
  public void injectMembers(ShareLinkListFragment instance) {
    if (instance == null) {
      // A null fragment fails at once with a clear message instead of at the first field
      // assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh value from every provider, so injecting twice replaces all three
    // fields.
    instance.presenter = presenterProvider.get();
    instance.shareLinkDeactivateView = shareLinkDeactivateViewProvider.get();
    instance.appPreferenceHelper = appPreferenceHelperProvider.get();
  }

  public static void injectPresenter(
      ShareLinkListFragment instance, Provider<ShareLinkContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectShareLinkDeactivateView(
      ShareLinkListFragment instance,
      Provider<ShareLinkDeactivateContract.View> shareLinkDeactivateViewProvider) {
    instance.shareLinkDeactivateView = shareLinkDeactivateViewProvider.get();
  }

  public static void injectAppPreferenceHelper(
      ShareLinkListFragment instance, Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    instance.appPreferenceHelper = appPreferenceHelperProvider.get();
  }
}
