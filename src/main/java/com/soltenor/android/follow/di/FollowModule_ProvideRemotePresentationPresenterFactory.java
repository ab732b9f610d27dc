/*
 * Supplies the follow feature's RemotePresentationContract.Presenter by resolving a
 * ContactsService and a PresentationService from their providers and passing them to
 * FollowModule.provideRemotePresentationPresenter, which constructs a RemotePresentationPresenter.
 * Each get call repeats this chain, so the returned presenter is a new object every time, and a
 * null result is rejected.
 */
package com.soltenor.android.follow.di;

import com.soltenor.android.follow.remotescreen.RemotePresentationContract;
import com.soltenor.android.network.contacts.ContactsService;
import com.soltenor.android.network.preziopen.PresentationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowModule_ProvideRemotePresentationPresenterFactory implements Factory<RemotePresentationContract.Presenter> {
  private final FollowModule module;

  private final Provider<ContactsService> contactsServiceProvider;

  private final Provider<PresentationService> presentationServiceProvider;

  /**
   * Arguments are stored as providers, not values, so the contacts and presentation services are
   * requested only when get is called; the asserts apply only with assertions enabled.
   */
  public FollowModule_ProvideRemotePresentationPresenterFactory(FollowModule module, Provider<ContactsService> contactsServiceProvider, Provider<PresentationService> presentationServiceProvider) {  
    assert module != null;
    this.module = module;
    assert contactsServiceProvider != null;
    this.contactsServiceProvider = contactsServiceProvider;
    assert presentationServiceProvider != null;
    this.presentationServiceProvider = presentationServiceProvider;
  }

  @Override
  public RemotePresentationContract.Presenter get() {  
    return Preconditions.checkNotNull(
        module.provideRemotePresentationPresenter(contactsServiceProvider.get(), presentationServiceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemotePresentationContract.Presenter> create(FollowModule module, Provider<ContactsService> contactsServiceProvider, Provider<PresentationService> presentationServiceProvider) {  
    return new FollowModule_ProvideRemotePresentationPresenterFactory(module, contactsServiceProvider, presentationServiceProvider);
  }
}
