/*
 * Supplies the share-link list presenter by resolving a ShareLinkContract.Model, a UserData and a
 * NetworkInformation from their providers on each get call and passing them to
 * SoltenorLinkerModule.providesShareLinkPresenter. It takes the same three dependency types as the
 * detail presenter factory, so a change to any of these bindings affects both. A null from the
 * module is turned into a NullPointerException.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.sharelink.list.ShareLinkContract;
import com.soltenor.android.viewer.session.UserData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoltenorLinkerModule_ProvidesShareLinkPresenterFactory implements Factory<ShareLinkContract.Presenter> {
  private final SoltenorLinkerModule module;

  private final Provider<ShareLinkContract.Model> shareLinkModelProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  public SoltenorLinkerModule_ProvidesShareLinkPresenterFactory(SoltenorLinkerModule module, Provider<ShareLinkContract.Model> shareLinkModelProvider, Provider<UserData> userDataProvider, Provider<NetworkInformation> networkInformationProvider) {  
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
  public ShareLinkContract.Presenter get() {  
    // The providers are called left to right as the arguments are evaluated, so the Model is
    // obtained before the UserData and the NetworkInformation.
    return Preconditions.checkNotNull(
        module.providesShareLinkPresenter(shareLinkModelProvider.get(), userDataProvider.get(), networkInformationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same wiring as the constructor, exposed as a static method that returns the Factory interface.
   */
  public static Factory<ShareLinkContract.Presenter> create(SoltenorLinkerModule module, Provider<ShareLinkContract.Model> shareLinkModelProvider, Provider<UserData> userDataProvider, Provider<NetworkInformation> networkInformationProvider) {  
    return new SoltenorLinkerModule_ProvidesShareLinkPresenterFactory(module, shareLinkModelProvider, userDataProvider, networkInformationProvider);
  }
}
