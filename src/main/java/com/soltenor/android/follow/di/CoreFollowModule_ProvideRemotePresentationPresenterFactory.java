/*
 * Supplies a remote presentation presenter on demand. get() pulls a contacts service and a
 * presentation service from the two held providers, then passes them with the module to the static
 * provide method, which calls the module and refuses a null result. The factory keeps no presenter
 * of its own, so each get() returns whatever the module builds on that call.
 */
package com.soltenor.android.follow.di;

import com.soltenor.android.follow.remotescreen.RemotePresentationContract;
import com.soltenor.android.network.contacts.ContactsService;
import com.soltenor.android.network.preziopen.PresentationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreFollowModule_ProvideRemotePresentationPresenterFactory implements Factory<RemotePresentationContract.Presenter> {
  private final CoreFollowModule module;

  private final Provider<ContactsService> contactsServiceProvider;

  private final Provider<PresentationService> presentationServiceProvider;

  public CoreFollowModule_ProvideRemotePresentationPresenterFactory(CoreFollowModule module,
      Provider<ContactsService> contactsServiceProvider,
      Provider<PresentationService> presentationServiceProvider) {
    this.module = module;
    this.contactsServiceProvider = contactsServiceProvider;
    this.presentationServiceProvider = presentationServiceProvider;
  }

  @Override
  public RemotePresentationContract.Presenter get() {
    // Both providers are queried on every call, not once at construction.
    return provideRemotePresentationPresenter(module, contactsServiceProvider.get(), presentationServiceProvider.get());
  }

  public static CoreFollowModule_ProvideRemotePresentationPresenterFactory create(CoreFollowModule module,
      Provider<ContactsService> contactsServiceProvider,
      Provider<PresentationService> presentationServiceProvider) {
    return new CoreFollowModule_ProvideRemotePresentationPresenterFactory(module, contactsServiceProvider, presentationServiceProvider);
  }

  public static RemotePresentationContract.Presenter provideRemotePresentationPresenter(CoreFollowModule instance,
      ContactsService contactsService, PresentationService presentationService) {
    // A null from the module method throws here with this message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideRemotePresentationPresenter(contactsService, presentationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
