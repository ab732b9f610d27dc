/*
 * Tells the dependency graph how to build the remote presentation presenter from the contacts and
 * presentation services; the provider method itself creates a new presenter on every call and
 * keeps no state.
 */
package com.soltenor.android.follow.di;

import com.soltenor.android.follow.remotescreen.RemotePresentationContract;
import com.soltenor.android.follow.remotescreen.RemotePresentationPresenter;
import com.soltenor.android.network.contacts.ContactsService;
import com.soltenor.android.network.preziopen.PresentationService;

import dagger.Provides;

@dagger.Module
public class CoreFollowModule {

    @Provides
    RemotePresentationContract.Presenter provideRemotePresentationPresenter(ContactsService contactsService, PresentationService presentationService) {
        return new RemotePresentationPresenter(contactsService, presentationService);
    }

}
