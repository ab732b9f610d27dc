/*
 * Supplies the share-link detail presenter. Its get method pulls a ShareLinkContract.Model, a
 * UserData and a NetworkInformation from their providers, in that order, and passes them to
 * SoltenorLinkerModule.providesShareLinkDetailPresenter. The detail presenter is built from the
 * list package's ShareLinkContract.Model rather than a separate detail model, so changes to that
 * Model type reach both share-link presenters. The result is null-checked and nothing is cached,
 * so each get makes a fresh call into the module.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.sharelink.detail.ShareLinkDetailContract;
import com.soltenor.android.sharelink.list.ShareLinkContract;
import com.soltenor.android.viewer.session.UserData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoltenorLinkerModule_ProvidesShareLinkDetailPresenterFactory implements Factory<ShareLinkDetailContract.Presenter> {
  private final SoltenorLinkerModule module;

  private final Provider<ShareLinkContract.Model> shareLinkModelProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  /**
   * Each dependency arrives as a Provider rather than a value, so it is resolved only when get
   * runs, not when the factory is built.
   */
  public SoltenorLinkerModule_ProvidesShareLinkDetailPresenterFactory(SoltenorLinkerModule module, Provider<ShareLinkContract.Model> shareLinkModelProvider, Provider<UserData> userDataProvider, Provider<NetworkInformation> networkInformationProvider) {  
    assert module != null;
    this.module = module;
    assert shareLinkModelProvider != null;
    this.shareLinkModelProvider = shareLinkModelProvider;
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
    assert networkInformationProvider != null;
    this.networkInformationProvider = networkInformationProvider;
  }

  @Override
  public ShareLinkDetailContract.Presenter get() {  
    return Preconditions.checkNotNull(
        module.providesShareLinkDetailPresenter(shareLinkModelProvider.get(), userDataProvider.get(), networkInformationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareLinkDetailContract.Presenter> create(SoltenorLinkerModule module, Provider<ShareLinkContract.Model> shareLinkModelProvider, Provider<UserData> userDataProvider, Provider<NetworkInformation> networkInformationProvider) {  
    return new SoltenorLinkerModule_ProvidesShareLinkDetailPresenterFactory(module, shareLinkModelProvider, userDataProvider, networkInformationProvider);
  }
}
